/*
 * Holds one analytics event as string fields plus a millisecond timestamp. StatisticsSaver
 * converts it to and from JSON with Gson, which uses the field names as keys, so renaming a field
 * drops that value from records already queued.
 */
package app.collect;

import java.io.Serializable;

public class CollectRecord implements Serializable {
	/**
	 * String fields start empty, so a field no builder sets is written as an empty slot rather
	 * than null.
	 */
	private String appId = "";
	private String channel = "";
	private String model = "";
	private String version = "";
	private String pageId = "";
	private String action = "";
	private String description = "";
	private String pagePath = "";
	private String deviceId = "";
	private String screenSize = "";
	private String pageName = "";
	/**
	 * Stay duration in milliseconds kept as decimal text, filled in by
	 * PageCollector.buildPageStay.
	 */
	private String stayTime = "";
	/**
	 * Wall-clock time the record was built, taken from System.currentTimeMillis in the collectors.
	 */
	private long time;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setPagePath(String pagePath) {
		this.pagePath = pagePath;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setStayTime(String stayTime) {
		this.stayTime = stayTime;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public String getAction() {
		return action;
	}

	public String getPagePath() {
		return pagePath;
	}

	public long getTime() {
		return time;
	}

	public String getPageName() {
		return pageName;
	}

	public String getAppId() {
		return appId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getModel() {
		return model;
	}

	public String getPageId() {
		return pageId;
	}

	public String getScreenSize() {
		return screenSize;
	}

	public String getChannel() {
		return channel;
	}

	public String getStayTime() {
		return stayTime;
	}

	public String getVersion() {
		return version;
	}
}
