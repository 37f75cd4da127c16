package com.gl.srpb.ui.login;

import com.gl.srpb.ui.GlProtoActivity;

/**
 * The registration agreement, opened without extras from the register screen's "阅读注册协议": the user agreement
 * page in the app's assets, shown as GlProtoActivity shows the agreements.
 */
public class RegProtoActivity extends GlProtoActivity {
    @Override
    public void getIntentDate() {
        getIntent().putExtra("type", "1").putExtra("url", "file:///android_asset/user_protocol.html");
        super.getIntentDate();
    }
}
