/*
 * Lists the string keys that DialogManager accepts. With SOURCE retention the annotation marks
 * String parameters for tools only and is gone at run time.
 */
package com.gl.srpb.ui.dialogManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DialogType {
    String HOME_UPGRADE_APP = "HOME_UPGRADE_APP_dialogtype";//检查升级
    String HOME_ACTIVITY_DIALOG = "HOME_ACTIVITY_DIALOG_dialogtype";//首页弹窗广告

    String HOME_USERID_ATYPISM = "HOME_USERID_ATYPISM_dialogtype";//非法用户登录
    String SINGLE_DEVICE = "SINGLE_DEVICE_dialogtype";

    String HOME_FAMILY = "HOME_FAMILY_dialogtype";
    String HOME_FAMILY_OPEN = "HOME_FAMILY_OPEN_dialogtype";
}
