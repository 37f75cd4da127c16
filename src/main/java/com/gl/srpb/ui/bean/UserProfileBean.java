/*
 * Defines a nested, Parcelable tree of value holders so one profile result can be passed between
 * Android components inside a Parcel. UserProfileBean carries two strings and a DataBean. DataBean
 * holds one string, one MemMapBean and two typed lists, and each TimelineListBean holds an image
 * list and one VoicJobBean. Writing starts at the outer writeToParcel and recurses down through
 * writeParcelable and writeTypedList, and reading retraces that path through each CREATOR, so
 * every Parcel constructor must read fields in the order its writeToParcel wrote them. Setters
 * store the given references as they are, with no checks.
 */
package com.gl.srpb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gl.srpb.ui.job.bean.ResFusionImgListEntity;

import java.util.List;

public class UserProfileBean implements Parcelable {

    /**
     * Any of these three may be null, because writeString and writeParcelable both accept null and
     * the matching reads return null for it.
     */
    private DataBean data;
    private String returnCode;
    private String returnMsg;

    /**
     * Reads returnCode, then returnMsg, then data, matching writeToParcel. If two reads were
     * swapped, each field would get the other's value, and a misplaced readParcelable would treat
     * a string's bytes as a class name and fail.
     */
    public UserProfileBean(Parcel in) {
        returnCode = in.readString();
        returnMsg = in.readString();
        // DataBean's own class loader is passed so the Parcel can resolve the nested class from
        // the name writeParcelable stored. A data field written as null comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray lets it
     * allocate a typed array when several are unparcelled together.
     */
    public static final Creator<UserProfileBean> CREATOR = new Creator<UserProfileBean>() {
        @Override
        public UserProfileBean createFromParcel(Parcel in) {
            return new UserProfileBean(in);
        }

        @Override
        public UserProfileBean[] newArray(int size) {
            return new UserProfileBean[size];
        }
    };

    public DataBean getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * This order is the wire layout: two strings, then the nested DataBean prefixed by its class
     * name. Any change here must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnCode);
        dest.writeString(returnMsg);
        // flags is forwarded so the nested DataBean is written under the same mode as this object.
        dest.writeParcelable(data, flags);
    }

    /**
     * Returns 0 because none of the fields written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds a count string, a single MemMapBean and two lists. The lists go through
     * writeTypedList, which stores no class names, so reading relies on each element type's
     * CREATOR rather than a class loader.
     */
    public static class DataBean implements Parcelable {

        private String courseNum;
        private MemMapBean memMap;
        private List<CourseListBean> courseList;
        private List<TimelineListBean> timelineList;

        /**
         * Reads courseNum, memMap, courseList, timelineList, the order writeToParcel uses. A list
         * written as null is read back as null, and an empty list comes back as a new empty list,
         * so callers must handle both.
         */
        public DataBean(Parcel in) {
            courseNum = in.readString();
            memMap = in.readParcelable(MemMapBean.class.getClassLoader());
            // Builds a new list of new elements through CREATOR. For example, a three-item
            // courseList is written as a length of 3 followed by three entries and rebuilt here as
            // a new three-element list.
            courseList = in.createTypedArrayList(CourseListBean.CREATOR);
            timelineList = in.createTypedArrayList(TimelineListBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public MemMapBean getMemMap() {
            return memMap;
        }

        public List<TimelineListBean> getTimelineList() {
            return timelineList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public void setMemMap(MemMapBean memMap) {
            this.memMap = memMap;
        }

        public void setTimelineList(List<TimelineListBean> timelineList) {
            this.timelineList = timelineList;
        }

        /**
         * writeTypedList writes the list length, or -1 for null, and then each element through its
         * own writeToParcel, so the order of elements in each list survives the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(courseNum);
            dest.writeParcelable(memMap,flags);
            dest.writeTypedList(courseList);
            dest.writeTypedList(timelineList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flat holder of eight strings. Numeric-sounding values such as powerValue and praiseNum
         * stay strings, so any arithmetic on them needs a null check and parsing first.
         */
        public static class MemMapBean  implements Parcelable{

            private String className;
            private String headPicImg;
            private String memberId;
            private String nickName;
            private String powerValue;
            private String praiseNum;
            private String worksetNum;
            private String hxId;

            /**
             * Reads the eight strings in write order. hxId comes last because writeToParcel writes
             * it last, even though its accessors sit among the others.
             */
            public MemMapBean(Parcel in) {
                className = in.readString();
                headPicImg = in.readString();
                memberId = in.readString();
                nickName = in.readString();
                powerValue = in.readString();
                praiseNum = in.readString();
                worksetNum = in.readString();
                hxId = in.readString();
            }

            public static final Creator<MemMapBean> CREATOR = new Creator<MemMapBean>() {
                @Override
                public MemMapBean createFromParcel(Parcel in) {
                    return new MemMapBean(in);
                }

                @Override
                public MemMapBean[] newArray(int size) {
                    return new MemMapBean[size];
                }
            };

            public String getClassName() {
                return className;
            }

            public String getHeadPicImg() {
                return headPicImg;
            }

            public String getHxId() {
                return hxId;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPowerValue() {
                return powerValue;
            }

            public String getPraiseNum() {
                return praiseNum;
            }

            public String getWorksetNum() {
                return worksetNum;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setHeadPicImg(String headPicImg) {
                this.headPicImg = headPicImg;
            }

            public void setHxId(String hxId) {
                this.hxId = hxId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPowerValue(String powerValue) {
                this.powerValue = powerValue;
            }

            public void setPraiseNum(String praiseNum) {
                this.praiseNum = praiseNum;
            }

            public void setWorksetNum(String worksetNum) {
                this.worksetNum = worksetNum;
            }

            /**
             * The sequence className through hxId is the layout the constructor above reads. A new
             * field must be added at the same position in both places.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(className);
                dest.writeString(headPicImg);
                dest.writeString(memberId);
                dest.writeString(nickName);
                dest.writeString(powerValue);
                dest.writeString(praiseNum);
                dest.writeString(worksetNum);
                dest.writeString(hxId);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Five strings per course entry. isEvaluation and isCorrect are strings rather than
         * booleans, so any test on them must compare their exact text and allow for null.
         */
        public static class CourseListBean implements Parcelable {

            private String courseCover;
            private String courseTitle;
            private String moocClassId;
            private String isEvaluation;
            private String isCorrect;

            /**
             * Reads cover, title, moocClassId, isEvaluation and isCorrect in the same order
             * writeToParcel writes them.
             */
            public CourseListBean(Parcel in) {
                courseCover = in.readString();
                courseTitle = in.readString();
                moocClassId = in.readString();
                isEvaluation = in.readString();
                isCorrect = in.readString();
            }

            public static final Creator<CourseListBean> CREATOR = new Creator<CourseListBean>() {
                @Override
                public CourseListBean createFromParcel(Parcel in) {
                    return new CourseListBean(in);
                }

                @Override
                public CourseListBean[] newArray(int size) {
                    return new CourseListBean[size];
                }
            };

            public String getCourseCover() {
                return courseCover;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public String getIsCorrect() {
                return isCorrect;
            }

            public String getIsEvaluation() {
                return isEvaluation;
            }

            public String getMoocClassId() {
                return moocClassId;
            }

            public void setCourseCover(String courseCover) {
                this.courseCover = courseCover;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public void setIsCorrect(String isCorrect) {
                this.isCorrect = isCorrect;
            }

            public void setIsEvaluation(String isEvaluation) {
                this.isEvaluation = isEvaluation;
            }

            public void setMoocClassId(String moocClassId) {
                this.moocClassId = moocClassId;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(courseCover);
                dest.writeString(courseTitle);
                dest.writeString(moocClassId);
                dest.writeString(isEvaluation);
                dest.writeString(isCorrect);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Entry with nine strings, an image list and one VoicJobBean. The list and the bean are
         * parcelled after all the strings, and both sides must keep strings, then list, then bean.
         */
        public static class TimelineListBean implements Parcelable {

            private String commentNum;
            private String content;
            private String createDate;
            private String isPraise;
            private String praiseNum;
            private String showDate;
            private String showTime;
            private String timelineId;
            private String title;
            /**
             * Null after unparcelling if it was null when written; otherwise a new list built
             * through ResFusionImgListEntity.CREATOR.
             */
            private List<ResFusionImgListEntity> imgList;
            private VoicJobBean audioInfo;

            public TimelineListBean(Parcel in) {
                commentNum = in.readString();
                content = in.readString();
                createDate = in.readString();
                isPraise = in.readString();
                praiseNum = in.readString();
                showDate = in.readString();
                showTime = in.readString();
                timelineId = in.readString();
                title = in.readString();
                // The element CREATOR is named explicitly to match writeTypedList in
                // writeToParcel, so no class name is read per image.
                imgList = in.createTypedArrayList(ResFusionImgListEntity.CREATOR);
                // VoicJobBean's class loader lets readParcelable find the class from the name
                // writeParcelable stored. A null audioInfo round-trips as null.
                audioInfo = in.readParcelable(VoicJobBean.class.getClassLoader());
            }

            public static final Creator<TimelineListBean> CREATOR = new Creator<TimelineListBean>() {
                @Override
                public TimelineListBean createFromParcel(Parcel in) {
                    return new TimelineListBean(in);
                }

                @Override
                public TimelineListBean[] newArray(int size) {
                    return new TimelineListBean[size];
                }
            };

            public VoicJobBean getAudioInfo() {
                return audioInfo;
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

            public List<ResFusionImgListEntity> getImgList() {
                return imgList;
            }

            public String getIsPraise() {
                return isPraise;
            }

            public String getPraiseNum() {
                return praiseNum;
            }

            public String getShowDate() {
                return showDate;
            }

            public String getShowTime() {
                return showTime;
            }

            public String getTimelineId() {
                return timelineId;
            }

            public String getTitle() {
                return title;
            }

            public void setAudioInfo(VoicJobBean audioInfo) {
                this.audioInfo = audioInfo;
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

            public void setImgList(List<ResFusionImgListEntity> imgList) {
                this.imgList = imgList;
            }

            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            public void setPraiseNum(String praiseNum) {
                this.praiseNum = praiseNum;
            }

            public void setShowDate(String showDate) {
                this.showDate = showDate;
            }

            public void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public void setTimelineId(String timelineId) {
                this.timelineId = timelineId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Writes nine strings, then imgList, then audioInfo, and the constructor reads them
             * back in exactly this sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(commentNum);
                dest.writeString(content);
                dest.writeString(createDate);
                dest.writeString(isPraise);
                dest.writeString(praiseNum);
                dest.writeString(showDate);
                dest.writeString(showTime);
                dest.writeString(timelineId);
                dest.writeString(title);
                dest.writeTypedList(imgList);
                // flags is forwarded so the nested VoicJobBean is written under the same mode as
                // its parent entry.
                dest.writeParcelable(audioInfo, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

    }
}
