package com.gl.srpb.ui.bean;

/**
 * The achievement image: url is empty while no name has been set for it yet.
 */
public class AchievementChangeNameBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
