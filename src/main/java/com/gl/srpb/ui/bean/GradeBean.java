package com.gl.srpb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The grade list: groups (DataBean) of grades (ValueBean). The groups are Parcelable because the
 * grade dialog receives them as a parcelable-array-list argument.
 */
public class GradeBean {

    private String returnCode;
    private String returnMsg;
    private ArrayList<DataBean> data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One group of grades, such as a school stage, with its display name.
     */
    public static class DataBean implements Parcelable {

        private String name;
        private List<ValueBean> value;

        /**
         * Reads the fields in the order writeToParcel wrote them.
         */
        protected DataBean(Parcel in) {
            name = in.readString();
            value = in.createTypedArrayList(ValueBean.CREATOR);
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

        public String getName() {
            return name;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeTypedList(value);
        }

        /**
         * One grade: name is shown, value is the grade code saved as "userGradeNum".
         */
        public static class ValueBean implements Parcelable {

            private String name;
            private String value;

            protected ValueBean(Parcel in) {
                name = in.readString();
                value = in.readString();
            }

            public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
                @Override
                public ValueBean createFromParcel(Parcel in) {
                    return new ValueBean(in);
                }

                @Override
                public ValueBean[] newArray(int size) {
                    return new ValueBean[size];
                }
            };

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(value);
            }
        }
    }
}
