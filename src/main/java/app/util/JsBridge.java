package app.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.gl.srpb.ui.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The "jsBridge" object of the captcha page (file:///android_asset/captcha.html). The page calls
 * jsBridge.getData(json) with the captcha result ({"ret":0,"ticket":...,"randstr":...}); the bridge
 * then closes the dialog that holds the page, posts EventMessage(code, json) on EventBus for the
 * screen's onDataSynEvent, and hands the json to the callback. CaptchaJsBridge and
 * app.shared.core.util.CaptchaBridge are the same class under other names.
 */
public class JsBridge {

    public interface Callback {
        void onResult(String result);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final int code;
    private final Dialog dialog;
    private final Callback callback;

    /**
     * @param code told apart by the screens: 0 login, 1 registration, 2 password reset
     */
    public JsBridge(int code, Dialog dialog, Callback callback) {
        this.code = code;
        this.dialog = dialog;
        this.callback = callback;
    }

    @JavascriptInterface
    public void getData(String result) {
        MAIN.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            EventBus.getDefault().post(new EventMessage(code, result));
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }
}
