/*
 * Holds one video or resource entry of sixteen fields and makes it Parcelable so it can be passed
 * between Android components. Parcelling is a flat sequence of six ints and ten strings,
 * interleaved in a fixed order. writeToParcel and the Parcel constructor must share that order
 * exactly, while the getters and setters just store and return values.
 */
package com.gl.srpb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoResouceListBean implements Parcelable {

    /**
     * The six int fields default to 0 and can never hold null. Any of the ten String fields may be
     * null, and a null is written and read back as null.
     */
    private int coursewareId;
    private String resourceId;
    private String videoContent;
    private int videoDefault;
    private String videoImage;
    private int videoPlatfrom;
    private String videoTitle;
    private String videoSign;
    private String videoAppId;
    private int assemblyId;
    private int chapterId;
    private String title;
    private String resourceUrl;
    private int resourceType;
    private String resourceCover;
    private String sign;

    /**
     * Each read must match the type and position of its write. For example, reading videoDefault
     * with readString instead of readInt would treat the stored int as a string length and shift
     * every later field out of place.
     */
    public VideoResouceListBean(Parcel in) {
        coursewareId = in.readInt();
        resourceId = in.readString();
        videoContent = in.readString();
        videoDefault = in.readInt();
        videoImage = in.readString();
        videoPlatfrom = in.readInt();
        videoTitle = in.readString();
        videoSign = in.readString();
        videoAppId = in.readString();
        assemblyId = in.readInt();
        chapterId = in.readInt();
        title = in.readString();
        resourceUrl = in.readString();
        resourceType = in.readInt();
        resourceCover = in.readString();
        sign = in.readString();
    }

    /**
     * Static CREATOR that Android uses to rebuild entries; newArray covers the case where an array
     * of them is unparcelled at once.
     */
    public static final Creator<VideoResouceListBean> CREATOR = new Creator<VideoResouceListBean>() {
        @Override
        public VideoResouceListBean createFromParcel(Parcel in) {
            return new VideoResouceListBean(in);
        }

        @Override
        public VideoResouceListBean[] newArray(int size) {
            return new VideoResouceListBean[size];
        }
    };

    public int getAssemblyId() {
        return assemblyId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getCoursewareId() {
        return coursewareId;
    }

    public String getResourceCover() {
        return resourceCover;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoAppId() {
        return videoAppId;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public int getVideoDefault() {
        return videoDefault;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public int getVideoPlatfrom() {
        return videoPlatfrom;
    }

    public String getVideoSign() {
        return videoSign;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setAssemblyId(int assemblyId) {
        this.assemblyId = assemblyId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setResourceCover(String resourceCover) {
        this.resourceCover = resourceCover;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoAppId(String videoAppId) {
        this.videoAppId = videoAppId;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public void setVideoDefault(int videoDefault) {
        this.videoDefault = videoDefault;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoPlatfrom(int videoPlatfrom) {
        this.videoPlatfrom = videoPlatfrom;
    }

    public void setVideoSign(String videoSign) {
        this.videoSign = videoSign;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * The sequence coursewareId, resourceId, videoContent, videoDefault and on through sign is the
     * layout. A new field must be inserted at the same position here and in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coursewareId);
        dest.writeString(resourceId);
        dest.writeString(videoContent);
        dest.writeInt(videoDefault);
        dest.writeString(videoImage);
        dest.writeInt(videoPlatfrom);
        dest.writeString(videoTitle);
        dest.writeString(videoSign);
        dest.writeString(videoAppId);
        dest.writeInt(assemblyId);
        dest.writeInt(chapterId);
        dest.writeString(title);
        dest.writeString(resourceUrl);
        dest.writeInt(resourceType);
        dest.writeString(resourceCover);
        dest.writeString(sign);
    }

    /**
     * Returns 0 because no field written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
