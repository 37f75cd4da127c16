/*
 * Builds page lifecycle records for close, leave, enter and stay, each stamped with the current
 * time. A null page id yields no record, while an empty one yields a record whose pageId stays
 * empty. Enter and leave share action pv and differ only in their description text.
 */
package app.collect.event;

import android.text.TextUtils;

import app.collect.CollectRecord;

/**
 * 功能定义：页面事件收集器
 */
public class PageCollector {
    private static final String TAG = "PageCollector";
    private static PageCollector instance;
    private PageCollector(){}

    /**
     * Lazily creates one shared builder. It holds no instance state, so every call behaves the
     * same.
     */
    public static PageCollector getInstance(){
        if(instance == null) instance = new PageCollector();
        return instance;
    }

    public CollectRecord buildPageClose(String pageId,String pageName){
        if (pageId == null)
            return null;

        long time = System.currentTimeMillis();

        CollectRecord info = null;

        try {
            info = new CollectRecord();
            info.setAction("close");
            info.setDescription("关闭页面");
            info.setTime(time);
            info.setPageName(pageName);
            if (!TextUtils.isEmpty(pageId)){
                info.setPageId(pageId);
            }
        } catch (Exception e) {

        }

        return info;
    }


    public CollectRecord buildPageLeave(String pageId,String pageName){
        if (pageId == null)
            return null;

        long time = System.currentTimeMillis();
        CollectRecord info = null;

        try {
            info = new CollectRecord();
            info.setAction("pv");
            // Leave and enter both use action pv; only this description, meaning leaving the page,
            // separates them.
            info.setDescription("离开页面");
            info.setTime(time);
            info.setPageName(pageName);
            if (!TextUtils.isEmpty(pageId)){
                info.setPageId(pageId);
            }
        } catch (Exception e) {

        }

        return info;
    }

    public CollectRecord buildPageEnter(String pageId,String pageName){
        if (pageId==null){
            return null;
        }

        long time = System.currentTimeMillis();

        CollectRecord info = null;
        try {
            info = new CollectRecord();
            info.setAction("pv");
            info.setDescription("进入页面");
            info.setTime(time);
            info.setPageName(pageName);
            if (!TextUtils.isEmpty(pageId)){
                info.setPageId(pageId);
            }
        }catch (Exception e){
        }

        return info;
    }

    public CollectRecord buildPageStay(String pageId,String pageName, long time){
        if (pageId==null){
            return null;
        }

        // The record's time is when the stay is recorded, at hide, while the time argument is the
        // duration.
        long times = System.currentTimeMillis();
        CollectRecord info = null;
        try {
            info = new CollectRecord();
            info.setAction("stay");
            info.setDescription("页面停留时长");
            info.setTime(times);
            info.setPageName(pageName);
            // Duration kept as decimal text, e.g. 4500 becomes "4500".
            info.setStayTime(time+"");
            if (!TextUtils.isEmpty(pageId)){
                info.setPageId(pageId);
            }
        }catch (Exception e){
        }

        return info;
    }
}
