/*
 * Builds one click record from a page id, the clicked element's location and its label.
 */
package app.collect.event;

import android.text.TextUtils;

import app.collect.CollectRecord;

/**
 * 功能定义：点击事件收集器
 */
public class ClickCollector {

    private static final String TAG = "ClickCollector";

    public static CollectRecord createClick(String pageId,String locaiton,String name){


        long time = System.currentTimeMillis();
        CollectRecord info =null;

        try {
            info =  new CollectRecord();
            info.setTime(time);
            info.setAction("click");
            info.setDescription("");
            // Joins page and location, e.g. home and btn_ok give home/btn_ok; the label goes into
            // pageName.
            info.setPagePath(pageId+"/"+locaiton);
            info.setPageName(name);
            if (!TextUtils.isEmpty(pageId)){
                info.setPageId(pageId);
            }

        }catch (Exception e){


        }
        return info;
    }
}
