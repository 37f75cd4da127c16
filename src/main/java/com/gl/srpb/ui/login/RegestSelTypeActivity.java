/*
 * Lets the user pick a role, student, teacher or parent, before signing up. A tap on a role row
 * highlights that row's image, records the role in type and enables the next button. The next
 * button launches RegestActivity with that type under request code 102, and onActivityResult
 * passes an OK or CANCELED result back to this screen's caller and then closes it.
 */
package com.gl.srpb.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;

import app.util.LogUtils;

public class RegestSelTypeActivity extends BaseActivity {
    @BindView(R.id.iv_select_student)
    public ImageView ivSelectStudent;
    @BindView(R.id.iv_select_teacher)
    public ImageView ivSelectTeacher;
    @BindView(R.id.iv_select_parents)
    public ImageView ivSelectParents;
    @BindView(R.id._btn_regest_next)
    public TextView btnRegestNext;
    @BindView(R.id.main_top_left)
    public ImageButton mainTopLeft;
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    @BindView(R.id.main_top_right)
    public TextView mainTopRight;

    /**
     * Stays -1 until a role row is tapped, and is then sent as the "type" extra.
     */
    private int type=-1;//选择的类型，0，学生，1教师，2家长

    @Override
    public int getContentViewResId() {
        return R.layout.activity_regest_seltype;
    }

    @Override
    public void bindViews() {
        mainTopTitle.setText("注册");
        mainTopRight.setText("登录");
        mainTopRight.setVisibility(View.VISIBLE);
        mainTopRight.setTextColor(getResources().getColor(R.color.main_color_1));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("dddddddddd",""+requestCode+"//"+resultCode);
        // Only request 102 results are forwarded; any other result leaves this screen's result
        // unset.
        if (requestCode==102 && resultCode==RESULT_OK){//注册成功
            setResult(RESULT_OK);
        }else if(requestCode==102 && resultCode==RESULT_CANCELED){//取消注册
            setResult(RESULT_CANCELED);
        }
        // Closes after any returned result, so returning from the sign-up screen always ends this
        // screen too.
        finish();
    }

    @OnClick({R.id.ll_select_student, R.id.ll_select_teacher, R.id.ll_select_parents, R.id.main_top_left, R.id.main_top_right, R.id._btn_regest_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_student:
                ivSelectStudent.setImageResource(R.mipmap.tu_regsiter_sel_p);
                ivSelectParents.setImageResource(R.mipmap.tu_regsiter_sel_n);
                ivSelectTeacher.setImageResource(R.mipmap.tu_regsiter_sel_n);
                btnRegestNext.setEnabled(true);
                //0，学生，1教师，2家长
                type=0;
                break;
            case R.id.ll_select_teacher:
                ivSelectStudent.setImageResource(R.mipmap.tu_regsiter_sel_n);
                ivSelectParents.setImageResource(R.mipmap.tu_regsiter_sel_n);
                ivSelectTeacher.setImageResource(R.mipmap.tu_regsiter_sel_p);
                btnRegestNext.setEnabled(true);
                //0，学生，1教师，2家长
                type=1;
                break;
            case R.id.ll_select_parents:
                ivSelectStudent.setImageResource(R.mipmap.tu_regsiter_sel_n);
                ivSelectParents.setImageResource(R.mipmap.tu_regsiter_sel_p);
                ivSelectTeacher.setImageResource(R.mipmap.tu_regsiter_sel_n);
                btnRegestNext.setEnabled(true);
                //0，学生，1教师，2家长
                type=2;
                break;
            case R.id.main_top_right:
                // Opens the login screen without finishing this one, so back navigation returns
                // here.
                startActivity(new Intent(context,LoginActivity.class));
                break;
            case R.id.main_top_left:
                finish();
                break;
            case R.id._btn_regest_next:
                // Starts sign-up with the current type under request code 102, which
                // onActivityResult matches.
                startActivityForResult(new Intent(context,RegestActivity.class).putExtra("type",type),102);
                break;
        }
    }

}
