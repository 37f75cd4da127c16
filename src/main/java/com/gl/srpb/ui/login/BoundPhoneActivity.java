package com.gl.srpb.ui.login;

import com.gl.srpb.base.BaseActivity;

public class BoundPhoneActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        // Returns 0 as its layout id, and every setup hook is empty.
        return 0;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }
}
