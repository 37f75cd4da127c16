/*
 * Represents one timeline entry as a Parcelable with twenty string fields, a typed list of
 * ResFusionImgListEntity and one nested VoicJobBean. writeToParcel writes the strings, then the
 * list, then the nested object. The Parcel constructor, reached through CREATOR, reads them back
 * in the same order. Counts such as praiseNum and commentNum are kept as strings, so nothing here
 * parses or validates them.
 */
package com.gl.srpb.ui.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The only declared constructor takes a Parcel, so there is no no-argument constructor; after
 * creation, fields change only through the setters.
 */
public class ResTimeLineBean implements Parcelable {
    private String moocClassId;
    private String headSmallBig;
    private String classId;
    private String authorMemberId;
    private String showDate;
    private String type;
    private String content;
    private String praiseNum;
    private String commentNum;
    private String title;
    private String isPraise;
    private String moocClassName;
    private String nickName;
    private String month;
    private String timelineId;
    private String className;
    private String createDate;
    private String teacherName;
    private String teacherCommentContent;
    private String studentJobDate;
    /**
     * writeTypedList and createTypedArrayList require ResFusionImgListEntity to be Parcelable and
     * to expose a CREATOR.
     */
    private List<ResFusionImgListEntity> imgList;
    /**
     * Written with writeParcelable, so VoicJobBean must implement Parcelable; a null value
     * round-trips as null.
     */
    private VoicJobBean audioInfo;


    /**
     * The twenty string reads must stay in exact write order. Because every one is a string, a
     * swap would not fail but would silently put values in the wrong fields; for example, swapping
     * the showDate and type reads would give each field the other's text.
     */
    public ResTimeLineBean(Parcel in) {
        moocClassId = in.readString();
        headSmallBig = in.readString();
        classId = in.readString();
        authorMemberId = in.readString();
        showDate = in.readString();
        type = in.readString();
        content = in.readString();
        praiseNum = in.readString();
        commentNum = in.readString();
        title = in.readString();
        isPraise = in.readString();
        moocClassName = in.readString();
        nickName = in.readString();
        month = in.readString();
        timelineId = in.readString();
        className = in.readString();
        createDate = in.readString();
        teacherName = in.readString();
        teacherCommentContent = in.readString();
        studentJobDate = in.readString();
        // A list written as null reads back as null, and an empty one reads back as an empty list.
        imgList = in.createTypedArrayList(ResFusionImgListEntity.CREATOR);
        // Uses VoicJobBean's class loader so the Parcel can resolve the class name written before
        // the object's data.
        audioInfo = in.readParcelable(VoicJobBean.class.getClassLoader());
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances; createFromParcel
     * delegates to the Parcel constructor, and newArray returns size null slots.
     */
    public static final Creator<ResTimeLineBean> CREATOR = new Creator<ResTimeLineBean>() {
        @Override
        public ResTimeLineBean createFromParcel(Parcel in) {
            return new ResTimeLineBean(in);
        }

        @Override
        public ResTimeLineBean[] newArray(int size) {
            return new ResTimeLineBean[size];
        }
    };

    public VoicJobBean getAudioInfo() {
        return audioInfo;
    }

    public String getAuthorMemberId() {
        return authorMemberId;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getHeadSmallBig() {
        return headSmallBig;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this bean.
     */
    public List<ResFusionImgListEntity> getImgList() {
        return imgList;
    }

    /**
     * Returned as stored text; this class does not turn it into a boolean.
     */
    public String getIsPraise() {
        return isPraise;
    }

    public String getMonth() {
        return month;
    }

    public String getMoocClassId() {
        return moocClassId;
    }

    public String getMoocClassName() {
        return moocClassName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public String getShowDate() {
        return showDate;
    }

    public String getStudentJobDate() {
        return studentJobDate;
    }

    public String getTeacherCommentContent() {
        return teacherCommentContent;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTimelineId() {
        return timelineId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAudioInfo(VoicJobBean audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setAuthorMemberId(String authorMemberId) {
        this.authorMemberId = authorMemberId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setHeadSmallBig(String headSmallBig) {
        this.headSmallBig = headSmallBig;
    }

    /**
     * Keeps the given list reference without copying it; a later writeToParcel writes whatever the
     * list holds at that time.
     */
    public void setImgList(List<ResFusionImgListEntity> imgList) {
        this.imgList = imgList;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMoocClassId(String moocClassId) {
        this.moocClassId = moocClassId;
    }

    public void setMoocClassName(String moocClassName) {
        this.moocClassName = moocClassName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setStudentJobDate(String studentJobDate) {
        this.studentJobDate = studentJobDate;
    }

    public void setTeacherCommentContent(String teacherCommentContent) {
        this.teacherCommentContent = teacherCommentContent;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTimelineId(String timelineId) {
        this.timelineId = timelineId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int i) {
        parcel.writeString(moocClassId);
        parcel.writeString(headSmallBig);
        parcel.writeString(classId);
        parcel.writeString(authorMemberId);
        parcel.writeString(showDate);
        parcel.writeString(type);
        parcel.writeString(content);
        parcel.writeString(praiseNum);
        parcel.writeString(commentNum);
        parcel.writeString(title);
        parcel.writeString(isPraise);
        parcel.writeString(moocClassName);
        parcel.writeString(nickName);
        parcel.writeString(month);
        parcel.writeString(timelineId);
        parcel.writeString(className);
        parcel.writeString(createDate);
        parcel.writeString(teacherName);
        parcel.writeString(teacherCommentContent);
        parcel.writeString(studentJobDate);
        parcel.writeTypedList(imgList);
        // The flags value i is passed on to the nested audio object.
        parcel.writeParcelable(audioInfo, i);
    }
}
