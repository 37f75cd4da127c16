/*
 * Plays one chapter's audio and reports listening progress. getDateForService asks the presenter
 * for the chapter detail, and audioDetail stores the cover, title, playback URL, file id and
 * resume position. The first tap on the play button builds a MediaPlayer and prepares it in the
 * background; once prepared it seeks and starts. Later taps pause or resume. Every pause,
 * completion, or leaving the page while playing sends the position and the elapsed listening time
 * through saveProgress. player, prepared, playStartedAt and startMs are shared by the tap handler
 * and the player callbacks. A tap before audioDetail has supplied a URL only shows the not-open
 * message.
 */
package com.gl.srpb.ui.course.activity;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.bean.AudioCourseDetailBean;
import com.gl.srpb.ui.bean.BasicCourseDetailBean;
import com.gl.srpb.ui.bean.BasicCourseListBean;
import com.gl.srpb.ui.bean.LessionDataBean;
import com.gl.srpb.ui.course.presenter.CoursePresenter;
import com.gl.srpb.ui.course.view.CourseView;

import java.io.IOException;

/**
 * Study page of one chapter of a product-type course (opened from PwtcClassFragment with
 * productChapterId, productType and isFinished). Plays the chapter's first file from the saved
 * position and reports the position back with saveVideoProgress.
 */
public class PwtcStudyActivity extends BaseActivityMvp<CoursePresenter> implements CourseView {
    private String productChapterId;
    private String productType;
    private boolean isFinished;
    private String fileId;
    private String url;
    /**
     * Millisecond position to resume from; parsed from the server and overwritten by each save, so
     * a player rebuilt after an error resumes from the last saved point.
     */
    private int startMs;
    private MediaPlayer player;
    /**
     * elapsedRealtime at the last start, or 0 when no listening time is being counted;
     * saveProgress turns it into the reported delta.
     */
    private long playStartedAt;
    /**
     * True only from onPrepared until an error; while preparing it is false, so a second tap does
     * nothing.
     */
    private boolean prepared;
    private ImageView btnPlay;
    private TextView tvStatus;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_pwtc_study;
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    public void getIntentDate() {
        productChapterId = getIntent().getStringExtra("productChapterId");
        productType = getIntent().getStringExtra("productType");
        isFinished = getIntent().getBooleanExtra("isFinished", false);
    }

    @Override
    public void bindViews() {
        btnPlay = findViewById(R.id.btn_play);
        tvStatus = findViewById(R.id.tv_status);
        tvStatus.setText(isFinished ? "已学完" : "未学完");
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        findViewById(R.id.main_top_left).setOnClickListener(v -> finish());
        btnPlay.setOnClickListener(v -> togglePlay());
    }

    @Override
    public void getDateForService() {
        // The reply arrives in audioDetail; the second argument is sent empty.
        mPresenter.getAudioDataFromService(String.valueOf(productChapterId), "");
    }

    @Override
    public void audioDetail(AudioCourseDetailBean data) {
        ((TextView) findViewById(R.id.main_top_title)).setText(data.getChapterTitle());
        // The video cover is used when present; if it is empty or null, the chapter picture is
        // used instead.
        String cover = TextUtils.isEmpty(data.getVideoCover()) ? data.getChapterPicture() : data.getVideoCover();
        Glide.with(this).load(cover).into((ImageView) findViewById(R.id.iv_cover));
        fileId = data.getFileId();
        // Only the first file is played. With no files, url stays null and togglePlay refuses to
        // start.
        if (data.getFiles() != null && !data.getFiles().isEmpty()) {
            AudioCourseDetailBean.FilesBean file = data.getFiles().get(0);
            url = file.getAudio();
            // The first file's own id replaces the chapter-level fileId, but only when it is
            // non-empty.
            if (!TextUtils.isEmpty(file.getFileId())) fileId = file.getFileId();
        }
        try {
            // parseInt throws NumberFormatException for null as well as for non-numeric text, so
            // both cases resume from 0.
            startMs = Integer.parseInt(data.getPlayTimeMs());
        } catch (NumberFormatException e) {
            startMs = 0;
        }
    }

    /**
     * There are four states: no player means build and prepare; playing means pause; paused and
     * prepared means resume; still preparing means ignore the tap.
     */
    private void togglePlay() {
        if (TextUtils.isEmpty(url)) {
            showMsg("课节还没有开放");
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            try {
                // If the source cannot be set, the player is released and nulled so the next tap
                // tries again from scratch.
                player.setDataSource(url);
            } catch (IOException e) {
                showMsg("播放失败");
                player.release();
                player = null;
                return;
            }
            prepared = false;
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener. All state is reset so the next tap rebuilds the player.
            player.setOnErrorListener((mp, what, extra) -> {
                showMsg("播放失败");
                btnPlay.setImageResource(R.mipmap.icon_play);
                playStartedAt = 0;
                prepared = false;
                mp.release();
                player = null;
                return true;
            });
            player.setOnPreparedListener(mp -> {
                prepared = true;
                // Seeks only to a position inside the track. For example, startMs 30000 with a
                // 20000 ms duration plays from the beginning. A duration of -1 also skips the
                // seek.
                if (startMs > 0 && startMs < mp.getDuration()) mp.seekTo(startMs);
                // Starts right after preparing, so the first tap plays without a second tap.
                start();
            });
            player.setOnCompletionListener(mp -> {
                // Completion reports the full duration as the position and marks the chapter
                // finished on screen.
                saveProgress(mp.getDuration());
                btnPlay.setImageResource(R.mipmap.icon_play);
                tvStatus.setText("已学完");
            });
            player.prepareAsync();
        } else if (player.isPlaying()) {
            pause();
        } else if (prepared) {
            start();
        }
    }

    private void start() {
        player.start();
        // Marks the moment listening began, for the delta computed in saveProgress.
        playStartedAt = SystemClock.elapsedRealtime();
        btnPlay.setImageResource(R.mipmap.icon_pause);
    }

    private void pause() {
        player.pause();
        // Saves the position reached at the moment of pausing.
        saveProgress(player.getCurrentPosition());
        btnPlay.setImageResource(R.mipmap.icon_play);
    }

    private void saveProgress(int positionMs) {
        // Elapsed listening time since the last start. For example, started at 100000 and saved at
        // 160000 gives a delta of 60000. Resetting to 0 means a later save with no new start
        // reports a delta of 0.
        long delta = playStartedAt == 0 ? 0 : SystemClock.elapsedRealtime() - playStartedAt;
        playStartedAt = 0;
        startMs = positionMs;
        mPresenter.saveStudyProgress(fileId, productType, productChapterId, positionMs, delta);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page while playing pauses playback, which also saves progress.
        if (player != null && player.isPlaying()) pause();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Frees the native player; onPause has already saved progress if it was playing.
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * The remaining CourseView callbacks are left empty; this page only uses audioDetail.
     */
    @Override
    public void courseList(BasicCourseListBean data) {
    }

    @Override
    public void courseRefreshList(BasicCourseListBean data) {
    }

    @Override
    public void audioList(BasicCourseListBean data) {
    }

    @Override
    public void studyComponentData(BasicCourseDetailBean data) {
    }

    @Override
    public void courseLessionList(LessionDataBean data) {
    }

    @Override
    public void assemblyFinishData() {
    }
}
