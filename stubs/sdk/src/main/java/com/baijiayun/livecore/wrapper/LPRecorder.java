// Stand-in for the Baijiayun live-class SDK: local publisher; keeps publish/attach state, sends nothing.
package com.baijiayun.livecore.wrapper;

import com.baijiayun.livecore.wrapper.impl.LPCameraView;

/**
 * Video is never attached here: only detachVideo exists, so isVideoAttached is always false.
 */
public class LPRecorder {
    private LPCameraView preview;
    private boolean publishing;
    private boolean audioAttached;
    private boolean videoAttached;

    public void setPreview(LPCameraView view) {
        preview = view;
    }

    public void publish() {
        publishing = true;
    }

    public void stopPublishing() {
        publishing = false;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void attachAudio() {
        audioAttached = true;
    }

    public void detachAudio() {
        audioAttached = false;
    }

    public boolean isAudioAttached() {
        return audioAttached;
    }

    public void detachVideo() {
        videoAttached = false;
    }

    public boolean isVideoAttached() {
        return videoAttached;
    }
}
