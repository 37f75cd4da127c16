/*
 * Groups string constants inside an annotation type. Its members are implicitly public static
 * final. SOURCE retention drops the annotation at compile time, while the constants remain usable
 * as NoticeSceneType fields.
 */
package com.gl.srpb.noticeDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NoticeSceneType {
    //app首页
    String APP_HOME = "g6YFuiCt";
    //启动app
    String START_APP = "9D7pStCb";
    //错误id
    String ERROR_ID = "11";
    String YSX_PRODUCTTYPE_134 = "FnrNQZnI";
    String YSX_PRODUCTTYPE_141 = "mqQ4kJra";
    String YSX_PRODUCTTYPE_142 = "RGdQ9azC";
    String YSX_PRODUCTTYPE_143 = "ocob7XH7";
    String YSX_PRODUCTTYPE_147 = "AbZKJZ4P";
    String YSX_PRODUCTTYPE_151 = "QzrxtdXv";
    String YSX_PRODUCTTYPE_158 = "Lny9qopo";
    //直播课列表
    String LIVE_COURSE = "Dab7e0LT";
    //图文预习
    String PICTURE_WRITE = "nNU7qSXH";
    //成语讲练课
    String IDIOM_COURSE = "nGC0ipBi";
    //写作培训（写作素材）
    String WRITE_MATERIAL = "3YLCNuzC";
    //日常巩固
    String DAILY_COURSE = "ugZqiZoI";

}
