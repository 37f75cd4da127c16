/*
 * Parcelable holder of three audio strings (length, type and URL), which TimelineListBean nests as
 * its audioInfo. writeToParcel and the Parcel constructor both use the order audioLength,
 * audioType, audioUrl, and changing one without the other would mix the fields up.
 */
package com.gl.srpb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VoicJobBean implements Parcelable {

    private String audioLength;
    private String audioType;
    private String audioUrl;

    /**
     * audioLength is kept as a string, so any use as a number needs parsing. Any of the three may
     * be null after a round trip if it was null when written.
     */
    public VoicJobBean(Parcel in) {
        audioLength = in.readString();
        audioType = in.readString();
        audioUrl = in.readString();
    }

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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(audioLength);
        dest.writeString(audioType);
        dest.writeString(audioUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
