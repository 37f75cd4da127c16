/*
 * Models a paged reply as a tree of Parcelable beans so it can be written to, and rebuilt from, an
 * Android Parcel. The outer object holds a return code, a message and one DataBean. DataBean holds
 * three paging strings, a list of ResTimeLineBean and a list of MoocClassListBean, and each
 * MoocClassListBean holds a list of CourseListBean. At every level writeToParcel writes its own
 * fields and then passes child objects to the Parcel. The Parcel constructor, reached through
 * CREATOR, reads them back in exactly the same order.
 */
package com.gl.srpb.ui.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Field values enter only through the Parcel constructor or the setters, and nothing here checks
 * them, so any of them may be null.
 */
public class ResFusionlistBeanNew implements Parcelable {

    /**
     * Single payload object; it is written and read last, after the two strings.
     */
    private DataBean data;
    private String returnCode;
    private String returnMsg;

    /**
     * Reads fields in the order writeToParcel wrote them: returnCode, returnMsg, then data.
     * Swapping any two reads would give one field another field's bytes or misalign the nested
     * read.
     */
    public ResFusionlistBeanNew(Parcel in) {
        returnCode=in.readString();
        returnMsg=in.readString();
        // readParcelable needs a class loader that can find DataBean, and DataBean's own loader
        // covers that. If null was written for data, this returns null and data stays null.
        data = in.readParcelable(DataBean.class.getClassLoader());

    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object, so renaming
     * or removing it breaks unparceling; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<ResFusionlistBeanNew> CREATOR = new Creator<ResFusionlistBeanNew>() {
        @Override
        public ResFusionlistBeanNew createFromParcel(Parcel in) {
            return new ResFusionlistBeanNew(in);
        }

        @Override
        public ResFusionlistBeanNew[] newArray(int size) {
            // Returns an array of size null slots; for example, size 3 gives three nulls for the
            // caller to fill.
            return new ResFusionlistBeanNew[size];
        }
    };

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    @Override
    public int describeContents() {
        // Zero means this object's parcel data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int i) {
        parcel.writeString(returnCode);
        parcel.writeString(returnMsg);
        parcel.writeParcelable(data, i);
    }

    /**
     * Holds the page content: paging values kept as strings and two independent lists, written one
     * after the other.
     */
    public static class DataBean  implements Parcelable{

        private String pageSize;
        private String page;
        private String totalPageNum;
        private List<ResTimeLineBean> timelineList;
        private List<MoocClassListBean> classList;

        /**
         * Reads the three strings first, then timelineList, then classList, matching the write
         * order below.
         */
        public DataBean(Parcel in) {
            pageSize = in.readString();
            page = in.readString();
            totalPageNum = in.readString();
            // createTypedArrayList reads the count that writeTypedList wrote. A null list was
            // written as -1 and comes back as null, while an empty list was written as 0 and comes
            // back as an empty list, so a null list stays null after a round trip.
            timelineList=in.createTypedArrayList(ResTimeLineBean.CREATOR);
            classList=in.createTypedArrayList(MoocClassListBean.CREATOR);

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

        /**
         * Returns the classList field itself, not a copy, under a getter name that differs from
         * the field name; changes to the returned list show up in this bean.
         */
        public List<MoocClassListBean> getMoocClassList() {
            return classList;
        }

        public String getPage() {
            return page;
        }

        public String getPageSize() {
            return pageSize;
        }

        public List<ResTimeLineBean> getTimelineList() {
            return timelineList;
        }

        public String getTotalPageNum() {
            return totalPageNum;
        }

        /**
         * Stores the given reference as classList without copying it.
         */
        public void setMoocClassList(List<MoocClassListBean> classList) {
            this.classList = classList;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setTimelineList(List<ResTimeLineBean> timelineList) {
            this.timelineList = timelineList;
        }

        public void setTotalPageNum(String totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags) {
            // Any field added here must also be read at the same position in the Parcel
            // constructor, or every later read shifts.
            dest.writeString(pageSize);
            dest.writeString(page);
            dest.writeString(totalPageNum);
            dest.writeTypedList(timelineList);
            dest.writeTypedList(classList);
        }

        /**
         * One class entry: name, type and id strings plus its list of courses, parceled in that
         * order.
         */
        public static class MoocClassListBean implements Parcelable {

            private String className;
            private String classType;
            private String classId;
            private List<CourseListBean> courseList;

            public MoocClassListBean(Parcel in) {
                className=in.readString();
                classType=in.readString();
                classId=in.readString();
                // Rebuilds each course through CourseListBean.CREATOR; the list is null if null
                // was written.
                courseList=in.createTypedArrayList(CourseListBean.CREATOR);
            }

            public static final Creator<MoocClassListBean> CREATOR = new Creator<MoocClassListBean>() {
                @Override
                public MoocClassListBean createFromParcel(Parcel in) {
                    return new MoocClassListBean(in);
                }

                @Override
                public MoocClassListBean[] newArray(int size) {
                    return new MoocClassListBean[size];
                }
            };

            public String getClassId() {
                return classId;
            }

            public String getClassName() {
                return className;
            }

            public String getClassType() {
                return classType;
            }

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setClassType(String classType) {
                this.classType = classType;
            }

            public void setCourseList(List<CourseListBean> courseList) {
                this.courseList = courseList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel( Parcel parcel, int i) {
                parcel.writeString(className);
                parcel.writeString(classType);
                parcel.writeString(classId);
                parcel.writeTypedList(courseList);
            }

            /**
             * Leaf of the tree: eight string fields and no nested objects, so its parcel form is
             * just eight strings in a fixed order.
             */
            public static class CourseListBean implements Parcelable {

                private String moocClassId;
                private String notCorrect;
                private String moocClassName;
                private String isReadingTeacher;
                private String moocStartDate;
                private String courseState;
                private String classId;
                private String productCourseId;

                /**
                 * Lets code build a course without a Parcel; its parameters follow the same order
                 * as the parcel fields.
                 */
                public  CourseListBean(String moocClassId, String notCorrect, String moocClassName, String isReadingTeacher, String moocStartDate, String courseState, String classId, String productCourseId) {
                    this.moocClassId = moocClassId;
                    this.notCorrect = notCorrect;
                    this.moocClassName = moocClassName;
                    this.isReadingTeacher = isReadingTeacher;
                    this.moocStartDate = moocStartDate;
                    this.courseState = courseState;
                    this.classId = classId;
                    this.productCourseId = productCourseId;
                }

                /**
                 * Reads the eight strings in the order writeToParcel writes them; a Parcel string
                 * may be null, so each field may come back null.
                 */
                public CourseListBean(Parcel in) {
                    moocClassId=in.readString();
                    notCorrect=in.readString();
                    moocClassName=in.readString();
                    isReadingTeacher=in.readString();
                    moocStartDate=in.readString();
                    courseState=in.readString();
                    classId=in.readString();
                    productCourseId=in.readString();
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

                public String getClassId() {
                    return classId;
                }

                public String getCourseState() {
                    return courseState;
                }

                public String getIsReadingTeacher() {
                    return isReadingTeacher;
                }

                public String getMoocClassId() {
                    return moocClassId;
                }

                public String getMoocClassName() {
                    return moocClassName;
                }

                public String getMoocStartDate() {
                    return moocStartDate;
                }

                public String getNotCorrect() {
                    return notCorrect;
                }

                public String getProductCourseId() {
                    return productCourseId;
                }

                public void setClassId(String classId) {
                    this.classId = classId;
                }

                public void setCourseState(String courseState) {
                    this.courseState = courseState;
                }

                public void setIsReadingTeacher(String isReadingTeacher) {
                    this.isReadingTeacher = isReadingTeacher;
                }

                public void setMoocClassId(String moocClassId) {
                    this.moocClassId = moocClassId;
                }

                public void setMoocClassName(String moocClassName) {
                    this.moocClassName = moocClassName;
                }

                public void setMoocStartDate(String moocStartDate) {
                    this.moocStartDate = moocStartDate;
                }

                public void setNotCorrect(String notCorrect) {
                    this.notCorrect = notCorrect;
                }

                public void setProductCourseId(String productCourseId) {
                    this.productCourseId = productCourseId;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    // The order must stay moocClassId, notCorrect, moocClassName,
                    // isReadingTeacher, moocStartDate, courseState, classId, productCourseId to
                    // match the Parcel constructor.
                    parcel.writeString(moocClassId);
                    parcel.writeString(notCorrect);
                    parcel.writeString(moocClassName);
                    parcel.writeString(isReadingTeacher);
                    parcel.writeString(moocStartDate);
                    parcel.writeString(courseState);
                    parcel.writeString(classId);
                    parcel.writeString(productCourseId);
                }
            }
        }
    }
}
