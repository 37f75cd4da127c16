// Stand-in for the Baijiayun playback SDK: a playback room with no server; entering needs a room id, a token and a bound player.
// Its chat and media streams are subjects nothing fires, since no recorded class reaches the stand-in.
package com.baijiayun.playback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.context.LPError;
import com.baijiayun.playback.mocklive.LPLaunchListener;
import com.baijiayun.videoplayer.IBJYVideoPlayer;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class PBRoom {
    public static final int ERROR_ROOM_INFO = -2;
    private final long roomId;
    private final String token;
    private final PublishSubject<List<IMessageModel>> chat = PublishSubject.create();
    private final PublishSubject<Boolean> playMedia = PublishSubject.create();
    private final ChatVM chatVM = new ChatVM();
    private IBJYVideoPlayer player;

    public PBRoom(long roomId, String token) {
        this.roomId = roomId;
        this.token = token;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public Observable<Boolean> getObservableOfPlayMedia() {
        return playMedia;
    }

    public void bindPlayer(IBJYVideoPlayer player) {
        this.player = player;
    }

    public void enterRoom(LPLaunchListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (roomId <= 0 || TextUtils.isEmpty(token) || player == null) {
                listener.onLaunchError(new LPError(ERROR_ROOM_INFO, player == null ? "未绑定播放器" : "房间信息错误"));
                return;
            }
            listener.onLaunchSteps(1, 2);
            listener.onLaunchSteps(2, 2);
            listener.onLaunchSuccess(this);
        });
    }

    /** The recorded class carries no announcement in the stand-in. */
    public void requestAnnouncement() {
    }

    public void quitRoom() {
        if (player != null) player.pause();
        chat.onComplete();
        playMedia.onComplete();
    }

    public class ChatVM {
        public Observable<List<IMessageModel>> getObservableOfNotifyDataChange() {
            return chat;
        }
    }
}
