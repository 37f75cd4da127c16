// Stand-in for the Baijiayun player SDK: builds a player with no media source. play/pause/seek report state and the
// position (seconds, advanced by the play rate each second on the main thread); the length of the stream is unknown (0).
package com.baijiayun.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder keeps two options and build hands them to Player, which runs on a main-thread Handler.
 * Play reports STATE_STARTED and the current second, then schedules tick, which adds rate to
 * position each second: at rate 1.5, three ticks give 4.5, reported as 4. Pause cancels tick. No
 * end is ever reached, so STATE_PLAYBACK_COMPLETED is never sent, and buffering listeners are
 * stored but never called.
 */
public class VideoPlayerFactory {
    public static class Builder {
        private boolean supportBackgroundAudio;
        private Lifecycle lifecycle;

        /** With no media of known length there is no end to loop from. */
        public Builder setSupportLooping(boolean support) {
            return this;
        }

        public Builder setSupportBackgroundAudio(boolean support) {
            supportBackgroundAudio = support;
            return this;
        }

        /** With no video identity there is no saved position to resume from. */
        public Builder setSupportBreakPointPlay(boolean support, Context context) {
            return this;
        }

        public Builder setLifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public IBJYVideoPlayer build() {
            return new Player(this);
        }
    }

    private static class Player implements IBJYVideoPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<OnPlayingTimeChangeListener> timeListeners = new ArrayList<>();
        private final List<OnPlayerStatusChangeListener> statusListeners = new ArrayList<>();
        private final List<OnBufferingListener> bufferingListeners = new ArrayList<>();
        private final VideoInfo videoInfo = new VideoInfo();
        private final boolean backgroundAudio;
        private BJYPlayerView playerView;
        private String userName;
        private String userId;
        private boolean playing;
        private float position;
        private float rate = 1f;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                position += rate;
                reportTime();
                handler.postDelayed(this, 1000);
            }
        };

        Player(Builder builder) {
            backgroundAudio = builder.supportBackgroundAudio;
            // With a lifecycle, ON_PAUSE stops play unless background audio was requested, and
            // ON_DESTROY cancels tick without reporting a pause.
            if (builder.lifecycle != null) builder.lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_PAUSE && !backgroundAudio) pause();
                if (event == Lifecycle.Event.ON_DESTROY) handler.removeCallbacks(tick);
            });
        }

        private void reportTime() {
            for (OnPlayingTimeChangeListener l : new ArrayList<>(timeListeners)) l.onPlayingTimeChange((int) position, 0);
        }

        private void reportStatus(PlayerStatus status) {
            for (OnPlayerStatusChangeListener l : new ArrayList<>(statusListeners)) l.onStatusChange(status);
        }

        @Override
        public void setUserInfo(String userName, String userId) {
            this.userName = userName;
            this.userId = userId;
        }

        @Override
        public void bindPlayerView(BJYPlayerView view) {
            playerView = view;
        }

        @Override
        public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
            timeListeners.add(listener);
        }

        @Override
        public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
            statusListeners.add(listener);
        }

        @Override
        public void addOnBufferingListener(OnBufferingListener listener) {
            bufferingListeners.add(listener);
        }

        @Override
        public void play() {
            if (playing) return;
            playing = true;
            reportStatus(PlayerStatus.STATE_STARTED);
            reportTime();
            handler.postDelayed(tick, 1000);
        }

        @Override
        public void pause() {
            if (!playing) return;
            playing = false;
            handler.removeCallbacks(tick);
            reportStatus(PlayerStatus.STATE_PAUSED);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void seek(int position) {
            this.position = Math.max(0, position);
            reportTime();
        }

        @Override
        public void setPlayRate(float rate) {
            if (rate > 0) this.rate = rate;
        }

        @Override
        public VideoInfo getVideoInfo() {
            return videoInfo;
        }

        @Override
        public void changeDefinition(VideoDefinition definition) {
            if (videoInfo.definitions.contains(definition)) videoInfo.definition = definition;
        }
    }
}
