/*
 * Runs the usage-help screen. The title is set, the back button finishes the activity, and a
 * right-hand title-bar button labelled "咨询" places a phone call through PhoneUtils. Both buttons
 * share the activity's onClick.
 */
package com.gl.srpb.ui.set;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;

import app.util.PhoneUtils;

public class ActivityHelp extends BaseActivity {
    private TextView main_top_right;
    private ImageButton main_top_left;
    private TextView main_top_title;
    @Override
    public int getContentViewResId() {
        return R.layout.activtiy_help;
    }
    @Override
    public void bindViews() {
        main_top_right = findViewById(R.id.main_top_right);
        main_top_left = findViewById(R.id.main_top_left);
        main_top_title = findViewById(R.id.main_top_title);
    }

    @Override
    public void initListeners() {
        // The activity itself is the listener; onClick tells the two buttons apart by view id.
        main_top_right.setOnClickListener(this);
        main_top_left.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        main_top_right.setText("咨询");
        // The right-hand title button is shown on this screen.
        main_top_right.setVisibility(View.VISIBLE);
        main_top_title.setText("使用帮助");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                finish();
                break;
            case R.id.main_top_right:
                // Dials a fixed number through PhoneUtils using this activity's context.
                PhoneUtils.getInstance().callPhone(context,"010-12345678");
                break;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
