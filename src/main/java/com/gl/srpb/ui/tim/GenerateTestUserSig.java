package com.gl.srpb.ui.tim;

/**
 * Stand-in for the Tencent IM test signature helper. No IM SDKAppID or secret key ships with the
 * project, so no signature can be made: it answers an empty userSig, which TUIUtils.login refuses.
 */
public class GenerateTestUserSig {

    public static String genTestUserSig(String userId) {
        return "";
    }
}
