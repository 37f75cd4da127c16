package com.gl.srpb.ui.tim;

/**
 * The signed-in IM user (id, name, avatar, signature), as handed to the IM sign-in.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();
    private String userId;
    private String name;
    private String avatar;
    private String userSig;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
