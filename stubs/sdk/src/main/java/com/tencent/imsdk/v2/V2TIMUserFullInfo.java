// Stand-in for Tencent IM's V2TIMUserFullInfo: the profile fields the app sets (nickname, avatar).
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickname;
    private String faceUrl;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
