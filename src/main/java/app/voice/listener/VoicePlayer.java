/*
 * Plays one voice clip per instance when its view is clicked, and switches that item's icons,
 * animation and time label between playing and stopped. The views, icons and URL come from chained
 * setters. The playing state lives in static fields shared by all instances, so starting one clip
 * first stops whichever instance is current. After onClick, playVoice prepares a MediaPlayer
 * asynchronously. When it is ready, voicePrepared starts playback and the animation. On completion
 * or another click, stopPlayVoice resets the views and flags and refreshes any attached list
 * adapter.
 */
package app.voice.listener;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.LogUtils;

import java.io.IOException;

/**
 * 语音播放监听
 */
public class VoicePlayer<T extends VoicePlayer> implements View.OnClickListener  {
    /**
     * Needed by Glide when the animation type is 1.
     */
    public Activity activity;
    /**
     * Either adapter is notified after start and stop so list rows rebind their play icons.
     */
    private RecyclerView.Adapter rvAdapter;
    private BaseAdapter adapter;

    /**
     * The last instance whose playVoice finished setup. onClick stops it before playing another
     * clip, even when it belongs to a different row.
     */
    public static VoicePlayer currentPlayListener;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;
    //动画类型 0:ImageView 1：Gif
    private int voiceAnimatType=0;
    /**
     * Image put into ivPlayingAnimat when playback stops.
     */
    private int playingPauseIcon;
    public static boolean isPlaying = false;
    public static boolean isPreparing = false;
    /**
     * URL of the clip being played. It is set in playVoice, cleared in stopPlayVoice, and compared
     * with voiceUrl to detect a click on the same clip.
     */
    public static String voiceId;

    public ImageView ivPlayState, ivPlayingAnimat;
    public ImageView ivPlayPrepare;
    public TextView tvTime;
    public int pauseIcon, playIcon;
    public int preparingAnimation, prepareIcon;
    private int playingAnimatiom;
    private String voiceUrl;


    /**
     * Returns a new instance on every call; the shared state is held in the static fields instead.
     */
    public static VoicePlayer getInstance() {
        return new VoicePlayer();
    }

    /**
     * Runs from the OnPreparedListener. If start throws IllegalStateException, it is only logged,
     * and the playing flags and animation are still applied.
     */
    public void voicePrepared() {
        isPreparing = false;
        isPlaying = true;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        showAnimation();
    }

    private void showAnimation() {
        LogUtils.e("listenerV", ivPlayState + "/" + ivPlayingAnimat);
        if (ivPlayState != null)
            ivPlayState.setImageResource(pauseIcon);
        if (ivPlayingAnimat != null){
            // Type 1 loads playingAnimatiom as a GIF through Glide without disk caching. Otherwise
            // the resource must be an AnimationDrawable, or the cast below fails.
            if (voiceAnimatType == 1) {
                try {
                    Glide.with(activity).asGif()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load(playingAnimatiom)
                            .into(ivPlayingAnimat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                ivPlayingAnimat.setImageResource(playingAnimatiom);
                voiceAnimation = (AnimationDrawable) ivPlayingAnimat.getDrawable();
                voiceAnimation.start();
            }
        }

        if (tvTime != null) {
            // tvTime is marked selected while playing; stopPlayVoice clears it.
            tvTime.setSelected(true);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        if (rvAdapter != null) rvAdapter.notifyDataSetChanged();
    }

    private void voiceCompletion() {
        // The player is nulled before stopPlayVoice so that method does not call stop on a
        // released player.
        mediaPlayer.release();
        mediaPlayer = null;
        stopPlayVoice();
    }

    @Override
    public void onClick(View view) {
        LogUtils.e("listVoiceListener", isPreparing+"//" + isPlaying+ "//"+voiceId+"//"+voiceUrl)   ;
        // A click while a clip is still preparing stops the current instance, then goes on to
        // start this one.
        if (isPreparing) {//正在准备
            currentPlayListener.stopPlayVoice();
        }
        if (isPlaying) {
            //点击的是同一个，暂停
            if (VoicePlayer.voiceId != null&& VoicePlayer.voiceId.equals(voiceUrl)) {
                currentPlayListener.stopPlayVoice();
                return;//后续的不执行了
            } else {//点击的不是同一个 停止上个的，继续执行后续的
                currentPlayListener.stopPlayVoice();
            }
        }
        try {
            playVoice();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playVoice() throws IOException {
        // A null or empty URL makes the click do nothing.
        if (voiceUrl != null&&!"".equals(voiceUrl)) {
            // Both hooks are empty here and run before the player is set up. The T type parameter
            // lets subclasses override them and still chain setters.
            collectData();
            prepareAnimat();
            voiceId = voiceUrl;//记录播放id
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            else {
                // Reuse path: stop if playing, then release and replace. Any exception still ends
                // with a fresh player.
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                } catch (Exception e) {
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();
                }
            }
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(voiceUrl);
                // prepareAsync returns immediately. isPreparing stays true until onPrepared runs
                // voicePrepared.
                mediaPlayer.prepareAsync();
                isPreparing = true;
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        voicePrepared();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        voiceCompletion();
                    }
                });
                // Set only after setup succeeds. On an exception it is rethrown, and the previous
                // current instance is kept.
                currentPlayListener = this;
            } catch (Exception e) {
                throw e;
            }
        }
    }

    public void stopPlayVoice() {

        // The animation and views are reset first, then the player is stopped and released, then
        // the flags are cleared and the adapters notified.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation = null;
        }
        if (ivPlayingAnimat != null) {
            if (voiceAnimatType == 1) {
                Glide.with(activity).clear(ivPlayingAnimat);
            }
            ivPlayingAnimat.setImageResource(playingPauseIcon);
        }
        if (ivPlayState != null) {
            ivPlayState.setImageResource(playIcon);
        }
        if (tvTime != null) {
            tvTime.setSelected(false);
        }
        try {
            if (mediaPlayer != null) {
                // Exceptions from stop or release are caught so the flags and adapter refresh
                // below still run.
                mediaPlayer.stop();
                mediaPlayer.release();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isPlaying = false;
        voiceId = null;
        if (adapter != null) adapter.notifyDataSetChanged();
        if (rvAdapter != null) rvAdapter.notifyDataSetChanged();
    }

    /**
     * Each setter returns this cast to T so chains started on a subclass keep the subclass type.
     */
    public T setActivity(Activity activity) {
        this.activity = activity;
        return (T) this;
    }

    public T setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        return (T) this;
    }

    public T setIvPlayPrepare(ImageView ivPlayPrepare) {
        this.ivPlayPrepare = ivPlayPrepare;
        return (T) this;
    }

    public T setIvPlayState(ImageView ivPlayState) {
        this.ivPlayState = ivPlayState;
        return (T) this;
    }

    public T setIvPlayingAnimat(ImageView ivPlayingAnimat) {
        this.ivPlayingAnimat = ivPlayingAnimat;
        return (T) this;
    }

    public T setPauseIcon(int pauseIcon) {
        this.pauseIcon = pauseIcon;
        return (T) this;
    }

    public T setPlayIcon(int playIcon) {
        this.playIcon = playIcon;
        return (T) this;
    }

    public T setPlayingAnimatiom(int playingAnimatiom) {
        this.playingAnimatiom = playingAnimatiom;
        return (T) this;
    }

    public T setPlayingPauseIcon(int playingPauseIcon) {
        this.playingPauseIcon = playingPauseIcon;
        return (T) this;
    }

    public T setPrepareIcon(int prepareIcon) {
        this.prepareIcon = prepareIcon;
        return (T) this;
    }

    public T setPreparingAnimation(int preparingAnimation) {
        this.preparingAnimation = preparingAnimation;
        return (T) this;
    }

    public T setRvAdapter(RecyclerView.Adapter rvAdapter) {
        this.rvAdapter = rvAdapter;
        return (T) this;
    }

    public T setTvTime(TextView tvTime) {
        this.tvTime = tvTime;
        return (T) this;
    }

    public T setVoiceAnimatType(int voiceAnimatType) {
        this.voiceAnimatType = voiceAnimatType;
        return (T) this;
    }

    public T setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
        return (T) this;
    }

    /**
     * Hook run before the player is set up. Empty here, for subclasses to override.
     */
    public void prepareAnimat() {

    }

    /**
     * Hook run first in playVoice, before any player setup. Empty here, for subclasses to
     * override.
     */
    public void collectData() {

    }
}
