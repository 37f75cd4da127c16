// Stand-in for Tencent IM's V2TIMCallback (the app's SessionHelper and TUIUtils): the result of one IM call.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
