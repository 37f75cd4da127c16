package com.gl.srpb;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import app.net.api.ApiConfig;
import app.util.SpUtils;
import app.util.X5Initializer;

/**
 * The app's process: the session and device values the code reads statically, restored from the saved login.
 * The system property "srpb.api" (a base URL ending in "/") points ApiConfig at another server, such as
 * stubs/api-server on this machine; without it the first commit's address stays.
 */
public class Applications extends Application {
    public static Applications instance;
    public static String regNumber = "";
    public static String sessionKey = "";
    public static String userAgent = "";
    public static String cookie = "";
    public static String token = "";
    public static String userId = "";
    public static String eyeMode = "0";
    public static String versionName = "";
    public static boolean isFirstLaunch;
    public static List<Activity> activityStack = new ArrayList<>();

    public static Applications getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String api = System.getProperty("srpb.api");
        if (api != null && !api.isEmpty()) {
            ApiConfig.baseUrl = api;
            ApiConfig.mirrorUrl = api;
        }
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        userAgent = System.getProperty("http.agent", "");
        regNumber = SpUtils.getString(this, "KEY_REG_NUMBER");
        sessionKey = SpUtils.getString(this, "sessionKey");
        cookie = SpUtils.getString(this, "Set-Cookie");
        token = SpUtils.getString(this, "token");
        X5Initializer.init();
    }
}
