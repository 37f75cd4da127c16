/*
 * Carries one audio item, made of its length, type and URL as strings, and implements Parcelable
 * so it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor handle the
 * three strings in the same order, because a Parcel is read back in the order it was written.
 */
package com.gl.srpb.ui.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoicJobBean implements Parcelable {

    private String audioLength;
    private String audioType;
    private String audioUrl;

    public VoicJobBean(Parcel in) {
        this.audioLength = in.readString();
        this.audioType = in.readString();
        this.audioUrl = in.readString();
    }

    public String getAudioLength() {
        return audioLength;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audioLength);
        dest.writeString(this.audioType);
        dest.writeString(this.audioUrl);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<VoicJobBean> CREATOR = new Creator<VoicJobBean>() {
        @Override
        public VoicJobBean createFromParcel(Parcel in) {
            return new VoicJobBean(in);
        }

        @Override
        public VoicJobBean[] newArray(int size) {
            return new VoicJobBean[size];
        }
    };
}
