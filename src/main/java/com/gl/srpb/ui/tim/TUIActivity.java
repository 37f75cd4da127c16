package com.gl.srpb.ui.tim;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the Tencent TUIKit chat screen (from MineFragment), which this build does not have:
 * it says that chat is not available.
 */
public class TUIActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("聊天服务暂未开通");
        setContentView(text);
    }
}
