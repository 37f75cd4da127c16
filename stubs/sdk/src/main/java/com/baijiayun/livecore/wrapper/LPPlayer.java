// Stand-in for the Baijiayun live-class SDK: remote-media player; no media streams reach it, so views stay empty. Only the link type is real state.
package com.baijiayun.livecore.wrapper;

import android.text.TextUtils;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

public class LPPlayer {
    private final Subject<LPConstants.LPLinkType> linkType;

    /** linkType carries the current link type; the room completes it on quit. */
    public LPPlayer(Subject<LPConstants.LPLinkType> linkType) {
        this.linkType = linkType;
    }

    public void playVideo(String userId, LPVideoView view) {
    }

    public void playAudio(String userId) {
    }

    public void playAVClose(String userId) {
    }

    public boolean setLinkType(LPConstants.LPLinkType type) {
        if (type == null) return false;
        linkType.onNext(type);
        return true;
    }

    /** Switches to TCP through the named CDN line. */
    public boolean setLinkTypeTcpWithCdn(String cdn) {
        if (TextUtils.isEmpty(cdn)) return false;
        linkType.onNext(LPConstants.LPLinkType.TCP);
        return true;
    }

    public Observable<LPConstants.LPLinkType> getObservableOfLinkType() {
        return linkType;
    }
}
