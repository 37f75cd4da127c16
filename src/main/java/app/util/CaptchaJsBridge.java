package app.util;

import android.app.Dialog;

/**
 * Other name of JsBridge, used by the registration screen.
 */
public class CaptchaJsBridge extends JsBridge {

    public CaptchaJsBridge(int code, Dialog dialog, Callback callback) {
        super(code, dialog, callback);
    }
}
