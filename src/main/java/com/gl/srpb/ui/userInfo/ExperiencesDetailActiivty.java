/*
 * Shows one course's energy statistics. Course and class ids and the total come from the launching
 * intent, and member number and token come from SpUtils. Views are looked up by hand in initView.
 * A signed request is then sent, and a response with return code "0" is passed to initDate. Each
 * section of that response carries an isShow flag: sections not flagged "1" are hidden, and group
 * headers and dividers are hidden when nothing after them is shown. initDate writes into views
 * found by initView, so initView must have run before a response can arrive. The MineView
 * callbacks and the presenter take no part in this flow.
 */
package com.gl.srpb.ui.userInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.bean.ExperiencesBean;
import com.gl.srpb.ui.bean.IntegralBean;
import com.gl.srpb.ui.bean.ResExperiencesDetailData;
import com.gl.srpb.ui.userInfo.presenter.MinePresenter;
import com.gl.srpb.ui.userInfo.view.MineView;

import app.util.DialogUtils;
import app.util.DigestUtils;
import app.util.ProgressDialogHelper;
import app.util.SignUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 能量值详情活动页面
 */

public class ExperiencesDetailActiivty extends BaseActivityMvp<MinePresenter> implements MineView {

    /**
     * Title bar; initView gives it the energy-page gradient background.
     */
    public RelativeLayout title;
    public ImageView main_top_left;
    public ImageView main_iv_right;
    public TextView main_top_title;
    /*能量值统计表*/
    public RelativeLayout rel_read_num;
    public TextView tv_book_name;
    public TextView tv_energy_num;    //自己的总能量值

    public TextView tv_all_share;   //分享总次数
    public TextView tv_all_share_energy;  //分享总能量值
    public TextView tv_share_zan;   //分享的作品被点赞总个数
    public TextView tv_share_zan_energy;  //分享的作品被点赞所得能量值
    /*阅读*/
    public LinearLayout linear_tt_study; //阅读的bar
    /*视频*/
    public RelativeLayout rel_video;
    public TextView tv_video_finish;   //学完的视频
    public TextView tv_video_finish_energy;  //学完一个视频的能量值
    public TextView tv_video_no_finish;  //没学完的视频
    /*发送作业*/
    public RelativeLayout rel_send;
    public TextView tv_zuoye_finish; //做完作业的个数
    public TextView tv_zuoye_finish_energy; //做完作业得到的能量值
    public TextView tv_zuoye_no_finish; //未提交作业的个数
    /*测验*/
    public RelativeLayout rel_test;
    public TextView tv_test_finish; //完成的测验
    public TextView tv_test_finish_energy; //测验能量值
    public TextView tv_test_no_finish; //没有完成的测验
    /*发言讨论*/
    public LinearLayout linear_tt_talk;
    /*点评作业*/
    public RelativeLayout rel_comment;
    public TextView tv_comment; //获得点评的次数
    public TextView tv_comment_energy; //点评能量值
    public TextView tv_comment_other; //点评他人的次数
    public TextView tv_comment_other_energy; //点评他人作品的能量值

    /*点赞作品*/
    public RelativeLayout rel_zuopin_zan;
    public TextView tv_zuopin_zan; //获得点赞的次数
    public TextView tv_zuopin_zan_energy; //点赞能量值
    public TextView tv_zuopin_zan_other; //点赞他人的次数
    public TextView tv_zuopin_zan_other_energy; //点赞他人作品的能量值
    /*发言*/
    public RelativeLayout rel_chat;
    public TextView tv_chat_finish; //讨论的次数
    public TextView tv_chat_finish_energy; //讨论能量值
    public TextView tv_chat_no_finish; //未参与的讨论次数
    /*老师批改*/
    public RelativeLayout rel_correct;
    public TextView tv_correct_finish; //被批改的作品个数
    public TextView tv_correct_finish_energy; //被批改的能量值



    /*分割线*/
    public View view_video;
    public View view_zuoye;
    public View view_test;
    /*用户信息*/
    public String regNumber = null;
    /**
     * Passed as the third argument of the statistics request, separately from the signed
     * parameters.
     */
    public String token = null;
    public String name = null;
    /**
     * Written as-is into tv_energy_num. It comes from the intent, not from the server response.
     */
    public String courseTotalValue;//本教材总能量值
    public String productCourseId;
    public String moocClassId;
    /**
     * Created when the request starts and dismissed in both onSuccess and onFailure, so the
     * loading dialog closes on either outcome.
     */
    public ProgressDialogHelper dialogProgressHelper;
    /**
     * Data part of the last successful response; initDate reads all of its figures from here.
     */
    public ResExperiencesDetailData.DataBean date;

    /**
     * The statistics are fetched directly through RetrofitClient in getDataFromServer, not through
     * this presenter.
     */
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * This and the MineView callbacks below are empty, so presenter results have no effect on this
     * screen.
     */
    @Override
    public void returnDisposable(Disposable disposable) {
    }

    @Override
    public void experiences(ExperiencesBean bean) {

    }

    @Override
    public void integrals(IntegralBean bean) {

    }

    @Override
    public void returnMsg(String returnCode, String msg) {

    }

    @Override
    public void returnStudyStatus(String s) {

    }

    @Override
    public void showMsg(String s) {

    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_experiences_detail;
    }

    /**
     * getStringExtra returns null for a missing extra. Such a value is later sent as the text
     * "null", or shown as "null" for courseTotalValue. On an exception the trace is printed and
     * the fields not yet read stay null.
     */
    @Override
    public void getIntentDate() {
        super.getIntentDate();
        try {
            productCourseId = getIntent().getStringExtra("productCourseId");
            moocClassId = getIntent().getStringExtra("moocClassId");
            courseTotalValue = getIntent().getStringExtra("courseTotalValue");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews() {
        // Reads the stored member number, token and user name. The request in getDataFromServer
        // depends on these being set first.
        regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
        token = SpUtils.getString(context, "token");
        name = SpUtils.getString(context, "user");
    }

    @Override
    public void getDateForService() {
        // The base step runs first, then the statistics request is sent.
        super.getDateForService();
        getDataFromServer();
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after super.onCreate so the status bar color is set once the activity window
        // exists.
        StatusBarUtils.setStatusBarColor(ExperiencesDetailActiivty.this, -10830849);
    }

    /**
     * Finds every statistics view by id and stores it in the public fields that initDate uses. The
     * back and right icons both use this activity as their click listener.
     */
    private void initView() {
        title = findViewById(R.id.yueli_titlebar);
        title.setBackgroundResource(R.color.yueli_one_titlejianbian_star);
        main_top_left = findViewById(R.id.main_top_left);
        main_top_left.setOnClickListener(this);
        main_iv_right = findViewById(R.id.main_iv_right);
        main_iv_right.setOnClickListener(this);
        main_top_title = findViewById(R.id.main_top_title);
        main_top_title.setText("阅历");
        tv_book_name = (TextView) findViewById(R.id.tv_book_name);
        tv_energy_num = (TextView) findViewById(R.id.tv_energy_num);

        //阅读行
        rel_read_num = (RelativeLayout) findViewById(R.id.rel_read_num);
        //分享
        linear_tt_share = (LinearLayout) findViewById(R.id.linear_tt_share);
        rel_share = (RelativeLayout) findViewById(R.id.rel_share);
        tv_all_share = (TextView) findViewById(R.id.tv_all_share);
        tv_all_share_energy = (TextView) findViewById(R.id.tv_all_share_energy);
        tv_share_zan = (TextView) findViewById(R.id.tv_share_zan);
        tv_share_zan_energy = (TextView) findViewById(R.id.tv_share_zan_energy);
        //视频
        linear_tt_study = (LinearLayout) findViewById(R.id.linear_tt_study);
        rel_video = (RelativeLayout) findViewById(R.id.rel_video);
        tv_video_finish = (TextView) findViewById(R.id.tv_video_finish);
        tv_video_finish_energy = (TextView) findViewById(R.id.tv_video_finish_energy);
        tv_video_no_finish = (TextView) findViewById(R.id.tv_video_no_finish);
        view_video = findViewById(R.id.view_video);
        //发送作业
        rel_send = (RelativeLayout) findViewById(R.id.rel_send);
        tv_zuoye_finish = (TextView) findViewById(R.id.tv_zuoye_finish);
        tv_zuoye_finish_energy = (TextView) findViewById(R.id.tv_zuoye_finish_energy);
        tv_zuoye_no_finish = (TextView) findViewById(R.id.tv_zuoye_no_finish);
        view_zuoye = findViewById(R.id.view_zuoye);
        //测验
        rel_test = (RelativeLayout) findViewById(R.id.rel_test);
        tv_test_finish = (TextView) findViewById(R.id.tv_test_finish);
        tv_test_finish_energy = (TextView) findViewById(R.id.tv_test_finish_energy);
        tv_test_no_finish = (TextView) findViewById(R.id.tv_test_no_finish);
        view_test = findViewById(R.id.view_test);
        //发言讨论
        linear_tt_talk = (LinearLayout) findViewById(R.id.linear_tt_talk);
        rel_comment = (RelativeLayout) findViewById(R.id.rel_comment);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment_energy = (TextView) findViewById(R.id.tv_comment_energy);
        tv_comment_other = (TextView) findViewById(R.id.tv_comment_other);
        tv_comment_other_energy = (TextView) findViewById(R.id.tv_comment_other_energy);
        //点赞作品
        rel_zuopin_zan = (RelativeLayout) findViewById(R.id.rel_zuopin_zan);
        tv_zuopin_zan = (TextView) findViewById(R.id.tv_zuopin_zan);
        tv_zuopin_zan_energy = (TextView) findViewById(R.id.tv_zuopin_zan_energy);
        tv_zuopin_zan_other = (TextView) findViewById(R.id.tv_zuopin_zan_other);
        tv_zuopin_zan_other_energy = (TextView) findViewById(R.id.tv_zuopin_zan_other_energy);
        //发言
        rel_chat = (RelativeLayout) findViewById(R.id.rel_chat);
        tv_chat_finish = (TextView) findViewById(R.id.tv_chat_finish);
        tv_chat_finish_energy = (TextView) findViewById(R.id.tv_chat_finish_energy);
        tv_chat_no_finish = (TextView) findViewById(R.id.tv_chat_no_finish);
        //老师批改
        rel_correct = (RelativeLayout) findViewById(R.id.rel_correct);
        tv_correct_finish = (TextView) findViewById(R.id.tv_correct_finish);
        tv_correct_finish_energy = (TextView) findViewById(R.id.tv_correct_finish_energy);
    }


    /**
     * Only the back arrow is handled: it closes the screen. Clicks on the right icon reach here
     * but match no branch.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.main_top_left) {
            finish();
        }
    }

    /**
     * Share section header and row. initDate hides both when the share section's isShow flag is
     * not "1".
     */
    public RelativeLayout rel_share;
    public LinearLayout linear_tt_share;



    /**
     * Sends the statistics request for this member, course and class, and shows a loading dialog
     * until it answers. The request runs on the io scheduler and is observed on the main thread,
     * so the callbacks can touch views.
     */
    private void getDataFromServer() {
        dialogProgressHelper = DialogUtils.showLoadingDialog(context, null);
        HashMap<String, Object> params = new HashMap<>();
        // The + "" turns a null field into the text "null", so all three keys are always present
        // in the signed parameters.
        params.put("memberId", regNumber + "");
        params.put("productCourseId", productCourseId + "");
        params.put("moocClassId", moocClassId + "");
        // init is called before sign, so each request is signed from a freshly initialised state.
        SignUtils.init();
        String sign = SignUtils.sign(params);
        String secret = "SIGN_SALT_PLACEHOLDER";
        // The signature is a UTF-8 digest of the sign string followed by the constant suffix. The
        // server gets both sign and signature, together with the token.
        String signature = DigestUtils.digest(sign + secret, "UTF-8");
        RetrofitClient.getInstance().getApiService().
                getReadStatisticsDetail(sign,signature,token).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResExperiencesDetailData>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        // The subscription is kept in the inherited disposables collection, so it
                        // can be cancelled along with the others held there.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResExperiencesDetailData resExperiencesDetailData) {
                        // Dismissed before any checks, so the dialog also closes on a null body or
                        // an error code.
                        DialogUtils.dismissLoadingDialog(dialogProgressHelper);
                        if (resExperiencesDetailData == null) {
                            return;
                        }

                        // "0" marks success. Any other code shows the server's returnMsg as a
                        // toast and leaves the screen as laid out.
                        if (resExperiencesDetailData.getReturnCode().equals("0")) {
                            date = resExperiencesDetailData.getData();
                            // A successful response without data fills nothing, and the views keep
                            // their layout defaults.
                            if (date != null) {
                                initDate();
                            }
                        } else {
                            showToast(resExperiencesDetailData.getReturnMsg());

                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        // On failure the dialog is dismissed and no message is shown.
                        DialogUtils.dismissLoadingDialog(dialogProgressHelper);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Fills each section from date. A section is filled only when its isShow flag is "1", and is
     * hidden otherwise. Within a shown section, setVisible hides each figure equal to "-1", and
     * the labelled text is still set on it.
     */
    private void initDate() {
        tv_book_name.setText(date.getCourseTitle() + "");
        // The book title comes from the response, but the total shown beside it is the intent
        // value.
        tv_energy_num.setText(courseTotalValue + "");
        /*分享begin*/
        String isShowShare = date.getShareObj().getIsShow();
        if (isShowShare.equals("1")) {
            String shareNum = date.getShareObj().getShareNum();
            String sharePowerValue = date.getShareObj().getSharePowerValue();
            String praiseMyShare = date.getShareObj().getPraiseMyShare();
            String praiseMyShareValue = date.getShareObj().getPraiseMyShareValue();
            // The setVisible calls only hide views, and the setText calls after them run either
            // way. For example, shareNum "-1" hides tv_all_share even though its text becomes
            // 共分享-1次.
            setVisible(tv_all_share,shareNum);
            setVisible(tv_all_share_energy,sharePowerValue);
            setVisible(tv_share_zan,praiseMyShare);
            setVisible(tv_share_zan_energy,praiseMyShareValue);
            tv_all_share.setText("共分享" + shareNum + "次");
            tv_all_share_energy.setText("+" + sharePowerValue);
            tv_share_zan.setText("分享被点赞" + praiseMyShare + "次");
            tv_share_zan_energy.setText("+" + praiseMyShareValue);
        } else {
            linear_tt_share.setVisibility(View.GONE);
            rel_share.setVisibility(View.GONE);
        }
        /*分享end*/
        String isShowVideo = date.getVideoPlayObj().getIsShow();
        String isShowSend = date.getJobSubmitObj().getIsShow();
        String isShowTest = date.getEvaluationObj().getIsShow();
        String isShowCorrect= date.getJobCorrectObj().getIsShow();
        if ("1".equals(isShowVideo) || "1".equals(isShowSend) || "1".equals(isShowTest) || "1".equals(isShowCorrect)) {
            //阅读
        }else {
            linear_tt_study.setVisibility(View.GONE);
        }
        // Example: video and submit shown, test and correct hidden. The header stays and
        // view_video stays because submit shows. view_zuoye and view_test are then hidden, since
        // neither test nor correct shows.
        if ("1".equals(isShowSend) || "1".equals(isShowTest) || "1".equals(isShowCorrect)) {
            //视频
        }else {
            view_video.setVisibility(View.GONE);
        }
        if ("1".equals(isShowTest) || "1".equals(isShowCorrect)) {
            //发送作业
        }else {
            view_zuoye.setVisibility(View.GONE);
        }
        // view_test is the last divider in the group; it stays only when the correct section is
        // shown.
        if ("1".equals(isShowCorrect)) {
            //测验
        }else {
            view_test.setVisibility(View.GONE);
        }

        /*视频begin*/

        if (isShowVideo.equals("1")) {
            String videoNum = date.getVideoPlayObj().getFinishedNum();
            String videoPowerValue = date.getVideoPlayObj().getFinishedPowerValue();
            String videoNoFinish = date.getVideoPlayObj().getNoFinishedNum();
            setVisible(tv_video_finish,videoNum);
            setVisible(tv_video_finish_energy,videoPowerValue);
            setVisible(tv_video_no_finish,videoNoFinish);
            tv_video_finish.setText("已学习" + videoNum + "个");
            tv_video_finish_energy.setText("+" + videoPowerValue);
            tv_video_no_finish.setText("未学习" + videoNoFinish + "个");
        } else {
            rel_video.setVisibility(View.GONE);
        }
        /*视频end*/

        /*发送作业begin*/

        if (isShowSend.equals("1")) {
            String zuoyeFinishNum = date.getJobSubmitObj().getJobSubmitNum();
            String zuoyeFinishPowerValue = date.getJobSubmitObj().getJobSubmitPowerValue();
            String zuoyeNoFinishNum = date.getJobSubmitObj().getJobNotSubmitNum();
            setVisible(tv_zuoye_finish,zuoyeFinishNum);
            setVisible(tv_zuoye_finish_energy,zuoyeFinishPowerValue);
            setVisible(tv_zuoye_no_finish,zuoyeNoFinishNum);
            tv_zuoye_finish.setText("已提交" + zuoyeFinishNum + "份");
            tv_zuoye_finish_energy.setText("+" + zuoyeFinishPowerValue);
            tv_zuoye_no_finish.setText("未提交" + zuoyeNoFinishNum + "份");
        } else {
            rel_send.setVisibility(View.GONE);
        }
        /*发送作业end*/
        /*测验begin*/

        if (isShowTest.equals("1")) {
            String testFinishNum = date.getEvaluationObj().getEvaluationFinishedNum();
            String testFinishPowerValue = date.getEvaluationObj().getEvaluationFinishedPowerValue();
            String testNoFinishNum = date.getEvaluationObj().getEvaluationNotFinishedNum();
            setVisible(tv_test_finish,testFinishNum);
            setVisible(tv_test_finish_energy,testFinishPowerValue);
            setVisible(tv_test_no_finish,testNoFinishNum);
            tv_test_finish.setText("已完成" + testFinishNum + "次");
            tv_test_finish_energy.setText("+" + testFinishPowerValue);
            tv_test_no_finish.setText("未完成" + testNoFinishNum + "次");
        } else {
            rel_test.setVisibility(View.GONE);
        }
        /*测验end*/
        /*老师批改begin*/

        if (isShowCorrect.equals("1")) {
            String correctFinishNum = date.getJobCorrectObj().getJobCorrect();
            String correctFinishPowerValue = date.getJobCorrectObj().getJobCorrectPowerValue();
            setVisible(tv_correct_finish,correctFinishNum);
            setVisible(tv_correct_finish_energy,correctFinishPowerValue);
            tv_correct_finish.setText("已被批改" + correctFinishNum + "份");
            tv_correct_finish_energy.setText("+" + correctFinishPowerValue);
        } else {
            rel_correct.setVisibility(View.GONE);
        }
        /*老师批改end*/
        String isShowZuoyeZan= date.getJobPraiseObj().getIsShow();
        String isShowComment= date.getJobCommentObj().getIsShow();
        String isShowChat= date.getTalkMsgObj().getIsShow();
        if ("1".equals(isShowZuoyeZan) || "1".equals(isShowComment) || "1".equals(isShowChat)) {
            //点赞作品
        }else {
            linear_tt_talk.setVisibility(View.GONE);
        }
        /*点评作业begin*/

        if (isShowComment.equals("1")) {
            String commentNum = date.getJobCommentObj().getJobCommentNum();
            String commentPowerValue = date.getJobCommentObj().getJobCommentPowerValue();

            String commentOtherJob = date.getJobCommentObj().getCommentOtherJob();
            String commentOtherJobPowerValue = date.getJobCommentObj().getCommentOtherJobPowerValue();
            setVisible(tv_comment,commentNum);
            setVisible(tv_comment_energy,commentPowerValue);
            setVisible(tv_comment_other,commentOtherJob);
            setVisible(tv_comment_other_energy,commentOtherJobPowerValue);
            tv_comment.setText("获得点评" + commentNum + "次");
            tv_comment_energy.setText("+" + commentPowerValue);
            tv_comment_other.setText("点评他人" + commentOtherJob + "次");
            tv_comment_other_energy.setText("+" + commentOtherJobPowerValue);
        } else {
            rel_comment.setVisibility(View.GONE);
        }
        /*点评作业end*/
        /*点赞作品begin*/

        if (isShowZuoyeZan.equals("1")) {
            String zuoyeZanNum = date.getJobPraiseObj().getJobPraiseNum();
            String zuoyeZanPowerValue = date.getJobPraiseObj().getJobPraisePowerValue();
            String zuoyeZanOtherJob = date.getJobPraiseObj().getPraiseOtherJobNum();
            String zuoyeZanOtherJobPowerValue = date.getJobPraiseObj().getPraiseOtherJobPowerValue();
            setVisible(tv_zuopin_zan,zuoyeZanNum);
            setVisible(tv_zuopin_zan_energy,zuoyeZanPowerValue);
            setVisible(tv_zuopin_zan_other,zuoyeZanOtherJob);
            setVisible(tv_zuopin_zan_other_energy,zuoyeZanOtherJobPowerValue);
            tv_zuopin_zan.setText("获得点赞" + zuoyeZanNum + "次");
            tv_zuopin_zan_energy.setText("+" + zuoyeZanPowerValue);
            tv_zuopin_zan_other.setText("为他人点赞" + zuoyeZanOtherJob + "次");
            tv_zuopin_zan_other_energy.setText("+" + zuoyeZanOtherJobPowerValue);
        } else {
            rel_zuopin_zan.setVisibility(View.GONE);
        }
        /*点赞作品end*/
        /*发言begin*/

        if (isShowChat.equals("1")) {
            String chatFinishNum = date.getTalkMsgObj().getTalkTime();
            String chatPowerValue = date.getTalkMsgObj().getTalkPowerValue();
            String chatNoFinishNum= date.getTalkMsgObj().getNotTalkTime();
            setVisible(tv_chat_finish,chatFinishNum);
            setVisible(tv_chat_finish_energy,chatPowerValue);
            setVisible(tv_chat_no_finish,chatNoFinishNum);
            tv_chat_finish.setText("已参加" + chatFinishNum + "次");
            tv_chat_finish_energy.setText("+" + chatPowerValue);
            tv_chat_no_finish.setText("未参加" + chatNoFinishNum + "次");
        } else {
            rel_chat.setVisibility(View.GONE);
        }
        /*发言end*/
    }

    /**
     * Hides the view only when value is exactly "-1". Any other value, including null, leaves its
     * visibility unchanged, so it never makes a view visible again.
     */
    public void setVisible(View view, String value){
        if ("-1".equals(value)){
            view.setVisibility(View.GONE);
        }
    }
}
