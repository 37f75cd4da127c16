package com.gl.srpb.ui.tim;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Stand-in for the TUIKit login glue: an empty user id or signature is refused through the
 * callback; otherwise the IM SDK's own login runs.
 */
public class TUIUtils {

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onError(-1, "IM sign-in is not configured");
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }
}
