/*
 * Runs the contact screen. ButterKnife annotations bind the title-bar views and route clicks for
 * the back button, phone row and email row to onViewClicked. That is why bindViews and
 * initListeners are empty. The back button finishes the activity, and the other two rows dial
 * through PhoneUtils.
 */
package com.gl.srpb.ui.set;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;

import app.util.PhoneUtils;

public class CallUsActivity extends BaseActivity {


    /**
     * The fields stay non-private because ButterKnife assigns them directly; they are null until
     * binding has happened.
     */
    @BindView(R.id.main_top_left)
    public ImageButton mainTopLeft;
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_callus;
    }

    @Override
    public void intData() {

    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initViews() {
        // Needs the ButterKnife binding to be done before it runs, or these fields are still null.
        mainTopLeft.setVisibility(View.VISIBLE);
        mainTopTitle.setText("联系我们");
    }

    @Override
    public void initListeners() {

    }


    @OnClick({R.id.main_top_left, R.id.tvPhone,R.id.tvEmail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                finish();
                break;
            case R.id.tvPhone:
                PhoneUtils.getInstance().callPhone(context,"010-12345678");
                break;
            case R.id.tvEmail:
                PhoneUtils.getInstance().callPhone(context,"010-12345678");
                break;
            default:
                break;
        }
    }
}
