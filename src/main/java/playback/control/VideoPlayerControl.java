/*
 * Wraps an ExoPlayer instance for playback of one URL at a time and reports position, duration,
 * play state, end and errors to one PlayerListener. The constructor builds the player and attaches
 * an event listener; prepareMedia loads a URL, then play or resume start playback and post
 * progressUpdater to the Handler. That runnable reposts itself, on a delay that depends on
 * playback speed, until the player is idle or ended; pause and release remove it. The seekToStart
 * flag is shared between play and the updater so that replaying after the end is not reported as a
 * finish.
 */
package playback.control;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import androidx.annotation.Nullable;

import app.util.LogUtils;

import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;

public class VideoPlayerControl {

    private SimpleExoPlayer player;
    private DefaultControlDispatcher controlDispatcher;
    private PlayerListener listener;
    /**
     * Scratch objects refilled by getWindow and getPeriod on each updater run; window still holds
     * the last window read when duration is computed.
     */
    private Timeline.Period period;
    private Timeline.Window window;

    /**
     * Returned by getters; the formatter appends into formatBuilder using the default locale.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    /**
     * Ad group positions in ms and their played flags, kept parallel and grown together by
     * progressUpdater; only the first adGroupCount entries of a run are meaningful.
     */
    private long[] adGroupTimesMs;
    private boolean[] adGroupPlayed;

    /**
     * Last URL passed to prepareMedia, used to skip preparing the same source twice.
     */
    private String mediaUrl;
    /**
     * Set by play and resume and passed as the index in every listener callback.
     */
    private int currentIndex;

    private Context context;

    private DefaultDataSourceFactory dataSourceFactory;

    public VideoPlayerControl(Context context) {
        this.context = context;
        initPlayer();
    }

    /**
     * The given handler is kept, because initPlayer only creates one when it is null, so the
     * updater runs on that handler's thread.
     */
    public VideoPlayerControl(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        initPlayer();
    }

    /**
     * Must run after a constructor has set handler. new Handler() binds to the calling thread's
     * Looper, so the one-argument constructor needs a thread with a Looper.
     */
    private void initPlayer() {
        if (handler == null) handler = new Handler();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        adGroupTimesMs = new long[0];
        adGroupPlayed = new boolean[0];
        controlDispatcher = new DefaultControlDispatcher();
        period = new Timeline.Period();
        window = new Timeline.Window();
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector());
        // The second argument is the user agent string the data sources send.
        dataSourceFactory = new DefaultDataSourceFactory(context, "audio/mpeg");
        addPlayerListener();
    }

    /**
     * Only two callbacks act: the start of loading kicks the progress updater, and errors are
     * forwarded to the listener when one is set.
     */
    private void addPlayerListener() {
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                if (isLoading) {
                    // This can queue a second run next to one already pending; the reporting
                    // branch of the updater removes pending copies before reposting.
                    handler.post(progressUpdater);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    /**
     * True between play() seeking an ended player back to its start and the updater seeing a state
     * that is neither idle nor ended; while true, the updater keeps polling instead of reporting
     * the end.
     */
    private boolean seekToStart = false;

    /**
     * Reads the current window, collects ad group times, reports position and duration, then picks
     * when to run again. A missing listener or an unknown duration reposts after 50 ms; idle or
     * ended with seekToStart false reports the end once and stops.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            long position = 0;
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                int windowIndex = player.getCurrentWindowIndex();
                int adGroupCount = 0;
                long windowOffsetInFirstPeriodUs = 0L;
                // The loop covers only the current window, so windowOffsetInFirstPeriodUs is 0
                // when position is set and position ends up equal to the content position.
                for (int i = windowIndex; i <= windowIndex; i++) {
                    if (i == windowIndex) {
                        position = C.usToMs(windowOffsetInFirstPeriodUs);
                    }
                    timeline.getWindow(i, window);
                    if (window.durationUs == C.TIME_UNSET) {
                        // We've reached a window of unknown duration. Stop iteration.
                        break;
                    }
                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period);
                        int periodAdGroupCount = period.getAdGroupCount();
                        for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
                            long adGroupTimeUs = period.getAdGroupTimeUs(adGroupIndex);
                            // An ad group at the end of the source is placed at the period's
                            // duration, or skipped when that duration is unknown.
                            if (adGroupTimeUs == C.TIME_END_OF_SOURCE) {
                                if (period.durationUs == C.TIME_UNSET) {
                                    continue;
                                }
                                adGroupTimeUs = period.durationUs;
                            }
                            long periodPositionUs = adGroupTimeUs + period.getPositionInWindowUs();
                            // Only ads inside the window are kept, each stored as window offset
                            // plus position in the period, converted to ms.
                            if (periodPositionUs >= 0 && periodPositionUs <= window.durationUs) {
                                if (adGroupCount == adGroupTimesMs.length) {
                                    // Capacity doubles when full (0, 1, 2, 4, ...), and both
                                    // arrays are resized together so they stay parallel.
                                    int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                    adGroupPlayed = Arrays.copyOf(adGroupPlayed, newLength);
                                }
                                adGroupTimesMs[adGroupCount] = C.usToMs(windowOffsetInFirstPeriodUs + periodPositionUs);
                                adGroupPlayed[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                                adGroupCount++;
                            }
                        }
                    }
                    windowOffsetInFirstPeriodUs += window.durationUs;
                }
            }
            // C.usToMs passes TIME_UNSET through as a negative value, so an unknown duration fails
            // the duration > 0 check below and the run reposts after 50 ms.
            long duration = C.usToMs(window.durationUs);
            position += player.getContentPosition();
            if (listener != null) {
                if (position >= 0 && duration > 0) {
                    listener.onPositionChanged(currentIndex, position);
                    listener.onDurationChanged(currentIndex, duration);
                    // Clearing pending copies leaves a single chain of runs after posts from play,
                    // resume, seekTo and loading events.
                    handler.removeCallbacks(progressUpdater);
                    int playbackState = player == null ? Player.STATE_IDLE : player.getPlaybackState();
                    if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                        seekToStart = false;
                        long delayMs = 100;//播放器中定时发送给外界的延时
                        // Only playing in STATE_READY shortens the delay; buffering or paused
                        // keeps 100 ms.
                        if (player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                            // Calculate the number of milliseconds until the next position change.
                            float playBackSpeed = player.getPlaybackParameters().speed;
                            if (!(playBackSpeed <= 0.1f)) {//速度很慢时保持默认延时
                                if (playBackSpeed <= 5) {//先假设支持最大5倍速
                                    long mediaTimeUpdatePeriodMs = 100;
                                    // Example: speed 0.5 gives round(2) = 2 and a 50 ms period;
                                    // position 1230 leaves 30, so the delay is 20, which is not
                                    // below 10, then 20 / 0.5 = 40 ms. Speed 2 gives round(0.5) =
                                    // 1 and a 100 ms period; position 1230 gives 70, then 70 / 2 =
                                    // 35 ms.
                                    long mediaTimeDelayMs = mediaTimeUpdatePeriodMs / Math.max(1, Math.round(1 / playBackSpeed));
                                    delayMs = mediaTimeDelayMs - (position % mediaTimeDelayMs);
                                    if (delayMs < (mediaTimeDelayMs / 5)) {//四舍五入，偏差超过了20%,则增加一个周期
                                        delayMs += mediaTimeDelayMs;
                                    }
                                    if (playBackSpeed != 1) {
                                        // Compound division by a float truncates the result back
                                        // to a long.
                                        delayMs /= playBackSpeed;
                                    }
                                    LogUtils.e("ExoplayerControl - www", "playBackSpeed<=5:" + delayMs);
                                } else {
                                    // Above 5x the delay is a fixed 20 ms.
                                    delayMs = 20;
                                }
                            }
                        }
                        handler.postDelayed(this, delayMs);
                    } else {
                        // Ended with no replay seek pending: report the finish with isBottom true
                        // and let the chain stop. During a replay seek, keep polling until the
                        // state leaves ENDED.
                        if (!seekToStart) {
                            if (listener != null) {
                                listener.onPlaybackFinished(currentIndex, true);
                            }
                        } else {
                            handler.postDelayed(this, 50);
                        }
                    }
                    return;
                }
            }
            // Reached when no listener is set or position and duration are not yet valid; polling
            // continues without clearing other pending copies.
            handler.postDelayed(this, 50);
        }
    };

    /**
     * Unlike the updater, this returns the player's current position directly, which during an ad
     * is the ad's position.
     */
    public long getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public StringBuilder getFormatBuilder() {
        return formatBuilder;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public int getIndex() {
        return currentIndex;
    }

    /**
     * index is currentIndex as set by play or resume; onPlaybackFinished is only called with
     * isBottom true, from the updater.
     */
    public interface PlayerListener {
        void onPlayStateChanged(int index, boolean isPlaying);
        void onPositionChanged(int index, long position);
        void onDurationChanged(int index, long duration);
        void onPlaybackFinished(int index, boolean isBottom);
        void onError(ExoPlaybackException e);
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public Handler handler;

    /**
     * Clears play-when-ready and removes pending updater runs, so no progress reports arrive while
     * paused until play or resume posts it again.
     */
    public void pause() {
        if (controlDispatcher != null && player != null) {
            controlDispatcher.dispatchSetPlayWhenReady(player, false);
            if (listener != null) {
                listener.onPlayStateChanged(currentIndex, false);
            }
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * mediaUrl must be non-null. Passing the last prepared URL does nothing, so playback state and
     * position are kept; any other URL replaces the player's source.
     */
    public void prepareMedia(String mediaUrl) {
        if (mediaUrl.equals(this.mediaUrl)) {
            return;
        }
        this.mediaUrl = mediaUrl;
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(mediaUrl));
        if (player != null) {
            player.prepare(mediaSource);
        }
    }

    /**
     * Unlike resume, an ENDED player is first sought to the default position of its current window
     * and seekToStart is set, so the updater keeps polling instead of reporting the old end again.
     */
    public void play(int index) {
        currentIndex = index;
        if (controlDispatcher != null && player != null) {
            seekToStart = false;
            if (player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() == Player.STATE_ENDED) {
                seekToStart = true;
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
            if (listener != null) {
                listener.onPlayStateChanged(index, true);
            }
        }
        if (handler != null) {
            handler.post(progressUpdater);
        }
    }

    /**
     * Same as play but never seeks, so an ended player stays ended and the updater can report the
     * finish again.
     */
    public void resume(int index) {
        currentIndex = index;
        if (controlDispatcher != null && player != null) {
            seekToStart = false;
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
            if (listener != null) {
                listener.onPlayStateChanged(index, true);
            }
        }
        if (handler != null) {
            synchronized (progressUpdater) {
                progressUpdater.notifyAll();
            }
            handler.post(progressUpdater);
        }
    }

    /**
     * Clearing handler makes later play, pause and resume skip scheduling; the player is released
     * but the field keeps its reference.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
            handler = null;
        }
    }

    /**
     * Needs a handler, so it must not be called after release().
     */
    public void seekTo(long pos) {
        // The update is posted after every seek, so the listener sees the new position.
        controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), pos);
        handler.post(progressUpdater);
    }
}
