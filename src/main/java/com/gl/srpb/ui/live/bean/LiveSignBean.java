/*
 * Carries six string values (room id, user number, role, name, avatar and sign) through plain
 * getters and setters; every field stays null until set.
 */
package com.gl.srpb.ui.live.bean;

public class LiveSignBean {
    /**
     * Accessor names keep the underscores of the fields, such as getRoom_id, so bean tools that
     * derive property names from accessors see room_id and the like.
     */
    private String room_id;
    private String user_number;
    private String user_role;
    private String user_name;
    private String user_avatar;
    /**
     * Held like the other fields, as an opaque string with no checks.
     */
    private String sign;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
