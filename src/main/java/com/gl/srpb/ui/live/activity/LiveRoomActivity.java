/*
 * Runs a student's seat in a live class through the live SDK. The launch extras choose entry
 * either by numeric room id and sign or by join code, and a successful launch calls onInitSuccess.
 * That method builds the camera preview, the remote player, the PPT view and the line list, then
 * subscribes to the room's streams. Those callbacks share flags such as isStartVedio,
 * playMediaObservable, isSpeakingAllowed and audioItemState, and they move the single textureView
 * between playerLayout and rl_playvedio. Taps land in onClick, which raises hands, filters chat,
 * submits answer sheets and opens dialogs. onDestroy quits the room and releases the PPT view and
 * the presenter.
 */
package com.gl.srpb.ui.live.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.OnLiveRoomListener;
import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPAnswerEndModel;
import com.baijiayun.livecore.models.LPAnswerModel;
import com.baijiayun.livecore.models.LPAnswerSheetOptionModel;
import com.baijiayun.livecore.models.LPInteractionAwardModel;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.utils.DisplayUtils;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.baijiayun.livecore.wrapper.impl.LPCameraView;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.R;
import com.gl.srpb.ui.dialog.DialogDoubleHelper;
import com.gl.srpb.ui.dialog.SelectDialogFragment;
import com.gl.srpb.ui.dialog.SingleDialogFragment;
import com.gl.srpb.ui.live.BaseLiveFragment;
import com.gl.srpb.ui.live.LiveRoomRouterListener;
import com.gl.srpb.ui.live.adapter.LiveAnswerAdapter;
import com.gl.srpb.ui.live.adapter.LiveChangeLineAdapter;
import com.gl.srpb.ui.live.adapter.LiveChatMessageAdapter;
import com.gl.srpb.ui.live.bean.LiveContentListBean;
import com.gl.srpb.ui.live.bean.LiveCourseDetailBean;
import com.gl.srpb.ui.live.bean.LiveSignBean;
import com.gl.srpb.ui.live.presenter.LivePresenter;
import com.gl.srpb.ui.live.view.LiveView;
import com.gl.srpb.ui.live.chat.MessageSendPresenter;
import com.gl.srpb.ui.live.chat.MessageSentFragment;
import com.gl.srpb.ui.login.LoginActivity;
import com.gl.srpb.ui.recymanager.LinearLayoutWrapManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import androidx.fragment.app.FragmentTransaction;

import app.mvp.BaseDialog;
import app.mvp.LiveRoomPresenter;
import app.mvp.PresenterHost;
import app.util.DialogUtils;
import app.common.core.util.JsonUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.ObjectChecks;
import app.util.SessionHelper;
import app.util.SpUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity serves as the router that chat presenters use to reach the room through
 * getLiveRoom. It is also the click listener for every view wired in initListeners, and the
 * LiveView that presenter reports to; all LiveView callbacks here are empty.
 */
public class LiveRoomActivity extends AppCompatActivity implements LiveRoomRouterListener, View.OnClickListener, LiveView {

    /** Sends the room's logs (entry, raise hand, answers) and its points check to the server. */
    private final LivePresenter presenter = new LivePresenter();

    /**
     * False means the next openAudio call starts publishing and attaches the microphone; true
     * means the next call detaches it and stops. endAudioSpeakMethod forces this back to false
     * without touching the recorder, so each caller stops the recorder itself.
     */
    private boolean audioItemState = false;

    /**
     * Set when the teacher accepts a hand raise or the student accepts an invitation, and cleared
     * by endAudioSpeakMethod. While it is true, the hand button and the camera-area menu refuse to
     * raise a hand.
     */
    private boolean isSpeakingAllowed = false;//是否有音频发言权

    /**
     * Options of the current answer sheet. The same list instance is given to liveAnswerAdapter in
     * initViews and again through setNewData, so toggling isActive on an element changes what the
     * adapter draws after notifyDataSetChanged.
     */
    private List<LPAnswerSheetOptionModel> answerList = new ArrayList<>();
    /**
     * Filled with the texts of the active options when the answer is submitted, and emptied when
     * the teacher ends the sheet. A non-empty list after the option walk is what lets a submission
     * go through.
     */
    private List<String> answerSelList = new ArrayList<>();//答案选择集合

    /**
     * Both entry paths read these from the launch intent in intData. An empty roomId sends the
     * activity down the join-code path; otherwise roomId must parse as a long.
     */
    private String roomId;
    private String memberId;
    private String userName;
    private String userAvatar;
    private String title;
    private String sign;
    /**
     * Parsed with Integer.parseInt in enterRoom, so a missing or non-numeric extra makes that call
     * throw. When the call comes from intData, the exception is caught there and the room is not
     * entered.
     */
    private String user_role;
    private List<IMessageModel> chatList = new ArrayList<>();
    /**
     * Lets the first self-ban emission, which reports the state on entry, pass without a toast;
     * later emissions do toast. reConnectNetwork sets it back to true before re-entering.
     */
    private boolean isFirstJoin = true;//是否是第一次进入房间
    /**
     * Teacher media whose video is on, as tracked by the active-user and media-publish callbacks.
     * It is created in bindViews so those callbacks can clear and search it. A non-empty list is
     * what enables the show/hide video menu.
     */
    private List<IMediaModel> playerVideoModel;
    /**
     * Intent extra keys for the join code and the user name; the other extras are read by literal
     * key in intData.
     */
    private static final String JOIN_CODE= "join_code";
    private static final String USER_NAME= "user_name";
    private LiveRoom liveRoom;
    /**
     * Stream currently rendered into textureView. playAVClose targets it before a different
     * teacher is played, and both branches of setVideoOpen use it.
     */
    private String currentPlayingVideoUserId;//当前正在播放的id
    private LinearLayout ll_audio;
    private TextView tv_audio_name;
    private RelativeLayout rl_all;
    private RelativeLayout rl_chat_empty;
    private TextView tv_zan_name;
    private RelativeLayout rl_playvedio;
    private LinearLayout ll_zan;
    /**
     * Name shown in the speaker banner. setSpeakName sets it and endAudioSpeakMethod clears it;
     * the award callback only shows its banner while this is non-empty.
     */
    private String audioSpeakName="";//当前发言人名字
    /**
     * Plays the same role as isFirstJoin for the whole-class ban stream: the first emission sets
     * state silently.
     */
    private boolean isAllFirstJoin=true;//全体禁言状态是否首次回调
    private RelativeLayout rl_notice;
    private TextView tv_notice_content;
    private TextView tv_notice_read;

    private TextView etMessage,tvLookTeacher;
    private RecyclerView recyChat;
    private LinearLayoutManager mLayoutManager;

    // 教室容器
    private LPVideoView textureView;
    private LPRecorder recorder;
    /**
     * playerLayout holds the remote teacher video and recorderLayout the local camera preview.
     * Both are looked up in onInitSuccess rather than bindViews, so they stay null until a launch
     * succeeds.
     */
    private FrameLayout playerLayout,recorderLayout;
    private LPPlayer player;


    // ppt相关
    private PPTView lppptFragment;
    /**
     * Created lazily by navigateToMessageInput and kept for reuse, together with its presenter.
     */
    private MessageSentFragment messageSentFragment;
    private MessageSendPresenter messageSendPresenter;


    private RecyclerView recyAnswer;
    private LPAnswerModel lpAnswerModel;
    private LiveAnswerAdapter liveAnswerAdapter;
    private TextView tv_cacle_speak;
    private ImageView iv_cancle,iv_handup, iv_ppt, image_empty, main_top_left;
    private LinearLayout ll_title, ll_dialog_answer;

    private TextView tv_title, tv_submit_answer, tv_current_answer, tv_countdown_timer;
    private Context context;
    private View liveview;
    private RxPermissions rxPermissions;
    /**
     * Pixel size for emoji in chat rows: screen density times 32, computed in bindViews before
     * initViews builds the chat adapter. At density 3.0 it is 96.
     */
    private int emojiSize;
    private FrameLayout activity_join_code_ppt;
    private RelativeLayout live_changeline;//切换线路
    private RecyclerView recyLine;
    private LiveChangeLineAdapter liveChangeLineAdapter;
    private LiveChatMessageAdapter adapter;
    /**
     * Holds the teacher's ban on raising hands, as last emitted. When it is true, the hand button
     * only shows a toast.
     */
    private boolean raiseHand = false;
    /**
     * True once a teacher video has been started, and false again after class end. When a media
     * file stops playing, it decides whether the player or the empty placeholder comes back.
     */
    private boolean isStartVedio=false;

    public CompositeDisposable disposables=new CompositeDisposable();
    /**
     * Becomes true when a media-playback event arrives while vedioMediaObservable is still false.
     * The active-user observer then keeps the placeholder up for a teacher video if a media file
     * is playing.
     */
    private boolean playMediaBoolean=false;//媒体播放回调先于在线用户列表到达


    /**
     * Last value from the play-media stream. While true, the teacher video sits in rl_playvedio
     * and taps on the placeholder are ignored.
     */
    private boolean playMediaObservable=false;//是否正在播放媒体文件

    /**
     * Set by the first active-user list. After that, media-playback events no longer set
     * playMediaBoolean.
     */
    private boolean vedioMediaObservable=false;//是否已收到在线用户列表


    /**
     * Reset to false whenever a sheet ends or its timer runs out.
     */
    private boolean isSubmit=false;//是否提交答案
    private boolean isSelfChatForbid = false;
    private boolean forbidAllChat = false;
    private List<IMessageModel> allChatList=new ArrayList<>();

    /**
     * Toggled by the filter button. While it is true, showChatContent keeps only teacher and
     * assistant messages.
     */
    private boolean isLookTeacher = false;//是否是只看老师
    /**
     * Line choices for the switch list. Index 0 is the literal "udp" inserted in onInitSuccess and
     * the rest are CDN tags from the partner config, so a row position is also the index passed to
     * setDownCDNLink. If the config entry can't be read, this ends up null or empty and iv_ppt
     * keeps the panel hidden.
     */
    private List<String> tcpCdnTag=new ArrayList<>();
    /**
     * Answer-sheet countdown. Each setCountDownTimer call replaces it, and it is cancelled on
     * submit, manual close, sheet end or finish.
     */
    private CountDownTimer timer;
    private boolean isClickRollCall = false;
    private DialogDoubleHelper dialog;


    /**
     * Whether the teacher video is shown. setVideoOpen reads it to label its single menu item and
     * flips it after acting.
     */
    private boolean openVedio=true;//老师视频是否打开

    /**
     * The order of the init calls matters. bindViews finds views and computes emojiSize; initViews
     * builds the adapters from them; initListeners hooks the answer adapter created there. The
     * presenter is attached before intData starts the room launch whose success reports to it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Window flags are applied before super.onCreate and setContentView so the first layout
        // pass already runs accelerated, full screen and with the screen kept on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 不恢复系统保存的Fragment状态
        if (bundle != null) {
            // Dropping the saved fragment key stops the FragmentManager from restoring fragments
            // saved by an earlier instance of this activity.
            bundle.remove("android:support:fragments");
        }
        super.onCreate(bundle);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        context = this;
        setContentView(R.layout.activity_live_room);
        bindViews();
        initViews();
        initListeners();
        presenter.attachView(this);
        intData();
    }

    /**
     * Called from both launch callbacks once the SDK has a ready room. The player and the video
     * containers are only set here, so taps that use them assume a launch has succeeded. Most
     * subscriptions are made before their matching requests, such as the active users and the
     * announcement, so the replies reach the observers.
     */
    public void onInitSuccess(LiveRoom room) {
        liveRoom = room;

        // 设置PPT和视频
        recorderLayout = findViewById(R.id.activity_join_code_video);
        // The local camera is rendered as a SurfaceView inside the small video container and
        // becomes the recorder's preview.
        final LPCameraView cameraView = new LPCameraView(this);
        cameraView.setViewType(LPConstants.LPVideoViewType.SURFACE_VIEW);
        recorderLayout.addView(cameraView);
        recorder = liveRoom.getRecorder();//获取推流器
        recorder.setPreview(cameraView);//推流器设置预览窗

        playerLayout = findViewById(R.id.activity_join_code_remote_video);
        player = liveRoom.getPlayer();
        // The PPT view is inserted at index 0 of its container so it draws beneath any children
        // already there. Page numbers are hidden and animated slides are enabled.
        lppptFragment = new PPTView(context);
        lppptFragment.attachLiveRoom(liveRoom);

        lppptFragment.setAnimPPTEnable(true);//设置支持PPT动画
        lppptFragment.hidePageView();//隐藏PPT底部页码
        activity_join_code_ppt.addView(lppptFragment, 0);

        try {
            // If the partner config lacks the entry, the cast yields null and the add throws. A
            // value that isn't an ArrayList throws ClassCastException instead. Either way the
            // catch leaves the line list without an adapter, and iv_ppt keeps it hidden.
            tcpCdnTag= (ArrayList<String>) liveRoom.getPartnerConfig().msConfig.get("live_stream_cdn_list");
            tcpCdnTag.add(0,"udp");
            liveChangeLineAdapter=new LiveChangeLineAdapter(tcpCdnTag);
            recyLine.setAdapter(liveChangeLineAdapter);


            // Row 0 is UDP; any other row switches to the CDN tag at the same index. For a list of
            // udp, A, B, tapping row 2 calls setDownCDNLink(2) and tries tag B. The panel closes
            // before the switch is tried.
            liveChangeLineAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    live_changeline.setVisibility(View.GONE);
                    if(i==0){
                        setDownLinkUDP();
                    }else{
                        setDownCDNLink(i);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each change delivers a message list that replaces allChatList. showChatContent(0) then
        // re-applies the teacher filter without the mode toast. onBackpressureDrop discards
        // emissions the main thread can't keep up with; the handler rebuilds from whatever list
        // arrives, so only the latest delivered one matters.
        this.liveRoom.getChatVM()
                .getObservableOfNotifyDataChange()//得到数据变化的消息
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMessageModel>>() {

                    @Override
                    public void accept(List<IMessageModel> iMessageModels) {
                        allChatList.clear();
                        allChatList.addAll(iMessageModels);
                        showChatContent(0);
                    }
                });

        // Only records the ban, and toasts when it turns on; the hand button reads raiseHand at
        // tap time.
        this.liveRoom.getObservableOfForbidRaiseHand().observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    raiseHand = aBoolean;
                    if (aBoolean) {
                        showToast("老师设置了禁止举手");
                    }
                });

        // The input is locked if the whole class is banned. That is checked first from the
        // forbidAllChat field and otherwise from the room's current status. Only when there is no
        // class ban does the student's own ban decide. For example, lifting the student's own ban
        // while a class ban is on still leaves the banned hint and a disabled input.
        this.liveRoom.getObservableOfIsSelfChatForbid().observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    isSelfChatForbid = aBoolean;
                    LogUtils.e("ffffffff","IsSelfChatForbid//"+aBoolean);
                    if (isFirstJoin) {
                        isFirstJoin = false;
                    } else {
                        showToast(aBoolean ? "您已被禁言" : "您已被解除禁言");
                    }

                    if (forbidAllChat) {
                        etMessage.setHint(forbidAllChat ? "禁止发言" : "我要留言");
                        etMessage.setEnabled(!forbidAllChat);
                    } else {
                        if (liveRoom.getForbidAllChatStatus()) {
                            etMessage.setHint("禁止发言");
                            etMessage.setEnabled(false);
                        } else {
                            etMessage.setHint(aBoolean ? "禁止发言" : "我要留言");
                            etMessage.setEnabled(!aBoolean);
                        }
                    }

                });

        // Mirrors the self-ban handler, with the priority reversed: the student's own ban wins,
        // and only when it is off does the class ban set the hint and the enabled state.
        this.liveRoom.getObservableOfForbidAllChatStatus().observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    forbidAllChat = result.isForbid;
                    LogUtils.e("ffffffff","forbidAllChat//"+forbidAllChat);
                    if(isAllFirstJoin){
                        isAllFirstJoin=false;
                    }else{
                        showToast(forbidAllChat ? "老师开启了全体禁言" : "老师关闭了全体禁言");
                    }
                    if (isSelfChatForbid) {
                        etMessage.setHint(!isSelfChatForbid ? "我要留言" : "禁止发言");
                        etMessage.setEnabled(!isSelfChatForbid);
                    } else {
                        etMessage.setHint(!forbidAllChat ? "我要留言" : "禁止发言");
                        etMessage.setEnabled(!forbidAllChat);
                    }
                });

        // Another login of this account clears the stored credentials and sends the user back to
        // the login screen.
        this.liveRoom.getObservableOfLoginConflict().observeOn(AndroidSchedulers.mainThread()).subscribe(iLoginConflictModel -> showConflictDialog());


        //拿到所有在线主播列表的观察者
        Consumer<List<IMediaModel>> observerActive = new Consumer<List<IMediaModel>>() {
            // Rebuilds playerVideoModel from the active list and marks the list as received.
            // Students in the list get their audio played and are named in the banner. A teacher
            // with video on is played into textureView, and the media flags choose which view is
            // visible.
            @Override
            public void accept(List<IMediaModel> iMediaModels) {
                playerVideoModel.clear();
                vedioMediaObservable=true;
                LogUtils.e("dddddddd00","111111//");
                if (iMediaModels != null) {
                    // An empty list means nobody is publishing, so the placeholder replaces the
                    // player. A null list leaves the views as they were.
                    if(iMediaModels.size()==0){
                        image_empty.setVisibility(View.VISIBLE);
                        playerLayout.setVisibility(View.GONE);
                    }

                    for (IMediaModel item : iMediaModels) {
                        LogUtils.e("dddddddd00","111111//"+item.getUser().getType());

                        // Student entries are co-speakers: their audio is played and the banner
                        // names them. With several students, the last one in the list ends up
                        // named.
                        if (item.getUser().getType().equals(LPConstants.LPUserType.Student)) {
                            ll_audio.setVisibility(View.VISIBLE);
                            player.playAudio(item.getUser().getUserId());
                            setSpeakName(item.getUser().getName());
                        }

                        LogUtils.e("dddddddd00","111111//"+item.isVideoOn()+"//"+item.getUser().getUserId());

                        if (item.getUser().getType().equals(LPConstants.LPUserType.Teacher)) {
                            // Teacher video on: the entry is recorded, video is marked as started,
                            // its id is remembered and it is rendered. If a media file is playing
                            // and its event arrived before this list (playMediaBoolean), the
                            // placeholder stays up; in every other case the player is shown.
                            if(item.isVideoOn()){
                                playerVideoModel.add(item);
                                isStartVedio=true;
                                currentPlayingVideoUserId=item.getUser().getUserId();
                                player.playVideo(item.getUser().getUserId(), textureView);
                                if(playMediaObservable){
                                    if(playMediaBoolean){
                                        image_empty.setVisibility(View.VISIBLE);
                                        playerLayout.setVisibility(View.GONE);
                                    }else{
                                        image_empty.setVisibility(View.GONE);
                                        playerLayout.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    image_empty.setVisibility(View.GONE);
                                    playerLayout.setVisibility(View.VISIBLE);
                                }

                            }else {
                                // Teacher video off shows the placeholder only when no media file
                                // is playing, because during playback the video view lives in
                                // rl_playvedio.
                                if(!playMediaObservable){
                                    image_empty.setVisibility(View.VISIBLE);
                                    playerLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        };
        //监听在线用户列表
        this.liveRoom.getSpeakQueueVM().getObservableOfActiveUsers().subscribe(observerActive);
        //请求列表更新
        this.liveRoom.getSpeakQueueVM().requestActiveUsers();

        //监听媒体文件播放
        setMediaPlayObservable();

        //获取老师或者助教以及学生的音视频流变化的回调接口，主要用于媒体流的渲染展示
        this.liveRoom.getSpeakQueueVM().getObservableOfMediaPublish().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IMediaModel>() {
                    // Handles a per-user stream change. mediaModel is the tracked entry for the
                    // same user, or null if there is none. A user id of "-1" takes the teacher
                    // path whatever its user type.
                    @Override
                    public void accept(IMediaModel iMediaModel) {
                        String userId = iMediaModel.getUser().getUserId();
                        IMediaModel mediaModel = getVideoMediaById(userId);
                        if (LPConstants.LPUserType.Teacher.equals(iMediaModel.getUser().getType())||"-1".equals(userId)) {
                            if (iMediaModel.isVideoOn()) {
                                // contains(mediaModel) is false for an untracked user, since
                                // mediaModel is then null. A new teacher stream stops the previous
                                // one, takes textureView out of both containers it can sit in, and
                                // re-adds it to playerLayout before playing. A View that still has
                                // a parent can't be added again.
                                if (!playerVideoModel.contains(mediaModel)) {
                                        playerVideoModel.add(iMediaModel);
                                        isStartVedio=true;
                                        if(!TextUtils.isEmpty(currentPlayingVideoUserId)) player.playAVClose(currentPlayingVideoUserId);
                                        playerLayout.removeView(textureView);
                                        rl_playvedio.removeView(textureView);
                                        playerLayout.addView(textureView);
                                        currentPlayingVideoUserId=iMediaModel.getUser().getUserId();
                                        player.playVideo(currentPlayingVideoUserId, textureView);

                                        image_empty.setVisibility(View.GONE);
                                        playerLayout.setVisibility(View.VISIBLE);
                                } else {
                                        // The stream is already tracked, so it is played again
                                        // into the same view without moving it.
                                        currentPlayingVideoUserId=iMediaModel.getUser().getUserId();
                                        player.playVideo(currentPlayingVideoUserId, textureView);
                                        image_empty.setVisibility(View.GONE);
                                        playerLayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Turning video off for a tracked teacher only matters after a
                                // video was started. With mix mode on, only the "-1" user brings
                                // back the placeholder and other users keep the player visible.
                                // With mix mode off, the placeholder always returns.
                                if(playerVideoModel.contains(mediaModel)) {
                                    if(isStartVedio){
                                        if(liveRoom.getSpeakQueueVM().isMixModeOn()){
                                            if("-1".equals(userId)){
                                                image_empty.setVisibility(View.VISIBLE);
                                                playerLayout.setVisibility(View.GONE);
                                            }else{
                                                image_empty.setVisibility(View.GONE);
                                                playerLayout.setVisibility(View.VISIBLE);
                                            }
                                        }else{
                                            image_empty.setVisibility(View.VISIBLE);
                                            playerLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            }
                        } else if (LPConstants.LPUserType.Student.equals(iMediaModel.getUser().getType())) {
                            // A student with both tracks off hides the banner. A student with
                            // audio only gets the audio played and the banner naming them.
                            if (!iMediaModel.isVideoOn() && !iMediaModel.isAudioOn()) {
                                ll_audio.setVisibility(View.GONE);
                            }

                            if (!iMediaModel.isVideoOn() && iMediaModel.isAudioOn()) {
                                ll_audio.setVisibility(View.VISIBLE);
                                player.playAudio(iMediaModel.getUser().getUserId());
                                setSpeakName(iMediaModel.getUser().getName());
                            }
                        }
                    }
                });

        //更新学生发言音频更换
        this.liveRoom.getSpeakQueueVM().getObservableOfMixModeMediaPublish().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IMediaModel>() {
                    @Override
                    public void accept(IMediaModel iMediaModel) throws Exception {
                        LogUtils.e("ddddddd",iMediaModel.getUser().getType()+"//"+iMediaModel.getUser().getName());
                        LogUtils.e("ddddddd",liveRoom.getSpeakQueueVM().isMixModeOn()+"//"+iMediaModel.isVideoOn()+"//"+iMediaModel.isAudioOn());

                        // Acts only in mix mode and only for students. It changes the banner and
                        // starts no playback.
                        if(liveRoom.getSpeakQueueVM().isMixModeOn() && LPConstants.LPUserType.Student.equals(iMediaModel.getUser().getType())){
                            if(!iMediaModel.isVideoOn() && !iMediaModel.isAudioOn()){
                                ll_audio.setVisibility(View.GONE);
                            }
                            if(!iMediaModel.isVideoOn() && iMediaModel.isAudioOn()){
                                ll_audio.setVisibility(View.VISIBLE);
                                setSpeakName(iMediaModel.getUser().getName());

                            }
                        }

                    }
                });

        // Requests the list again and adds a second observer on the main thread. That observer
        // ignores the emitted list and reads the view model's current list through
        // getActiveUserList, which only touches the mix-mode banner.
        this.liveRoom.getSpeakQueueVM().requestActiveUsers();
        this.liveRoom.getSpeakQueueVM().getObservableOfActiveUsers().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMediaModel>>() {
                    @Override
                    public void accept(List<IMediaModel> iMediaModels) throws Exception {
                        //更新学生发言音频更换
                        getActiveUserList();

                    }
                });


        //监听媒体流控制
        this.liveRoom.getSpeakQueueVM().getObservableOfMediaControl().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IMediaControlModel>() {
                    @Override
                    public void accept(IMediaControlModel iMediaControlModel) {
                        // An agreed control with both audio and video off ends the student's
                        // speaking; a control that isn't agreed means the teacher ended it. Both
                        // tear down in the same order: stop publishing, then detach audio, then
                        // detach video, each only if active. An agreed control with a track on
                        // changes nothing here.
                        if (iMediaControlModel.isApplyAgreed()) {
                            if (!iMediaControlModel.isVideoOn() && !iMediaControlModel.isAudioOn()) {
                                endAudioSpeakMethod();
                                if (liveRoom.getRecorder().isPublishing())
                                    liveRoom.getRecorder().stopPublishing();
                                if (liveRoom.getRecorder().isAudioAttached())
                                    liveRoom.getRecorder().detachAudio();
                                if (liveRoom.getRecorder().isVideoAttached())
                                    liveRoom.getRecorder().detachVideo();
                            }
                        } else if (!iMediaControlModel.isApplyAgreed()) {
                            showToast("老师结束了你的发言");
                            endAudioSpeakMethod();
                            if (liveRoom.getRecorder().isPublishing())
                                liveRoom.getRecorder().stopPublishing();
                            if (liveRoom.getRecorder().isAudioAttached())
                                liveRoom.getRecorder().detachAudio();
                            if (liveRoom.getRecorder().isVideoAttached())
                                liveRoom.getRecorder().detachVideo();

                        }
                    }


                });
        //监听是否同意学生的发言请求
        this.liveRoom.getSpeakQueueVM().getObservableOfSpeakResponse().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IMediaControlModel>() {
                    // Reply to a hand raise; replies about non-students are ignored. Agreement
                    // sets isSpeakingAllowed and calls openAudio, which publishes and attaches the
                    // microphone only when audioItemState is false. Refusal resets the hand icon.
                    @Override
                    public void accept(IMediaControlModel iMediaControlModel) {
                        LogUtils.e("ddddddd11",iMediaControlModel.getUser().getUserId()+"//"+iMediaControlModel.getUser().getType()+"//"+liveRoom.getCurrentUser().getUserId());
                        //用户类型
                        if (!iMediaControlModel.getUser().getType().equals(LPConstants.LPUserType.Student)) return;
                        //判断老师是否同意发言
                        if (iMediaControlModel.isApplyAgreed()) {
                            showToast("老师同意发言，已进入发言状态");
                            isSpeakingAllowed = true;

                            openAudio();
                            ll_audio.setVisibility(View.VISIBLE);
                            tv_cacle_speak.setVisibility(View.VISIBLE);
                            setSpeakName(iMediaControlModel.getUser().getName());
                        } else {
                            showToast("老师未同意发言，请稍后再试");
                            iv_handup.setImageResource(R.mipmap.ic_ydzbkzbym_js);
                            isSpeakingAllowed = false;

                        }
                    }
                });

        //公告的变化回调
        this.liveRoom.getObservableOfAnnouncementChange().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IAnnouncementModel>() {
                    // Only a non-empty announcement opens the panel; an empty one leaves the panel
                    // as it was, and only tv_notice_read closes it. The scrolling movement method
                    // lets long text scroll inside the view.
                    @Override
                    public void accept(IAnnouncementModel iAnnouncementModel) {
                        if(!TextUtils.isEmpty(iAnnouncementModel.getContent())){
                            rl_notice.setVisibility(View.VISIBLE);
                            tv_notice_content.setText(iAnnouncementModel.getContent());
                            tv_notice_content.setMovementMethod(ScrollingMovementMethod.getInstance());
                        }
                    }
                });

        // Requested after the subscription above so the current announcement reaches it.
        this.liveRoom.requestAnnouncement();
        //开课
        this.liveRoom.getObservableOfClassStart().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            // The follow-up toast is posted 3000 ms later through a Handler created on the main
            // thread, since the callback itself runs there after observeOn.
            @Override
            public void accept(Integer integer) {
                showToast("开始上课\n");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToast("老师开启了麦克风和摄像头\n");
                    }
                }, 3000);
            }
        });
        //下课
        this.liveRoom.getObservableOfClassEnd().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    // Class end clears isStartVedio, so a later media stop shows the placeholder,
                    // and hides the player now. A toast follows after 3 s. After 1 s, the string
                    // "liveRoom" is posted on the default EventBus for any subscriber of String
                    // events.
                    @Override
                    public void accept(Integer integer) {
                        showToast("下课啦\n");
                        isStartVedio=false;
                        image_empty.setVisibility(View.VISIBLE);
                        playerLayout.setVisibility(View.GONE);


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast("老师关闭了麦克风和摄像头\n");
                            }
                        }, 3000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post("liveRoom");
                            }
                        }, 1000);
                    }
                });

        //处理debug信息
        this.liveRoom.getObservableOfDebug().observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // A debug command of type logout removes the student from the room; see handleCommand.
            handleCommand(data);
        });

        // Only logs the link type the player reports, for example after a line switch.
        this.player.getObservableOfLinkType().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LPConstants.LPLinkType>() {
            @Override
            public void accept(LPConstants.LPLinkType lpLinkType) {
                LogUtils.e("fffffff",lpLinkType.getType()+"////");

            }
        });

        this.liveRoom.setOnLiveRoomListener(new OnLiveRoomListener() {
            // Code -1 shows the SDK's message and -11 opens the reconnect dialog; every other code
            // is only logged.
            @Override
            public void onError(LPError error) {
                LogUtils.e("ddddddddd11111",error.getMessage()+"//"+error.getCode());
                switch ((int) error.getCode()) {
                    case -1:
                        showToast(error.getMessage());
                        break;
                    case -11:
                        reConnectNetwork();
                        break;
                    default:
                        break;

                }

            }
        });

        recorderLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the local video area offers a one-item raise-hand menu to a student who
                // isn't speaking. Unlike iv_handup, this path requests no permissions, checks no
                // ban or speaker limit and sends no presenter log.
                if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student && !isSpeakingAllowed) {
                    new AlertDialog.Builder(LiveRoomActivity.this)
                            .setTitle("菜单")
                            .setItems(new String[]{"举手"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    liveRoom.getSpeakQueueVM().requestSpeakApply(null);
                                }
                            })
                            .show();
                }

            }
        });

        // One LPVideoView renders every teacher stream. It starts in playerLayout, and
        // setMediaPlayObservable moves it to rl_playvedio during media playback.
        textureView = new LPVideoView(this);
        playerLayout.addView(textureView);
        playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 21 the tap does nothing. Otherwise the menu is offered only while a
                // teacher video is tracked.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }
                if(playerVideoModel != null && playerVideoModel.size()>0){
                    setVideoOpen();
                }
            }
        });

        //点赞
        this.liveRoom.getObservableOfAward().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LPInteractionAwardModel>() {
                    @Override
                    public void accept(LPInteractionAwardModel interactionAwardModel) {

                        // The award banner names the current speaker and hides again after 2000
                        // ms. With no speaker named, nothing is shown.
                        if(!TextUtils.isEmpty(audioSpeakName)){
                            tv_zan_name.setText("为"+audioSpeakName);
                            ll_zan.setVisibility(View.VISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ll_zan.setVisibility(View.GONE);
                                }
                            }, 2000);
                        }
                    }
                });

        // 答题开始
        this.liveRoom.getToolBoxVM().getObservableOfAnswerStart().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LPAnswerModel>() {
                    @Override
                    public void accept(LPAnswerModel answerStartRes) {
                        // 显示弹框 开始答题
                        showToast("开始答题");

                        // setCountDownTimer treats the sheet's duration as seconds. The options
                        // replace answerList's contents in place, so the adapter keeps the same
                        // list object, and setSubmitAnswer(false) reopens selection.
                        lpAnswerModel = answerStartRes;
                        ll_dialog_answer.setVisibility(View.VISIBLE);
                        setCountDownTimer(answerStartRes.duration);
                        answerList.clear();
                        answerList.addAll(answerStartRes.options);
                        liveAnswerAdapter.setSubmitAnswer(false);
                        liveAnswerAdapter.setNewData(answerList);
                    }
                });

        // 答题结束
        this.liveRoom.getToolBoxVM().getObservableOfAnswerEnd().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LPAnswerEndModel>() {
                    // Returns the sheet to its unsubmitted look: timer stopped, selections
                    // cleared, submit button and countdown shown, correct-answer line and liveview
                    // hidden, isSubmit false.
                    @Override
                    public void accept(LPAnswerEndModel answerEndRes) {
                        showToast("答题结束");
                        // 隐藏答题布局
                        ll_dialog_answer.setVisibility(View.GONE);
                        if(timer!=null){
                            timer.cancel();
                        }

                        if(answerSelList != null && answerSelList.size() >0){
                            answerSelList.clear();
                        }
                        tv_submit_answer.setVisibility(View.VISIBLE);
                        tv_countdown_timer.setVisibility(View.VISIBLE);
                        tv_current_answer.setVisibility(View.GONE);
                        liveview.setVisibility(View.GONE);
                        isSubmit=false;
                    }
                });

        // 老师邀请发言
        this.liveRoom.getObservableOfSpeakInvite().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LPSpeakInviteModel>() {
            @Override
            public void accept(LPSpeakInviteModel lpSpeakInviteModel) {
                LogUtils.e("ddddddddddd",lpSpeakInviteModel.invite+"//");
                // An invite of 1 is an invitation: the three permissions are requested and the
                // dialog appears only if all of them are granted. An invite of 0 cancels: speaking
                // ends, audio is detached and publishing stops. Any other value only resets the
                // speaking UI and leaves the recorder alone.
                int invite = lpSpeakInviteModel.invite;
                if (invite == 1){
                    rxPermissions.request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean grant) throws Exception {
                                    if(grant){
                                        InvitedSpeakersDialog();
                                    }else {
                                        DialogUtils.showToastMessage(LiveRoomActivity.this,"您已经拒绝了读写权限，有可能会影响您的正常使用" , 0);
                                    }
                                }
                            });

                } else if (invite == 0){
                    //取消发言
                    endAudioSpeakMethod();
                    if (liveRoom.getRecorder().isAudioAttached())
                        liveRoom.getRecorder().detachAudio();
                    if (liveRoom.getRecorder().isPublishing())
                        liveRoom.getRecorder().stopPublishing();


                } else {
                    //结束发言
                    endAudioSpeakMethod();
                }
            }
        });
    }

    /**
     * Every toast in this class goes through here, with the activity context and 0 as the last
     * argument.
     */
    private void showToast(String str) {
        DialogUtils.showToastMessage(context, str, 0);
    }

    /**
     * The fragment and its presenter are built once and reused. If the fragment is already added,
     * the call returns so a second tap doesn't show it twice. The router and view binding are
     * refreshed before each show.
     */
    private void navigateToMessageInput() {
        if (messageSentFragment == null) {
            messageSentFragment = MessageSentFragment.newInstance(memberId);
        }
        if (messageSendPresenter == null) {
            messageSendPresenter = new MessageSendPresenter(messageSentFragment);
        }
        if (messageSentFragment.isAdded()) return;
        messageSendPresenter.setView(messageSentFragment);
        bindVP(messageSentFragment, messageSendPresenter);
        showDialogFragment(messageSentFragment);
    }

    /**
     * Gives the presenter this activity as its router, then hands the presenter to the view. The
     * view's presenter can then reach the room through getLiveRoom.
     */
    private <V extends PresenterHost, P extends LiveRoomPresenter> void bindVP(V v, P p) {
        p.setRouter(this);
        v.setPresenter(p);
    }

    public void showDialogFragment(BaseLiveFragment dialogFragment) {
        // The tag joins the class name with the instance hash code. Each instance therefore gets
        // its own tag, and the dismiss listener can find the same fragment again.
        dialogFragment.show(getSupportFragmentManager().beginTransaction(), dialogFragment.getClass().getSimpleName() + dialogFragment.hashCode());
        // Runs the show transaction now, so that getDialog returns the dialog before the dismiss
        // listener is attached.
        getSupportFragmentManager().executePendingTransactions();
        dialogFragment.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismiss, the fragment is removed from the manager unless the activity is
                // finishing. commitAllowingStateLoss lets this commit run even after instance
                // state has been saved.
                if (isFinishing()) {
                    return;
                }
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();

                Fragment f = getSupportFragmentManager().findFragmentByTag(dialogFragment.getClass().getSimpleName() + dialogFragment.hashCode());
                if (f != null) {
                    t.remove(f);
                }
                t.commitAllowingStateLoss();
            }
        });
    }

    @Override
    public LiveRoom getLiveRoom() {
        // Presenters bound through bindVP get the room here. enterRoom sets it when the SDK call
        // returns, and onInitSuccess sets it again with the launched room.
        ObjectChecks.checkNotNull(liveRoom);
        return liveRoom;
    }



    //联通网络
    private void reConnectNetwork() {
        // Shows a dialog that can't be cancelled. The left button closes the activity; the right
        // one leaves the room and enters it again by the same extras as at start.
        SelectDialogFragment.newInstance(
                "网络连接错误，当前无网络",
                "取消",
                "重连",
                new BaseDialog.DualButtonListener() {
                    @Override
                    public void OnLeftClicked(BaseDialog dialog) {
                        finish();
                    }

                    @Override
                    public void OnRightClicked(BaseDialog dialog, String selectedItem) {
                        // Reconnect is attempted even when no network is found; the toast is only
                        // a warning. The PPT view is destroyed before quitRoom, and the room is
                        // entered again through the same path that was used at start.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            showToast("网络错误,清稍后重试");
                        }
                        // Resetting both first-join flags means the new room's first ban emissions
                        // don't produce toasts again.
                        isFirstJoin=true;
                        isAllFirstJoin=true;
                        if (lppptFragment != null) {
                            lppptFragment.destroy();
                            lppptFragment.removeAllViews();
                        }
                        liveRoom.quitRoom();
                        if (TextUtils.isEmpty(roomId)) {
                            enter(getIntent().getStringExtra(JOIN_CODE), userName);
                        } else {
                            enter(roomId, userName, userAvatar, sign);
                        }

                    }
                }
        ).setCanCancel(false).show(LiveRoomActivity.this);
    }

    //账号在其他设备登录
    private void showConflictDialog() {
        // Stored user data and the listed preference keys are cleared before the dialog shows, so
        // they are gone even if the button is never tapped. The button opens the login screen with
        // currentItem 66 and closes this activity.
        SessionHelper.clearUserData(context);
        SpUtils.putString(context, "phone", "");
        SpUtils.putString(context, "sessionKey", "");
        SpUtils.putString(context, "pwd", "");
        SpUtils.putString(context, "userCount", "");
        SpUtils.putString(context, "userSin", "");
        SingleDialogFragment.newInstance(
                "您的账号已在其他设备登录！",
                "确定",
                "温馨提示",
                new BaseDialog.ButtonClickListener() {
                    @Override
                    public void OnButtonClicked(BaseDialog dialog) {
                        startActivity(new Intent(context, LoginActivity.class).putExtra("currentItem", 66));
                        finish();
                    }
                }
        ).setCanCancel(false).show(this);
    }

    /**
     * 处理debug消息
     */
    private void handleCommand(LPResRoomDebugModel model) throws Exception {
        // Acts only on a debug payload whose command_type is "logout": the room is quit and a
        // dialog that can't be cancelled closes the activity from its button. Payloads without the
        // key, or with any other command, are ignored.
        if (model != null && model.data!=null) {

            if (!JsonUtils.hasKey(model.data,"command_type"))return;

            String operateFrom = model.data.get("command_type").getAsString();
            if ("logout".equals(operateFrom)) {
                if(liveRoom!=null)liveRoom.quitRoom();
                SingleDialogFragment.newInstance(
                        "您被请出教室",
                        "知道了",
                        "温馨提示",
                        new BaseDialog.ButtonClickListener() {
                            @Override
                            public void OnButtonClicked(BaseDialog dialog) {
                                finish();
                            }
                        }
                ).setCanCancel(false).show(this);

            }
        }
    }



    /**
     * 查找指定媒体流
     *
     * @param id 媒体流ID
     */
    private IMediaModel getVideoMediaById(String id) {
        // Linear search of playerVideoModel by user id. Returns null when no tracked teacher
        // stream matches.
        for (IMediaModel item : playerVideoModel) {
            if (item.getUser().getUserId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 打开或关闭老师视频
     */
    private void setVideoOpen() {
        // Builds a one-item menu whose label follows openVedio. Hiding closes the stream, removes
        // textureView from playerLayout and adds it back, then plays audio only. Showing closes
        // and re-adds the view the same way, then plays video. Exceptions thrown while building
        // the dialog are printed and dropped.
        try {
            final String[] items = new String[1];
            items[0]="";

            if(openVedio){
                items[0] = "关闭视频";
            }else{
                items[0] = "打开视频";
            }

            new AlertDialog.Builder(LiveRoomActivity.this).setTitle("设置").setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    if (openVedio) {

                        image_empty.setVisibility(View.VISIBLE);
                        playerLayout.setVisibility(View.GONE);
                        player.playAVClose(currentPlayingVideoUserId);
                        playerLayout.removeView(textureView);
                        playerLayout.addView(textureView);
                        player.playAudio(currentPlayingVideoUserId);
                        openVedio=false;
                        showToast("已关闭老师视频");
                    } else {

                        LogUtils.e("ddddddd",currentPlayingVideoUserId+"//");
                        player.playAVClose(currentPlayingVideoUserId);
                        playerLayout.removeView(textureView);
                        playerLayout.addView(textureView);
                        player.playVideo(currentPlayingVideoUserId, textureView);

                        image_empty.setVisibility(View.GONE);
                        playerLayout.setVisibility(View.VISIBLE);
                        openVedio=true;
                        showToast("已打开老师视频");
                    }

                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to TCP with the CDN tag at this position. On success the adapter marks that row as
     * selected; otherwise the room refuses and a toast says so. An out-of-range position or a
     * missing player is caught and printed.
     */
    public void setDownCDNLink(int position) {
       try{

           boolean b = liveRoom.getPlayer().setLinkTypeTcpWithCdn(tcpCdnTag.get(position));
           if(b) {
               liveChangeLineAdapter.setSubmitAnswer(position);
               showToast("线路切换成功");
           } else showToast("该房间不能切换链路类型");
       } catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * 默认线路
     */
    public void setDownLinkUDP() {

        // Handles row 0 of the line list through the player field set in onInitSuccess. Row 0 is
        // marked in the adapter only when the switch is accepted.
        boolean b = player.setLinkType(LPConstants.LPLinkType.UDP);
        if(b) {
            showToast("线路切换成功");
            liveChangeLineAdapter.setSubmitAnswer(0);
        } else showToast("该房间不能切换链路类型");
    }


    /**
     * Shown after an invitation's permissions are granted. Cancel only closes the dialog. Agree
     * first checks the speaker limit; if there is room, it marks the student as speaking, sets the
     * raised-hand icon, opens audio through openAudio and names the current user in the banner.
     */
    private void InvitedSpeakersDialog() {

        final DialogDoubleHelper dialog = new DialogDoubleHelper(context);
        dialog.setCancelable(false);
        dialog.setTitleVisable(false);
        dialog.setMsgTxt("老师邀请你发言哦～");
        dialog.setLeftTxt("取消");
        dialog.setRightTxt("同意");
        dialog.setLeftTxtColor("#FF999999");
        dialog.setRightTxtColor("#FFFFBD00");
        dialog.setDialogOnclickListener(new DialogDoubleHelper.DialogDoubleHelperOnclickListener() {
            @Override
            public void setLeftOnClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setRightOnClickListener(Dialog dialog) {
                dialog.dismiss();
                if (liveRoom.getSpeakQueueVM().isSpeakersFull()) {
                    showToast("发言人数已达上限");
                    return;
                }

                isSpeakingAllowed = true;
                iv_handup.setImageResource(R.mipmap.ic_ydzbkzbj_js);
                openAudio();
                ll_audio.setVisibility(View.VISIBLE);
                tv_cacle_speak.setVisibility(View.VISIBLE);
                setSpeakName(liveRoom.getCurrentUser().getName());
                showToast("麦克风已打开");
            }
        });
        dialog.show();

    }

    /**
     * Reads all launch extras and picks the entry path. With no roomId, the join code under
     * JOIN_CODE is used; otherwise the numeric room id with avatar and sign. Any exception, such
     * as a non-numeric roomId or user_role, is printed and the room is not entered.
     */
    private void intData() {
        try {
            String jsonCode = getIntent().getStringExtra(JOIN_CODE);
            userName = getIntent().getStringExtra(USER_NAME);
            roomId = getIntent().getStringExtra("roomId");
            memberId= getIntent().getStringExtra("memberId");
            user_role= getIntent().getStringExtra("user_role");
            userAvatar = getIntent().getStringExtra("userAvatar");
            sign = getIntent().getStringExtra("sign");
            title = getIntent().getStringExtra("title");
            tv_title.setText(title);
            LogUtils.e("ddddddddd", userName + "//" + roomId + "//" + userAvatar);

            if (TextUtils.isEmpty(roomId)) {
                enter(jsonCode, userName);
            } else {
                enter(roomId, userName, userAvatar, sign);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void enterRoom(final Context context, long roomId, final String userNme, String userAvatar, String sign) {

        // The signed entry model always declares a Student and carries the parsed user_role and
        // memberId. The room returned by LiveSDK.enterRoom is stored at once, before the launch
        // finishes.
        final LPSignEnterRoomModel builder = new LPSignEnterRoomModel(roomId, userNme, memberId, userAvatar, Integer.parseInt(user_role), LPConstants.LPUserType.Student, sign);
        LogUtils.e("ddddddd", roomId+"//"+memberId+"//"+ userNme+"//"+ LPConstants.LPUserType.Student+"//"+ userAvatar);

        liveRoom = LiveSDK.enterRoom(context, builder, new LPLaunchListener() {
            @Override
            public void onLaunchSteps(int step, int totalSteps) {
                LogUtils.i("init steps", "step:" + step + "/" + totalSteps);
            }

            @Override
            public void onLaunchError(LPError error) {
                // Launch error -1 opens the reconnect dialog and -21 shows the removed-from-class
                // dialog; any other error shows its own message. These dialogs can't be cancelled
                // and close the activity from their button.
                LogUtils.e("error", error.getCode() + " " + error.getMessage());
                if (-1L == error.getCode())
                    reConnectNetwork();
                else if (-21L == error.getCode()){
                    SingleDialogFragment.newInstance(
                            "您被请出教室",
                            "知道了",
                            "温馨提示",
                            new BaseDialog.ButtonClickListener() {
                                @Override
                                public void OnButtonClicked(BaseDialog dialog) {
                                    finish();
                                }
                            }
                    ).setCanCancel(false).show(LiveRoomActivity.this);

                } else
                    SingleDialogFragment.newInstance(
                            error.getMessage(),
                            "知道了",
                            "温馨提示",
                            new BaseDialog.ButtonClickListener() {
                                @Override
                                public void OnButtonClicked(BaseDialog dialog) {
                                    finish();
                                }
                            }
                    ).setCanCancel(false).show(LiveRoomActivity.this);


            }

            @Override
            public void onLaunchSuccess(LiveRoom liveRoom) {
                // On success the hand button appears and the room is wired up. Entry is then
                // logged with status "1" and the points check is requested. After 3 s the title
                // bar's visibility flips, hiding it if it was showing.
                iv_handup.setVisibility(View.VISIBLE);
                onInitSuccess(liveRoom);
                presenter.putEnterLiveRoomData(LiveRoomActivity.this.roomId, "1", memberId, memberId);
                presenter.putCheckAddRoomData(LiveRoomActivity.this.roomId, memberId);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_title.setVisibility(ll_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    }
                }, 3000);

            }
        });
    }

    /**
     * Entry by room id. Long.parseLong throws if roomId isn't numeric.
     */
    private void enter(String roomId, String userName, String userAvatar, String sign) {
        enterRoom(this, Long.parseLong(roomId), userName,userAvatar,sign);
    }

    private void enter(String jsonCode, String userName) {
        enterRoom(this, jsonCode, userName);
    }

    /**
     * Join-code entry: the SDK takes the code directly. Errors only toast their message and leave
     * the activity open. Success wires the room and flips the title after 3 s, like the signed
     * path, but sends nothing to presenter.
     */
    public void enterRoom(final Context context, String jsonCode, String userName) {
        liveRoom = LiveSDK.enterRoom(context, jsonCode, new LPLaunchListener() {
            @Override
            public void onLaunchSteps(int step, int totalSteps) {
                LogUtils.i("init steps", "step:" + step + "/" + totalSteps);
            }

            @Override
            public void onLaunchError(LPError error) {
                LogUtils.e("error", error.getCode() + " " + error.getMessage());
                Toast.makeText(LiveRoomActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLaunchSuccess(LiveRoom liveRoom) {
                iv_handup.setVisibility(View.VISIBLE);
                onInitSuccess(liveRoom);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_title.setVisibility(ll_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                    }
                }, 3000);
            }
        });
    }


    /**
     * Permissions are requested first. The chat list then uses a wrapping layout manager over the
     * shared chatList, the answer options lie horizontally over answerList, and the line list gets
     * a vertical manager; its adapter is set later in onInitSuccess.
     */
    private void initViews() {
        rxPermissions = new RxPermissions(this);
        initCheckPersimission();

        adapter = new LiveChatMessageAdapter(context, chatList, emojiSize);
        mLayoutManager = new LinearLayoutWrapManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置布局管理器
        recyChat.setLayoutManager(mLayoutManager);
        recyChat.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyAnswer.setLayoutManager(layoutManager);
        liveAnswerAdapter = new LiveAnswerAdapter(answerList);
        recyAnswer.setAdapter(liveAnswerAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyLine.setLayoutManager(manager);
    }

    private void bindViews() {
        // emojiSize and playerVideoModel are set here before anything reads them. context was
        // already assigned in onCreate.
        emojiSize = (int) (DisplayUtils.getScreenDensity(context) * 32.0F);
        playerVideoModel = new ArrayList<>();
        rl_all = findViewById(R.id.rl_all);
        rl_chat_empty = findViewById(R.id.rl_chat_empty);



        //引入ppt
        activity_join_code_ppt = findViewById(R.id.activity_join_code_ppt);

        rl_playvedio = findViewById(R.id.rl_playvedio);
        rl_notice = findViewById(R.id.rl_notice);
        tv_notice_content = findViewById(R.id.tv_notice_content);
        tv_notice_read = findViewById(R.id.tv_notice_read);
        tv_notice_read = findViewById(R.id.tv_notice_read);

        tv_zan_name = findViewById(R.id.tv_zan_name);
        ll_zan = findViewById(R.id.ll_zan);
        etMessage = findViewById(R.id.tv_edit_message);
        tvLookTeacher=findViewById(R.id.text_look_teacher);
        recyChat = findViewById(R.id.recy_chat);
        recyAnswer = findViewById(R.id.recy_answer);

        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        main_top_left = findViewById(R.id.main_top_left);
        image_empty = (ImageView) findViewById(R.id.image_empty);
        ll_dialog_answer = (LinearLayout) findViewById(R.id.ll_dialog_answer);
        ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
        tv_audio_name = (TextView) findViewById(R.id.tv_audio_name);
        tv_submit_answer = (TextView) findViewById(R.id.tv_submit_answer);
        tv_current_answer = (TextView) findViewById(R.id.tv_current_answer);
        tv_countdown_timer = (TextView) findViewById(R.id.tv_countdown_timer);
        tv_cacle_speak = (TextView) findViewById(R.id.tv_cacle_speak);
        liveview = findViewById(R.id.view);
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        iv_handup = (ImageView) findViewById(R.id.iv_handup);
        iv_ppt = (ImageView) findViewById(R.id.iv_ppt);
        live_changeline = findViewById(R.id.live_changeline);
        recyLine = findViewById(R.id.recy_line);


        // Hidden until a launch succeeds, so a hand can't be raised before the room is ready.
        iv_handup.setVisibility(View.GONE);

    }
    /**
     * s is the sheet duration in seconds. The text starts at the raw number, then each 1000 ms
     * tick shows the remaining whole seconds through TimeUtils.formatDuration. For s = 30, the
     * first tick fires at once with about 30000 ms left, showing 30, and onFinish runs after 30000
     * ms.
     */
    private void setCountDownTimer(long s){
        tv_countdown_timer.setText(""+s);
        timer = new CountDownTimer(s * 1000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {//计时时候显示
                tv_countdown_timer.setText("" + TimeUtils.formatDuration(millisUntilFinished / 1000));
            }

            // Running out of time hides the sheet and restores the unsubmitted look, the same way
            // the sheet-end callback does.
            @Override
            public void onFinish() {         //计时完毕时触发
                // 隐藏答题布局
                ll_dialog_answer.setVisibility(View.GONE);
                if(timer!=null){
                    timer.cancel();
                }
                tv_submit_answer.setVisibility(View.VISIBLE);
                tv_countdown_timer.setVisibility(View.VISIBLE);
                tv_current_answer.setVisibility(View.GONE);
                liveview.setVisibility(View.GONE);
                isSubmit=false;
            }
        };
        timer.start();

    }

    //获取所有在麦克风列表
    private void getActiveUserList() {
        // 从麦列表中获取老师和助教，和学生
        List<IMediaModel> mediaModelList = liveRoom.getSpeakQueueVM().getActiveUserList();
        // Only mix mode and students matter here. Each student updates the banner in list order,
        // so with several audio-only students the last one is named.
        if (mediaModelList != null && mediaModelList.size() > 0) {
            for (IMediaModel item : mediaModelList) {

                if(liveRoom.getSpeakQueueVM().isMixModeOn() && LPConstants.LPUserType.Student.equals(item.getUser().getType())){
                    if(!item.isVideoOn() && !item.isAudioOn()){
                        ll_audio.setVisibility(View.GONE);
                    }
                    if(!item.isVideoOn() && item.isAudioOn()){
                        ll_audio.setVisibility(View.VISIBLE);
                        setSpeakName(item.getUser().getName());

                    }
                }

            }
        }

    }


    //监听媒体文件播放
    private void setMediaPlayObservable(){
        this.liveRoom.getObservableOfPlayMedia().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Only playback events that arrive before the first active-user list set
                        // playMediaBoolean.
                        if(!vedioMediaObservable)playMediaBoolean=true;
                        playMediaObservable=aBoolean;
                        LogUtils.e("dddddddd11",aBoolean+"//"+vedioMediaObservable+"//"+playMediaBoolean);
                        // While a media file plays, playerLayout is emptied, textureView moves
                        // alone into rl_playvedio, and the placeholder covers the player area.
                        // When playback stops, the view is taken out of both containers and put
                        // back into playerLayout. isStartVedio then decides between the player and
                        // the placeholder.
                        if(aBoolean){
                           playerLayout.removeAllViews();
                           if(rl_playvedio.getChildCount() > 0){
                               rl_playvedio.removeAllViews();
                           }

                           rl_playvedio.setVisibility(View.VISIBLE);
                           rl_playvedio.addView(textureView);

                           image_empty.setVisibility(View.VISIBLE);
                           playerLayout.setVisibility(View.GONE);
                       }else{
                            if(textureView.getParent()!=null){
                                playerLayout.removeView(textureView);
                                rl_playvedio.removeView(textureView);
                            }
                            rl_playvedio.setVisibility(View.GONE);
                            playerLayout.addView(textureView);
                            if(isStartVedio){
                                image_empty.setVisibility(View.GONE);
                                playerLayout.setVisibility(View.VISIBLE);
                            }else{
                                image_empty.setVisibility(View.VISIBLE);
                                playerLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }


    /**
     * Rebuilds chatList from allChatList: teacher and assistant messages only in teacher mode,
     * every message otherwise. i = 1 adds the mode toast; incoming messages use i = 0. The
     * button's label and top icon follow the mode. The empty view replaces the list when nothing
     * matches, and with more than four rows the list scrolls toward the end.
     */
    private void showChatContent(int i) {
        chatList.clear();
        Drawable drawable;
        if(isLookTeacher){
            if(i==1){
                showToast("已开启只看老师模式");
            }
            drawable = getResources().getDrawable(R.mipmap.ic_zhibo_teacher);
            tvLookTeacher.setText("老师留言");
            for (IMessageModel messageItem : allChatList) {
                LogUtils.e("dddddddd",messageItem.getFrom().getType()+"//");
                if (messageItem.getFrom().getType() == LPConstants.LPUserType.Teacher||
                        messageItem.getFrom().getType() == LPConstants.LPUserType.Assistant) {
                    chatList.add(messageItem);
                }
            }
        }else{
            if(i==1){
                showToast("已关闭只看老师模式");
            }
            drawable = getResources().getDrawable(R.mipmap.ic_zhibo_all);
            tvLookTeacher.setText("全部留言");
            chatList.addAll(allChatList);
        }
        tvLookTeacher.setCompoundDrawablesWithIntrinsicBounds(null, drawable,null,null);
        adapter.notifyDataSetChanged();

        if(chatList!=null && chatList.size()>0){
            rl_chat_empty.setVisibility(View.GONE);
            recyChat.setVisibility(View.VISIBLE);
        }else{
            rl_chat_empty.setVisibility(View.VISIBLE);
            recyChat.setVisibility(View.GONE);
        }
        if (chatList != null && chatList.size() > 4) {
            recyChat.smoothScrollToPosition(adapter.getItemCount());
        }
    }


    /**
     * Every clickable view routes to onClick. Tapping an option flips its isActive unless the
     * correct answer is already showing, which is how a submitted sheet stays locked.
     */
    private void initListeners() {
        main_top_left.setOnClickListener(this);
        iv_handup.setOnClickListener(this);
        iv_ppt.setOnClickListener(this);
        tv_submit_answer.setOnClickListener(this);
        rl_all.setOnClickListener(this);
        image_empty.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);
        tv_cacle_speak.setOnClickListener(this);
        etMessage.setOnClickListener(this);
        tv_notice_read.setOnClickListener(this);
        tvLookTeacher.setOnClickListener(this);


        liveAnswerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if(tv_current_answer.getVisibility() == View.VISIBLE)return;
                answerList.get(i).isActive=!answerList.get(i).isActive;
                liveAnswerAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                closeActivityHintDialog();
                break;
            case R.id.iv_handup:
                // Checks run in order: teacher ban, speaker limit, class started, not already
                // speaking. Only then are permissions requested. After the request is sent, the
                // icon shows a raised hand until the teacher replies.
                if (raiseHand) {
                    showToast("老师设置了禁止举手");
                    return;
                }
                if (liveRoom.getSpeakQueueVM() != null && liveRoom.getSpeakQueueVM().isSpeakersFull()) {
                    showToast("发言人数已达上限");
                    return;
                }


                if (liveRoom != null && liveRoom.isClassStarted()) {
                    if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Student && !isSpeakingAllowed) {
                        rxPermissions.request(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            liveRoom.getSpeakQueueVM()
                                                    .requestSpeakApply(null);
                                            presenter.putInvitedSpeakersData(roomId, "1", memberId);
                                            iv_handup.setImageResource(R.mipmap.ic_ydzbkzbj_js);
                                            showToast("举手中，等待老师同意");
                                        }else {
                                            DialogUtils.showToastMessage(LiveRoomActivity.this,"您已经拒绝了读写权限，有可能会影响您的正常使用" , 0);
                                        }
                                    }
                                });
                    } else {
                        showToast("发言中，不可举手");
                    }
                }else{
                    showToast("老师不在教室");
                }



                break;
            case R.id.iv_cancle:
                // Closing the sheet by hand stops the timer and restores the unsubmitted look of
                // the buttons.
                if(ll_dialog_answer==null)return;
                ll_dialog_answer.setVisibility(View.GONE);
                if(timer!=null){
                    timer.cancel();
                }
                tv_submit_answer.setVisibility(View.VISIBLE);
                tv_countdown_timer.setVisibility(View.VISIBLE);
                tv_current_answer.setVisibility(View.GONE);
                liveview.setVisibility(View.GONE);
                break;
            case R.id.iv_ppt:
                // The line panel opens only if lines were loaded in onInitSuccess.
                if(tcpCdnTag!=null && tcpCdnTag.size()>0) {
                    live_changeline.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rl_all:

                // Tapping the background flips the title bar and closes the line panel if it is
                // open.
                ll_title.setVisibility(ll_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                if(live_changeline.getVisibility()==View.VISIBLE){
                    live_changeline.setVisibility(View.GONE);
                }
                break;
            case R.id.image_empty:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return;
                }
                // No menu is offered while a media file plays, or unless the class has started and
                // a teacher video has been shown.
                if(playMediaObservable)return;
                if(liveRoom.isClassStarted() && isStartVedio){
                    if(playerVideoModel != null && playerVideoModel.size()>0){
                        setVideoOpen();
                    }
                }
                break;
            case R.id.text_look_teacher:
                // Flips the filter and redraws the chat with the mode toast.
                isLookTeacher=!isLookTeacher;
                showChatContent(1);
                break;
            case R.id.tv_cacle_speak:
                colseMyselfSpeaker();
                break;
            case R.id.tv_edit_message:
                this.navigateToMessageInput();
                break;

            case R.id.tv_notice_read:
                rl_notice.setVisibility(View.GONE);
                break;

            case R.id.tv_submit_answer:
                // 提交选择的答案
                String answerStr = "";
                String answerRightStr = "";
                // Walks every option once. Selected texts go into answerSelList and answerStr, and
                // correct ones into answerRightStr, each joined with commas. For options A
                // (selected and right), B (selected) and C (right), the strings are "A,B" and
                // "A,C".
                for (LPAnswerSheetOptionModel item : answerList) {
                    if(item.isActive){
                        answerSelList.add(item.text);
                        if(TextUtils.isEmpty(answerStr)){
                            answerStr=item.text;
                        }else{
                            answerStr+=","+item.text;
                        }
                    }
                    if(item.isRight){
                        if(TextUtils.isEmpty(answerRightStr)){
                            answerRightStr=item.text;
                        }else{
                            answerRightStr+=","+item.text;
                        }
                    }
                }

                // answerList holds the same option objects as lpAnswerModel.options, so the
                // isActive flags set by taps are part of what submitAnswers receives. After
                // submitting, both strings are logged through presenter, the timer stops, and the
                // adapter locks. With nothing selected, only a toast is shown.
                if(answerSelList != null && answerSelList.size() >0){
                    tv_current_answer.setText(" 正确答案："+answerRightStr);
                    liveRoom.getToolBoxVM().submitAnswers(lpAnswerModel);
                    presenter.saveLiveAnswerMatchlog(answerRightStr, answerStr, roomId, memberId, memberId);
                    tv_submit_answer.setVisibility(View.GONE);
                    tv_countdown_timer.setVisibility(View.GONE);
                    if(timer!=null){
                        timer.cancel();
                    }
                    tv_current_answer.setVisibility(View.VISIBLE);
                    liveview.setVisibility(View.VISIBLE);
                    liveAnswerAdapter.setSubmitAnswer(true);
                }else{
                    showToast("请选择答案！");
                }

                break;
        }
    }

    /**
     * Asks for confirmation before the student stops speaking. Confirming resets the speaking UI,
     * then stops publishing and detaches audio and video, each only if active.
     */
    private void colseMyselfSpeaker(){
        final DialogDoubleHelper dialog=new DialogDoubleHelper(context);
        dialog.setCancelable(false);//是否可以点击空白处消失
        dialog.setTitleVisable(false);
        dialog.setMsgTxt("确定要结束发言？");
        dialog.setLeftTxt("取消");
        dialog.setRightTxt("确定");
        dialog.setLeftTxtColor("#FF999999");
        dialog.setRightTxtColor("#FFFFBD00");
        dialog.setDialogOnclickListener(new DialogDoubleHelper.DialogDoubleHelperOnclickListener() {
            @Override
            public void setLeftOnClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setRightOnClickListener(Dialog dialog) {
                dialog.dismiss();
                endAudioSpeakMethod();
                if (liveRoom.getRecorder().isPublishing())
                    liveRoom.getRecorder().stopPublishing();
                if (liveRoom.getRecorder().isAudioAttached())
                    liveRoom.getRecorder().detachAudio();
                if (liveRoom.getRecorder().isVideoAttached())
                    liveRoom.getRecorder().detachVideo();
            }
        });
        dialog.show();
    }



    /**
     * Exit prompt that can't be cancelled, used by both the back key and the top-left button; its
     * right button keeps the class open.
     */
    private void closeActivityHintDialog(){
        final DialogDoubleHelper dialog=new DialogDoubleHelper(context);
        dialog.setCancelable(false);//是否可以点击空白处消失
        dialog.setTitleVisable(false);
        dialog.setMsgTxt("确认退出教室？");
        dialog.setLeftTxt("确认");
        dialog.setRightTxt("继续听课");
        dialog.setLeftTxtColor("#FF999999");
        dialog.setRightTxtColor("#FFFFBD00");
        dialog.setDialogOnclickListener(new DialogDoubleHelper.DialogDoubleHelperOnclickListener() {
            @Override
            public void setLeftOnClickListener(Dialog dialog) {
                dialog.dismiss();
                // The left button confirms leaving.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void setRightOnClickListener(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Resets only this activity's speaking state: banner, cancel button, hand icon, speaker name
     * and both flags. It leaves the recorder alone, so callers stop publishing themselves.
     * audioItemState false means the next openAudio publishes again.
     */
    private void endAudioSpeakMethod(){
        audioSpeakName="";
        isSpeakingAllowed=false;
        iv_handup.setImageResource(R.mipmap.ic_ydzbkzbym_js);

        ll_audio.setVisibility(View.GONE);
        tv_cacle_speak.setVisibility(View.GONE);

        audioItemState = false;

    }

    private void setSpeakName(String str){
        String ss[] = str.split("@@");
        String name="";
        if(ss.length==2){
            name=ss[1];
        }else{
            name=str;

        }
        audioSpeakName=name;
        tv_audio_name.setText(name+"～～正在发言");
    }
    /**
     * Toggles on audioItemState. From false it starts publishing and attaches the microphone; from
     * true it detaches and stops. Each step runs only if the recorder isn't already in that state.
     */
    private void openAudio(){
        if (!audioItemState) {
            if (!liveRoom.getRecorder().isPublishing())
                liveRoom.getRecorder().publish();
            if (!liveRoom.getRecorder().isAudioAttached())
                liveRoom.getRecorder().attachAudio();
        } else {
            if (liveRoom.getRecorder().isAudioAttached())
                liveRoom.getRecorder().detachAudio();
            if (liveRoom.getRecorder().isPublishing())
                liveRoom.getRecorder().stopPublishing();
        }
        audioItemState = !audioItemState;
    }

    /**
     * Ends the class only if the SDK reports the current user as a teacher. The room is then quit,
     * the PPT view released, disposables cleared and the presenter detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveRoom != null && liveRoom.getCurrentUser() != null)
            if (liveRoom.getCurrentUser().getType() == LPConstants.LPUserType.Teacher)
                liveRoom.requestClassEnd();//老师下课
        if (liveRoom != null) {
            liveRoom.quitRoom();
        }
        if(lppptFragment!=null){
            lppptFragment.destroy();
        }
        disposables.clear();
        presenter.detachView();
    }

    /**
     * The LiveView callbacks from presenter below all have empty bodies here.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void returnMsg(String code, String msg) {
    }

    @Override
    public void returnDisposable(Disposable disposable) {
    }

    @Override
    public void homeData(LiveContentListBean data) {
    }

    @Override
    public void liveCourseDetailData(LiveCourseDetailBean data) {
    }

    @Override
    public void liveSignData(LiveSignBean data) {
    }

    @Override
    public void liveBackTokenData(String data) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * If the recorder is publishing when the activity returns to the foreground, the microphone is
     * detached and attached again so audio capture restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (recorder != null && recorder.isPublishing()) {// 推流中时重新挂载音频
            if (recorder.isAudioAttached()) {
                recorder.detachAudio();
            }
            recorder.attachAudio();
        }
    }

    /**
     * Asks for storage, microphone and camera at start; a refusal only shows a toast. The same
     * request is repeated before raising a hand and before accepting an invitation.
     */
    private void initCheckPersimission() {

        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean grant) throws Exception {
                        if (!grant) {
                            DialogUtils.showToastMessage(LiveRoomActivity.this, "您已经拒绝了读写权限，有可能会影响您的正常使用", 0);
                        }

                    }
                });
    }

    /**
     * The back key is consumed and routed to the exit prompt, so Back never closes the activity
     * directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivityHintDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
