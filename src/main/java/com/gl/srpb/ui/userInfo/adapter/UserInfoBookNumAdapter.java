package com.gl.srpb.ui.userInfo.adapter;

import android.content.Context;

/**
 * The user-centre book row uses the same cells as the book list page.
 */
public class UserInfoBookNumAdapter extends UserBookNumAdapter {

    public UserInfoBookNumAdapter(Context context) {
        super(context);
    }
}
