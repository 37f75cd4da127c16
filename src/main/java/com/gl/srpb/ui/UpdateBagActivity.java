package com.gl.srpb.ui;

import com.gl.srpb.base.BaseActivity;

/**
 * Every setup hook is empty and the layout id returned is 0.
 */
public class UpdateBagActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initListeners() {

    }
}
