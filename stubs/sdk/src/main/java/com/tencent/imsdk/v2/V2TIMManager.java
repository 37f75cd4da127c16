// Stand-in for Tencent IM's V2TIMManager: there is no IM server here (the IM SDK needs its native library and
// Tencent's service). It keeps the signed-in user in memory; calls made before a login fail as the
// SDK's do (code 6014, not logged in).
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String userId, String userSig, V2TIMCallback callback) {
        if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(6017, "invalid userID or userSig");
            return;
        }
        loginUser = userId;
        callback.onSuccess();
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        callback.onSuccess();
    }
}
