package com.gl.srpb.ui.course;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.AudioListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the audio course's tracks with a MediaPlayer for the screens bound to it.
 * Commands come on the LiveDataBus channel "notification_control": "play" starts, pauses or resumes, "next" and
 * "prev" play the adjacent track (held at the ends of the list), "close" stops. The end of a track plays the next
 * one; the end of the last one stops. State goes out on "activity_control": "play" once a track has started (its
 * index is getPlayPosition()), "pause", "close", and "progress" every second while playing.
 * While a track is loaded a notification shows it; tapping it brings the app back (NotificationClickReceiver).
 */
public class MusicService extends Service {
    private static final String CHANNEL_ID = "audio_course";
    private static final int NOTIFICATION_ID = 1001;
    private final MusicBinder binder = new MusicBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Observer<String> commandObserver = this::onCommand;
    private LiveDataBus.BusMutableLiveData<String> commands;
    private LiveDataBus.BusMutableLiveData<String> states;
    private List<AudioListBean> mList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private int playPosition;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                states.postValue("progress");
            }
            handler.postDelayed(this, 1000);
        }
    };

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        states = LiveDataBus.getInstance().with("activity_control", String.class);
        commands = LiveDataBus.getInstance().with("notification_control", String.class);
        commands.observeForever(commandObserver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (commands != null) {
            commands.removeObserver(commandObserver);
        }
        closeMusic();
        super.onDestroy();
    }

    private void onCommand(String command) {
        if (command == null) {
            return;
        }
        switch (command) {
            case "play":
                if (mediaPlayer == null) {
                    play(playPosition);
                } else if (prepared) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        states.postValue("pause");
                    } else {
                        mediaPlayer.start();
                        states.postValue("play");
                    }
                    showNotification();
                }
                break;
            case "next":
                play(Math.min(playPosition + 1, mList.size() - 1));
                break;
            case "prev":
                play(Math.max(playPosition - 1, 0));
                break;
            case "close":
                closeMusic();
                break;
            default:
                break;
        }
    }

    public void setmList(List<AudioListBean> list) {
        mList = list == null ? new ArrayList<>() : list;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Loads track position of the list and starts it once prepared; positions outside the list are ignored. */
    public void play(int position) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        playPosition = position;
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            states.postValue("play");
            showNotification();
            handler.removeCallbacks(progressTask);
            handler.postDelayed(progressTask, 1000);
        });
        player.setOnCompletionListener(mp -> {
            if (playPosition + 1 < mList.size()) {
                play(playPosition + 1);
            } else {
                closeMusic();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            closeMusic();
            return true;
        });
        try {
            player.setDataSource(mList.get(position).getAudioUrl());
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            closeMusic();
        }
    }

    /** Stops and releases the player and removes the notification. */
    public void closeMusic() {
        boolean hadPlayer = mediaPlayer != null;
        releasePlayer();
        // A screen may call this on an instance it made itself, which has no context.
        if (getBaseContext() != null) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
        if (hadPlayer && states != null) {
            states.postValue("close");
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "音频课程", NotificationManager.IMPORTANCE_LOW));
        }
        boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
        PendingIntent open = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationClickReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(playing ? R.mipmap.icon_play : R.mipmap.icon_pause)
                .setContentTitle(mList.get(playPosition).getTitle())
                .setContentText(playing ? "正在播放" : "已暂停")
                .setContentIntent(open)
                .setOngoing(playing)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
