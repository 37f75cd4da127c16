/*
 * Carries two int display flags and a list of integral entries between Android components by
 * implementing Parcelable, both for itself and for the nested IntegralListBean. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, which each CREATOR calls when
 * unparcelling, reads them back in that same order. The list is written with writeTypedList and
 * rebuilt with createTypedArrayList using IntegralListBean.CREATOR.
 */
package com.gl.srpb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BasicAssemblyFinishBean implements Parcelable {

    private int showCertificate;
    private int showIntegral;
    private List<IntegralListBean> integralList;

    /**
     * Reads must mirror writeToParcel exactly: int showCertificate, int showIntegral, then the
     * typed list. Adding or reordering a field on one side only shifts every later read. This is
     * also the only constructor, so an instance cannot be made without a Parcel.
     */
    public BasicAssemblyFinishBean(Parcel in) {
        showCertificate = in.readInt();
        showIntegral = in.readInt();
        // A null list written by writeTypedList comes back as null here, and an empty list comes
        // back empty.
        integralList = in.createTypedArrayList(IntegralListBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR by name when rebuilding the object; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<BasicAssemblyFinishBean> CREATOR = new Creator<BasicAssemblyFinishBean>() {
        @Override
        public BasicAssemblyFinishBean createFromParcel(Parcel in) {
            return new BasicAssemblyFinishBean(in);
        }

        @Override
        public BasicAssemblyFinishBean[] newArray(int size) {
            return new BasicAssemblyFinishBean[size];
        }
    };

    public List<IntegralListBean> getIntegralList() {
        return integralList;
    }

    public int getShowCertificate() {
        return showCertificate;
    }

    public int getShowIntegral() {
        return showIntegral;
    }

    public void setIntegralList(List<IntegralListBean> integralList) {
        this.integralList = integralList;
    }

    public void setShowCertificate(int showCertificate) {
        this.showCertificate = showCertificate;
    }

    public void setShowIntegral(int showIntegral) {
        this.showIntegral = showIntegral;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showCertificate);
        dest.writeInt(showIntegral);
        dest.writeTypedList(integralList);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static class IntegralListBean implements Parcelable{
        public static final Creator<IntegralListBean> CREATOR = new Creator<IntegralListBean>() {
            @Override
            public IntegralListBean createFromParcel(Parcel in) {
                return new IntegralListBean(in);
            }

            @Override
            public IntegralListBean[] newArray(int size) {
                return new IntegralListBean[size];
            }
        };

        /**
         * integralValue is a string, so summing points requires the caller to parse it.
         */
        private String integralType;
        private String integralValue;
        private String integralName;

        /**
         * Reads the three strings in the order writeToParcel writes them: type, value, name.
         * Swapping any two reads would silently swap their contents.
         */
        public IntegralListBean(Parcel in) {
            integralType = in.readString();
            integralValue = in.readString();
            integralName = in.readString();
        }

        public String getIntegralName() {
            return integralName;
        }

        public String getIntegralType() {
            return integralType;
        }

        public String getIntegralValue() {
            return integralValue;
        }

        public void setIntegralName(String integralName) {
            this.integralName = integralName;
        }

        public void setIntegralType(String integralType) {
            this.integralType = integralType;
        }

        public void setIntegralValue(String integralValue) {
            this.integralValue = integralValue;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(integralType);
            dest.writeString(integralValue);
            dest.writeString(integralName);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
