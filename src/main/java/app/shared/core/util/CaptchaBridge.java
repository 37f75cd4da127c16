package app.shared.core.util;

import android.app.Dialog;

import app.util.JsBridge;

/**
 * Other name of app.util.JsBridge, used by the password reset screen.
 */
public class CaptchaBridge extends JsBridge {

    public CaptchaBridge(int code, Dialog dialog, Callback callback) {
        super(code, dialog, callback);
    }
}
