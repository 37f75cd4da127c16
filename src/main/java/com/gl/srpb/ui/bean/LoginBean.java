package com.gl.srpb.ui.bean;

/**
 * The account answered by login, registration and session login. Every field is a String and
 * null when absent; an empty phone sends the user on to bind one.
 */
public class LoginBean {

    private String id;
    private String phone;
    private String sessionKey;
    private String nickName;
    private String headPic;
    private String email;
    private String userSn;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getEmail() {
        return email;
    }

    public String getUserSn() {
        return userSn;
    }
}
