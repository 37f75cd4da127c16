/*
 * Butter Knife binding for LoginActivity: the constructor finds the number and password EditTexts
 * in a root view, defaulting to the window's decor view, and stores them in the activity's fields;
 * unbind sets those fields back to null.
 */
package com.gl.srpb.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gl.srpb.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LoginActivity_ViewBinding implements Unbinder {
    private com.gl.srpb.ui.login.LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(com.gl.srpb.ui.login.LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(com.gl.srpb.ui.login.LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not an EditText, and
        // names the field in its message.
        target.edtNum = Utils.findRequiredViewAsType(source, R.id._edt_login_num, "field 'edtNum'", EditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id._edt_login_pwd, "field 'edtPwd'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.gl.srpb.ui.login.LoginActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtNum = null;
        target.edtPwd = null;
    }
}
