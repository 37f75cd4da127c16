// Stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.superplayer): a plain view that "plays" a model on a timer (no decoder, no VOD server).
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.impl.OnSuperPlayerViewCallback;

import java.util.Locale;

/**
 * Shows the title and the time, counts the position up once a second while PLAYING and reports it
 * (in milliseconds, like every time here) through OnSuperPlayerViewCallback. A tap pauses or resumes.
 */
public class SuperPlayerView extends FrameLayout {
    /** Without the VOD server there is no real length, so every video lasts this long. */
    private static final long DURATION_MS = 60_000;
    private static final long TICK_MS = 1_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private TextView label;
    private OnSuperPlayerViewCallback callback;
    private SuperPlayerModel model;
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;
    private SuperPlayerDef.PlayerMode mode = SuperPlayerDef.PlayerMode.WINDOW;
    private boolean statisticsWatchTime;
    private long durationMs, progressMs, maxProgressMs, watchTimeMs;

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (state == SuperPlayerDef.PlayerState.PLAYING) {
                onPause();
            } else {
                onResume();
            }
        });
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /** Whether watched time is counted (getWatchTimeAll). */
    public void setStatisticsWatchTime(boolean statisticsWatchTime) {
        this.statisticsWatchTime = statisticsWatchTime;
    }

    /** There is no seek bar to limit, so the switch is taken and not used. */
    public void setVideoFastForward(boolean canFastForward) {
    }

    public void playWithModel(SuperPlayerModel model) {
        handler.removeCallbacks(tick);
        this.model = model;
        watchTimeMs = 0;
        if (model == null || model.videoId == null || TextUtils.isEmpty(model.videoId.fileId)) {
            state = SuperPlayerDef.PlayerState.END;
            durationMs = progressMs = maxProgressMs = 0;
            show();
            if (callback != null) {
                callback.onVideoPlayError("no video id");
            }
            return;
        }
        durationMs = DURATION_MS;
        // Every video here lasts 60 s, so a later start point is clamped. For example,
        // startPlayProgress 90 gives 60000 ms; the first tick keeps it at 60000, sets END and
        // calls onVideoCompletion.
        progressMs = Math.max(0, Math.min(durationMs, model.startPlayProgress * 1000L));
        maxProgressMs = Math.max(progressMs, Math.min(durationMs, model.videoProMaxTime * 1000L));
        state = SuperPlayerDef.PlayerState.PLAYING;
        show();
        handler.postDelayed(tick, TICK_MS);
        if (callback != null) {
            callback.onPlayStart();
        }
    }

    private void tick() {
        if (state != SuperPlayerDef.PlayerState.PLAYING) {
            return;
        }
        // Position and watched time grow only in whole ticks. A pause removes the pending tick,
        // and onResume waits a full TICK_MS again, so 2.5 s of play followed by a pause counts as
        // 2 s.
        progressMs = Math.min(durationMs, progressMs + TICK_MS);
        maxProgressMs = Math.max(maxProgressMs, progressMs);
        if (statisticsWatchTime) {
            watchTimeMs += TICK_MS;
        }
        show();
        if (callback != null) {
            callback.onVideoCurrentPosition(progressMs);
        }
        if (progressMs < durationMs) {
            handler.postDelayed(tick, TICK_MS);
        } else {
            state = SuperPlayerDef.PlayerState.END;
            if (callback != null) {
                callback.onVideoCompletion();
            }
        }
    }

    private void show() {
        String title = model == null || model.title == null ? "" : model.title + "  ";
        label.setText(String.format(Locale.US, "%s%s / %s", title, time(progressMs), time(durationMs)));
    }

    private static String time(long ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60_000, ms / 1000 % 60);
    }

    public void onPause() {
        if (state == SuperPlayerDef.PlayerState.PLAYING) {
            state = SuperPlayerDef.PlayerState.PAUSE;
            handler.removeCallbacks(tick);
            if (callback != null) {
                callback.onPlayPause();
            }
        }
    }

    public void pausePlay() {
        onPause();
    }

    public void onResume() {
        if (state == SuperPlayerDef.PlayerState.PAUSE) {
            state = SuperPlayerDef.PlayerState.PLAYING;
            handler.postDelayed(tick, TICK_MS);
            if (callback != null) {
                callback.onPlayResume();
            }
        }
    }

    /** FULLSCREEN and back report onStart/onStopFullScreenPlay; FLOAT only when the global config allows it. */
    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        if (playerMode == mode || (playerMode == SuperPlayerDef.PlayerMode.FLOAT && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow)) {
            return;
        }
        SuperPlayerDef.PlayerMode old = mode;
        mode = playerMode;
        if (callback == null) {
            return;
        }
        if (old == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (playerMode == SuperPlayerDef.PlayerMode.FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (playerMode == SuperPlayerDef.PlayerMode.FLOAT) {
            callback.onStartFloatWindowPlay();
        }
    }

    /** Stops the clock; the position and counters stay readable until resetPlayer. */
    public void release() {
        handler.removeCallbacks(tick);
        state = SuperPlayerDef.PlayerState.END;
    }

    public void resetPlayer() {
        release();
        model = null;
        durationMs = progressMs = maxProgressMs = watchTimeMs = 0;
        show();
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return mode;
    }

    public long getVideoDuration() {
        return durationMs;
    }

    public long getVideoProgress() {
        return progressMs;
    }

    public long getMaxPlayProgress() {
        return maxProgressMs;
    }

    public double getVideoProgressRatio() {
        return durationMs == 0 ? 0 : (double) progressMs / durationMs;
    }

    public long getWatchTimeAll() {
        return watchTimeMs;
    }
}
