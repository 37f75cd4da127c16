/*
 * Plays back a recorded class: the intent supplies a class id, token, title and domain, which
 * configure the playback SDK, create a playback room and a video player, bind that player to the
 * player view and the slide view, and enter the room with this activity as its launch listener.
 * Player callbacks drive the time labels, the percentage seek bar and the play/pause icon, while
 * room observables refill the chat list and move the player view between two containers. Rate and
 * definition panels open from the control bar, and taps on the slides or layout toggle the title
 * and control bars. Views must be found in initViews before initListeners, and the room must exist
 * before intData subscribes to it.
 */
package com.gl.srpb.ui.live.activity;

import android.app.Dialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.context.LPError;
import com.baijiayun.playback.mocklive.LPLaunchListener;
import com.baijiayun.playback.ppt.PPTView;
import com.baijiayun.playback.util.DisplayUtils;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.log.BJLog;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.widget.BJYPlayerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.dialog.DialogDoubleHelper;
import com.gl.srpb.ui.live.adapter.DefinitionAdapter;
import com.gl.srpb.ui.live.adapter.LivepbChatMessageAdapter;
import com.gl.srpb.widget.PPTGestureMaskLayout;

import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;
import app.util.SpanTextUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class LiveBackRomeActivity extends BaseActivity implements LPLaunchListener {

    private static final String TAG = "LiveBackRomeActivity";
    private String roomId, roomToken;
    private LivepbChatMessageAdapter adapter;
    /**
     * Messages shown by the chat adapter; each emission from the room's chat observable clears and
     * refills this list in place.
     */
    private List<IMessageModel> chatList = new ArrayList();

    private BJYPlayerView mPlayerView;
    private LinearLayout ll_title, rateView;
    private RelativeLayout rlContainerPlayer, rlContainerLeftPlayer;
    private ImageButton main_top_left;
    private RelativeLayout definitionRl;
    private TextView tvTotal, tvCurrent, tvPbRate, tvDefinition, tv_title;
    private SeekBar sbMain;
    private ImageView ivStartPause, bigPlaceHolder, ivEmpty;

    private TextView[] rateTextViewArray;
    private FrameLayout flContainerProgress;
    private PPTView pptview;
    /**
     * Emoji size in pixels, set in bindViews from 32 density-independent units, e.g. 96 on a
     * density of 3.0.
     */
    private int emojiSize;
    private LinearLayout ll_all;
    private RecyclerView definitionContainer;
    private DefinitionAdapter definitionAdapter;
    private List<VideoDefinition> definitionItems = new ArrayList<>();
    /**
     * Index into definitionItems of the definition currently chosen; setDefinition counts it up
     * from its current value and selectDefinition overwrites it.
     */
    private int selectPosition = 0;
    /**
     * Set until the first playing-time callback, which captures the total duration into
     * allDuration.
     */
    private boolean isFirstIn = true;
    private String userName = "";
    private String memberId = "";
    private IBJYVideoPlayer bjyVideoPlayer;
    private PBRoom mRoom;
    private String liveDomain = "";
    /**
     * Total duration captured once on the first playing-time callback and used to turn a seek-bar
     * percentage back into a seek position.
     */
    private int allDuration;
    /**
     * True while the user drags the seek bar, so playing-time updates do not move the thumb under
     * the finger.
     */
    private boolean isSeekBarChanging = false;
    private Handler mhandle = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (savedInstanceState != null) {
            // Drops the saved fragment state before super.onCreate reads the bundle, so the
            // activity starts without restoring old fragments.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_live_back_room;
    }

    @Override
    public void bindViews() {
        liveDomain = getIntent().getStringExtra("liveDomain");
        // Builds the SDK with the domain from the intent; this happens before doEnterRoom creates
        // the room, which relies on that configuration.
        new BJYPlayerSDK.Builder(getApplication()).setCustomDomain(liveDomain).build();
        userName = SpUtils.getString(context, "user");
        memberId = SpUtils.getString(context, "KEY_REG_NUMBER");
        // Converts 32 density-independent units to pixels, truncating any fraction.
        emojiSize = (int) (32 * DisplayUtils.getScreenDensity(context));
        mRecyclerView = (RecyclerView) findViewById(R.id.userList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LivepbChatMessageAdapter(context, chatList, emojiSize);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initListeners() {
        // Every field used here is assigned in initViews, so this method needs initViews to have
        // run first or the calls throw NullPointerException.
        view_scroll.setOnClickListener((v) -> onScrollViewClick(v));

        ll_all.setOnClickListener((v) -> onLlAllClick(v));

        main_top_left.setOnClickListener((v) -> onBackClick(v));

        ivStartPause.setOnClickListener((v) -> onPlayPauseClick(v));

        tvPbRate.setOnClickListener((v) -> onRateViewClick(v));

        tvDefinition.setOnClickListener((v) -> onDefinitionViewClick(v));

        pptview.setOnViewTapListener((v, x, y) -> onPptTap(v, x, y));

        // Positions match rateTextViewArray, so item 3 (the 1.5x label) sets a play rate of 1.5f.
        final float rates[] = new float[]{0.7f, 1.0f, 1.2f, 1.5f, 2.0f};
        for (int i = 0; i < rateTextViewArray.length; i++) {
            final int index = i;
            rateTextViewArray[i].setOnClickListener((v) -> onRateSelected(index, rates, v));
        }
        // A single tap on the gesture mask flips both bars the same way as the other toggles;
        // double taps are ignored.
        pptGestureMask.setPlayerTapListener(new PPTGestureMaskLayout.PlayerTapListener() {
            @Override
            public void onSingleTapUp(MotionEvent e) {
                ll_title.setVisibility(ll_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                flContainerProgress.setVisibility(flContainerProgress.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onDoubleTap(MotionEvent e) {
            }
        });
    }

    @Override
    public void initViews() {
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        rlContainerPlayer = (RelativeLayout) findViewById(R.id.rl_container_player);
        rlContainerLeftPlayer = (RelativeLayout) findViewById(R.id.rl_container_left_player);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        ivEmpty.setVisibility(View.VISIBLE);
        mPlayerView = (BJYPlayerView) findViewById(R.id.pb_pv_main);
        pptview = (PPTView) findViewById(R.id.pptview);
        flContainerProgress = (FrameLayout) findViewById(R.id.fl_pb_container_progress);
        bigPlaceHolder = (ImageView) findViewById(R.id.pb_player_big_placeholder);
        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        main_top_left = findViewById(R.id.main_top_left);

        view_scroll = findViewById(R.id.view_scroll);

        pptGestureMask = findViewById(R.id.ppt_gesture_mask);
        pptGestureMask.setGestureEnable(true);

        // The controller layout is inflated without a parent and then added to the progress
        // container, so its child views are looked up on that inflated view rather than on the
        // activity.
        View view = LayoutInflater.from(this).inflate(R.layout.pb_player_controller_view, null, false);
        flContainerProgress.addView(view);
        ivStartPause = (ImageView) view.findViewById(R.id.iv_pb_progress_start_pause);
        tvCurrent = (TextView) view.findViewById(R.id.tv_pb_progress_current_time);
        tvCurrent.setText("00:00");
        tvPbRate = (TextView) view.findViewById(R.id.tv_pb_progress_rate);
        tvDefinition = (TextView) view.findViewById(R.id.tv_pb_progress_definition);
        sbMain = (SeekBar) view.findViewById(R.id.sb_pb_progress_main);
        tvTotal = (TextView) view.findViewById(R.id.tv_pb_progress_total_time);
        tvTotal.setText("00:00");
        sbMain.setOnSeekBarChangeListener(new MySeekBarListener());
        rateView = (LinearLayout) findViewById(R.id.fl_pb_container_rate);
        // Five rate labels in the same order as the rates array in initListeners.
        rateTextViewArray = new TextView[5];
        rateTextViewArray[0] = (TextView) findViewById(R.id.fragment_definition_0_7x);
        rateTextViewArray[1] = (TextView) findViewById(R.id.fragment_definition_1_0x);
        rateTextViewArray[2] = (TextView) findViewById(R.id.fragment_definition_1_2x);
        rateTextViewArray[3] = (TextView) findViewById(R.id.fragment_definition_1_5x);
        rateTextViewArray[4] = (TextView) findViewById(R.id.fragment_definition_2_0x);
        definitionRl = (RelativeLayout) findViewById(R.id.fl_pb_container_definition_rl);
        definitionContainer = (RecyclerView) findViewById(R.id.fl_pb_container_definition);
        LinearLayoutManager Managers = new LinearLayoutManager(this);
        definitionContainer.setLayoutManager(Managers);
        // Loads the large placeholder image, falling back to a white color if loading fails;
        // onLaunchSuccess hides it.
        Glide.with(this).load(R.mipmap.ic_ydzbk_lsgsp).fitCenter().error(R.color.lp_ppt_white).into(bigPlaceHolder);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void intData() {
        super.intData();
        try {
            roomId = getIntent().getStringExtra("classId");
            roomToken = getIntent().getStringExtra("token");
            String title = getIntent().getStringExtra("title");
            tv_title.setText(title);
            // Must run first: it creates mRoom, which the subscriptions below dereference.
            doEnterRoom();
            // Each emission replaces the whole chat list and scrolls toward its end.
            mRoom.getChatVM().getObservableOfNotifyDataChange().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<IMessageModel>>() {
                @Override
                public void accept(List<IMessageModel> itemList) {
                    chatList.clear();
                    chatList.addAll(itemList);
                    adapter.notifyDataSetChanged();
                    if (null != mRecyclerView) {
                        mRecyclerView.smoothScrollToPosition(adapter.getItemCount());
                    }
                }
            });
            if (NetworkUtils.getNetworkType(this) == 0) {
                //移动网络
                mobileNetDialog();
            }
            // True moves the player view into the left container and shows the empty image; false
            // moves it back into the main container and hides the left one.
            mRoom.getObservableOfPlayMedia().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isShow) {
                    LogUtils.e("ddddddddd", isShow + "//");
                    if (isShow) {
                        ivEmpty.setVisibility(View.VISIBLE);

                        rlContainerLeftPlayer.setVisibility(View.VISIBLE);
                        // The view is removed from both containers before being added, because a
                        // view with a parent cannot be added to another parent.
                        rlContainerPlayer.removeView(mPlayerView);
                        rlContainerLeftPlayer.removeView(mPlayerView);
                        rlContainerLeftPlayer.addView(mPlayerView);
                    } else {
                        ivEmpty.setVisibility(View.GONE);
                        rlContainerLeftPlayer.removeView(mPlayerView);
                        rlContainerPlayer.removeView(mPlayerView);
                        rlContainerLeftPlayer.setVisibility(View.GONE);
                        rlContainerPlayer.addView(mPlayerView);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RecyclerView mRecyclerView;
    private View view_scroll;
    private PPTGestureMaskLayout pptGestureMask;

    /**
     * Uses INVISIBLE rather than GONE, so the bars keep their space and the layout does not reflow
     * when they are toggled.
     */
    private void onScrollViewClick(View view) {
        ll_title.setVisibility(ll_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        flContainerProgress.setVisibility(flContainerProgress.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    private void onLlAllClick(View view) {
        ll_title.setVisibility(ll_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        flContainerProgress.setVisibility(flContainerProgress.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Seeks only when the drag ends; progress changes during the drag are ignored.
     */
    public class MySeekBarListener implements SeekBar.OnSeekBarChangeListener {

        private MySeekBarListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //拖动改变后 的 最后进度
            int change = seekBar.getProgress() * allDuration / 100;
            LogUtils.e(TAG, seekBar.getProgress() + "///" + (seekBar.getProgress() * allDuration) + "//" + change);
            if (bjyVideoPlayer != null) {
                bjyVideoPlayer.seek(change);
            }
            // onStartTrackingTouch set the flag to true, so this flips it back to false and lets
            // time updates move the thumb again.
            isSeekBarChanging = !isSeekBarChanging;
        }

    }

    private boolean isPause = false;
    private long currentSecond = 0;

    private void doEnterRoom() {
        // Throws NumberFormatException if roomId is null or not a number; intData catches it.
        mRoom = BJYPlayerSDK.newPlayBackRoom(this, Long.parseLong(roomId), roomToken);
        BJLog.e("Enter", "enter room " + System.currentTimeMillis());
        // Breakpoint play is enabled with this activity as context, and the player is tied to this
        // activity's lifecycle.
        bjyVideoPlayer = new VideoPlayerFactory.Builder()
                .setSupportLooping(false)
                .setSupportBackgroundAudio(false)
                .setSupportBreakPointPlay(true, this)
                .setLifecycle(getLifecycle())
                .build();
        bjyVideoPlayer.setUserInfo(userName, memberId);
        bjyVideoPlayer.bindPlayerView(mPlayerView);
        mPlayerView.setRenderType(0);
        mPlayerView.setAspectRatio(AspectRatio.AspectRatio_4_3);
        pptGestureMask.setBjPlayerView(bjyVideoPlayer);
        bjyVideoPlayer.addOnPlayingTimeChangeListener((currentTime, duration) -> onPlayingTimeChange(currentTime, duration));
        bjyVideoPlayer.addOnPlayerStatusChangeListener((state) -> onPlayerStatusChange(state));
        // A progress dialog is shown while the player buffers and dismissed when buffering ends.
        bjyVideoPlayer.addOnBufferingListener(new OnBufferingListener() {
            @Override
            public void onBufferingEnd() {
                dismissProgressDialog();
            }

            @Override
            public void onBufferingStart() {
                showProgressDialog();
            }
        });
        // The player is bound before enterRoom, and enterRoom reports progress, failure or success
        // to this activity's LPLaunchListener methods.
        mRoom.bindPlayer(bjyVideoPlayer);
        mRoom.enterRoom(this);
        pptview.attachRoom(mRoom);
    }

    /**
     * Called by the player with the current time and total duration; the seek bar holds a
     * percentage from 0 to 100.
     */
    private void onPlayingTimeChange(int currentTime, int duration) {
        if (isFirstIn) {
            allDuration = duration;
            isFirstIn = false;
            isPause = false;
        }
        String totalTime = SpanTextUtils.formatTotalTime(duration);
        // Hours are included in the current-time text only when the total duration is at least
        // 3600.
        String play = SpanTextUtils.formatTime(currentTime, duration >= 3600);
        tvCurrent.setText(play);
        tvTotal.setText(totalTime);
        if (!isSeekBarChanging) {
            // Integer percentage, e.g. 90 of 600 gives 15; a zero duration gives 0 instead of
            // dividing by zero.
            sbMain.setProgress(duration == 0 ? 0 : (currentTime * 100 / duration));
        }
    }


    /**
     * Only STATE_STARTED shows the pause icon; completion and every other state show the play
     * icon, and completion also marks playback as paused.
     */
    private void onPlayerStatusChange(PlayerStatus state) {
        if (state.equals(PlayerStatus.STATE_STARTED)) {
            ivStartPause.setBackgroundResource(R.mipmap.ic_video_back_pause);
            isPause = false;
            currentSecond = 0;
        } else if (state.equals(PlayerStatus.STATE_PLAYBACK_COMPLETED)) {
            ivStartPause.setBackgroundResource(R.mipmap.ic_video_back_play);

            isPause = true;
        } else {
            ivStartPause.setBackgroundResource(R.mipmap.ic_video_back_play);
        }

    }

    @Override
    public void onLaunchError(LPError error) {
        LogUtils.e("Enter", "enter Room LPError :" + error);
        Toast.makeText(this, "进房间失败" + error.getCode() + " " + error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLaunchSteps(int step, int allSteps) {
        // Logs launch progress as a whole percentage, e.g. step 3 of 4 gives 75.
        BJLog.e("Enter", "enter Room " + (step * 100 / allSteps) + "% at:" + System.currentTimeMillis());
    }


    /**
     * Video info is available only after launch, so the definition list is built here rather than
     * when the room is created.
     */
    @Override
    public void onLaunchSuccess(PBRoom room) {
        LogUtils.e("Enter", "enter Room Success at:" + System.currentTimeMillis());
        bigPlaceHolder.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
        mRoom.requestAnnouncement();
        setDefinition();
    }

    /**
     * Highlights the chosen label, clears the others, applies rates[index] to the player, copies
     * the label text to the rate button and closes the rate panel.
     */
    private void onRateSelected(int index, float[] rates, View view) {
        for (int i = 0; i < rateTextViewArray.length; i++) {
            if (index == i) {
                rateTextViewArray[index].setBackgroundResource(R.drawable.shape_definition_bg);
                rateTextViewArray[index].setTextColor(ContextCompat.getColor(this, R.color.live_blue));
            } else {
                rateTextViewArray[i].setBackgroundResource(0);
                rateTextViewArray[i].setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        flContainerProgress.setVisibility(View.VISIBLE);
        rateView.setVisibility(View.GONE);
        bjyVideoPlayer.setPlayRate(rates[index]);
        tvPbRate.setText(rateTextViewArray[index].getText().toString());
    }

    private void onPptTap(View view, float x, float y) {
        ll_title.setVisibility(ll_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        flContainerProgress.setVisibility(flContainerProgress.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Only one of the rate and definition panels is shown at a time; each click handler hides the
     * other.
     */
    private void onDefinitionViewClick(View view) {
        definitionRl.setVisibility(View.VISIBLE);
        rateView.setVisibility(View.GONE);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRateViewClick(View view) {
        rateView.setVisibility(View.VISIBLE);
        definitionRl.setVisibility(View.GONE);
    }

    /**
     * Toggles on the player's own isPlaying state rather than on isPause, and does nothing before
     * doEnterRoom has created the player.
     */
    private void onPlayPauseClick(View view) {
        if (bjyVideoPlayer != null) {
            if (bjyVideoPlayer.isPlaying()) {
                bjyVideoPlayer.pause();
                isPause = true;
            } else {
                if (bjyVideoPlayer != null) {
                    bjyVideoPlayer.play();
                    isPause = false;
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: the left button closes the activity
     * and the right button starts playback.
     */
    private void mobileNetDialog() {
        DialogDoubleHelper dialogDoubleHelper = new DialogDoubleHelper(context);
        dialogDoubleHelper.setCancelable(false);
        dialogDoubleHelper.setTitleVisable(false);
        dialogDoubleHelper.setMsgTxt("当前是移动网络，播放将产生流量费用");
        dialogDoubleHelper.setLeftTxt("取消播放");
        dialogDoubleHelper.setRightTxt("继续播放");
        dialogDoubleHelper.setLeftTxtColor("#FF999999");
        dialogDoubleHelper.setRightTxtColor("#FFFFBD00");
        dialogDoubleHelper.setDialogOnclickListener(new DialogDoubleHelper.DialogDoubleHelperOnclickListener() {
            @Override
            public void setLeftOnClickListener(Dialog dialog) {
                dialog.dismiss();
                LiveBackRomeActivity.this.finish();
            }

            @Override
            public void setRightOnClickListener(Dialog dialog) {
                dialog.dismiss();
                if (bjyVideoPlayer != null) {

                    bjyVideoPlayer.play();
                }
            }
        });
        dialogDoubleHelper.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The 3 second delay runs on every resume and hides the title and progress bars.
        new Handler().postDelayed(() -> hideControls(), 3000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        isPause = true;
    }

    // 设置清晰度
    private void setDefinition() {
        // Uses the player's video info, which is read only after onLaunchSuccess.
        LogUtils.e(TAG, bjyVideoPlayer.getVideoInfo().getSupportedDefinitionList() + "//");
        definitionItems = bjyVideoPlayer.getVideoInfo().getSupportedDefinitionList();
        definitionAdapter = new DefinitionAdapter(this, definitionItems);
        definitionContainer.setAdapter(definitionAdapter);
        int index = bjyVideoPlayer.getVideoInfo().getDefinition().getType();
        // Walks the supported list, counting selectPosition up until an item's type matches the
        // current definition, e.g. types 0, 1, 2 with current type 1 stop at position 1 on the
        // first call.
        for (VideoDefinition definition : definitionItems) {
            if (definition.getType() == index) {
                // If no item matches, nothing is selected and selectPosition ends past the last
                // index.
                definitionAdapter.setSelectPosition(selectPosition);
                selectDefinition(definition.getType(), selectPosition);
                break;
            }
            selectPosition++;
        }
        definitionAdapter.setOnItemClickListener((adapter, view, position) -> onDefinitionItemClick(adapter, view, position));
    }

    /**
     * Passes the tapped item's type and position, so the highlight and the player's definition
     * always come from the same list entry.
     */
    private void onDefinitionItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectDefinition(definitionItems.get(position).getType(), position);
    }

    private void hideControls() {
        // Hides both bars, whatever their state at call time.
        ll_title.setVisibility(View.INVISIBLE);
        flContainerProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Updates the list highlight, switches the player to the definition for the given type and
     * sets the button label; a type outside 0 to 5 changes neither the player nor the label, but
     * the panel still closes.
     */
    public void selectDefinition(int index, int position) {
        this.selectPosition = position;
        definitionAdapter.setSelectPosition(position);
        definitionAdapter.notifyDataSetChanged();
        switch (index) {
            case 0:
                bjyVideoPlayer.changeDefinition(VideoDefinition.SD);
                tvDefinition.setText("标清");
                break;
            case 1:
                bjyVideoPlayer.changeDefinition(VideoDefinition.HD);
                tvDefinition.setText("高清");
                break;
            case 2:
                bjyVideoPlayer.changeDefinition(VideoDefinition.SHD);
                tvDefinition.setText("超清");
                break;
            case 3:
                bjyVideoPlayer.changeDefinition(VideoDefinition._720P);
                tvDefinition.setText("720P");
                break;
            case 4:
                bjyVideoPlayer.changeDefinition(VideoDefinition._1080P);
                tvDefinition.setText("1080P");
                break;
            case 5:
                bjyVideoPlayer.changeDefinition(VideoDefinition.Audio);
                tvDefinition.setText("音频");
                break;
        }

        // Whatever the type, the control bar is shown again and the definition panel is closed.
        flContainerProgress.setVisibility(View.VISIBLE);
        definitionRl.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        // Destroys the slide view and leaves the room; a null check guards each one, for a room
        // that was never created.
        super.onDestroy();
        if (pptview != null) {
            pptview.destroy();
        }
        if (mRoom != null) {
            mRoom.quitRoom();
        }


    }

}
