package com.gl.srpb.ui.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gl.srpb.Applications;
import com.gl.srpb.ui.userInfo.MyAchievementActivity;
import com.gl.srpb.ui.userInfo.MySchoolListActivity;
import com.gl.srpb.ui.userInfo.SighInRecordActivity;
import com.gl.srpb.ui.view.MainView;

import java.util.ArrayList;

import app.util.SessionHelper;

/**
 * 设置 (from MineFragment): about us, help, the sign-in record, achievements and classes, and log out (handed to the main screen's showLogout).
 */
public class MyCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("设置");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addRow(root, "关于我们", () -> startActivity(new Intent(this, AboutUsActivity.class)));
        addRow(root, "使用帮助", () -> startActivity(new Intent(this, ActivityHelp.class)));
        if (SessionHelper.isLoggedIn(this)) {
            addRow(root, "签到记录", () -> startActivity(new Intent(this, SighInRecordActivity.class)));
            addRow(root, "我的成就", () -> startActivity(new Intent(this, MyAchievementActivity.class)));
            addRow(root, "我的班级", () -> startActivity(new Intent(this, MySchoolListActivity.class)));
            addRow(root, "退出登录", this::logout);
        }
        setContentView(root);
    }

    private void addRow(LinearLayout root, String text, Runnable action) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setTextSize(16);
        row.setPadding(40, 40, 40, 40);
        row.setOnClickListener(v -> action.run());
        root.addView(row, new LinearLayout.LayoutParams(-1, -2));
    }

    private void logout() {
        for (Activity activity : new ArrayList<>(Applications.activityStack)) {
            if (activity instanceof MainView) {
                ((MainView) activity).showLogout();
            }
        }
        finish();
    }
}
