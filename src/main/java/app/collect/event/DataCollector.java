/*
 * Turns output from ClickCollector and PageCollector into stamped records on CollectManager's
 * cache list. Each public method builds one record and passes it to fillAndAdd. fillAndAdd fills
 * the app and device fields from Applications, NetworkUtils and DensityUtil, then appends the
 * record.
 */
package app.collect.event;

import com.gl.srpb.Applications;

import app.collect.CollectRecord;
import app.util.DensityUtil;
import app.util.NetworkUtils;

import java.util.List;

public class DataCollector {
    private static final String TAG ="DataCollector";

    /**
     * Mutates and returns the caller's list. A null record, such as one refused for a null page
     * id, leaves the list unchanged.
     */
    private List<CollectRecord> fillAndAdd(CollectRecord info ,List<CollectRecord> list) {
        if (null!=info){
            // appId, channel and version are read from Applications at the moment each record is
            // added, not cached.
            info.setAppId(Applications.regNumber);
            info.setChannel(Applications.sessionKey);
            info.setVersion(Applications.userAgent);
            info.setDeviceId(NetworkUtils.getDeviceId(Applications.instance));
            // Width and height joined with *, e.g. 1080*1920.
            info.setScreenSize(DensityUtil.getScreenWidth(Applications.instance)+"*"+DensityUtil.getScreenHeight(Applications.instance));
            list.add(info);
        }

        return list;
    }

    private String formatRecord(CollectRecord record) {
        return record.getTime() + "&&" + record.getAppId() + "&&" + record.getChannel() + "&&" + record.getModel() + "&&" + record.getVersion() + "&&" + record.getPageId() + "&&" + record.getAction() + "&&" + record.getDescription() + "&&" + record.getPagePath() + "&&" + record.getDeviceId() + "&&" + record.getScreenSize() + "&&" + record.getPageName() + "\r\n";
    }
    public List<CollectRecord> addClick(String pageId,List<CollectRecord> list,String locattion,String name) {

        return fillAndAdd(ClickCollector.createClick(pageId,locattion,name),list);
    }

    /**
     * Close, leave, enter and stay records all come from the shared PageCollector instance.
     */
    public List<CollectRecord> addPageClose(List<CollectRecord> list,String pageId,String name) {

        return fillAndAdd(PageCollector.getInstance().buildPageClose(pageId,name),list);
    }

    public List<CollectRecord> addPageLeave(List<CollectRecord> list,String pageId,String name) {
        return fillAndAdd(PageCollector.getInstance().buildPageLeave(pageId,name),list);
    }

    public List<CollectRecord> addPageEnter(List<CollectRecord> list,String pageId,String name) {
        return fillAndAdd(PageCollector.getInstance().buildPageEnter(pageId,name),list);

    }



    public List<CollectRecord> addPageStay(List<CollectRecord> list,String pageId,String name,long time) {

        return fillAndAdd(PageCollector.getInstance().buildPageStay(pageId,name,time),list);
    }

}
