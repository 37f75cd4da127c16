/*
 * Shows the correction result of one student work. getJobCommentDataFromServer sends a signed
 * request for a correction record, resets the page state and passes the data to setJobCommentDate
 * and setHeadData. setJobCommentDate shows the image at selPos scaled to the screen width. Once
 * the bitmap loads for a corrected work, setCommentTab overlays numbered tags, marks and icons
 * placed from fractional coordinates. Tapping a tag opens a bottom popup that can step through the
 * tags; this relies on each tag being followed in flOut by its mark, and on oldSelTab holding the
 * selected tag's child index or -1. A second popup picks another correction record and reloads the
 * page.
 */
package com.gl.srpb.ui.job;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.bean.MessageEvent;
import com.gl.srpb.ui.job.adapter.CorrectStuDetailVoiceAdapter;
import com.gl.srpb.ui.job.adapter.JobCommentDetailAdapter;
import com.gl.srpb.ui.job.adapter.StuModifyHistoryAdapter;
import com.gl.srpb.ui.job.bean.CorrectRecordListBean;
import com.gl.srpb.ui.job.bean.JobModifyCorrectPostilsListBean;
import com.gl.srpb.ui.job.bean.StuCorrectAudioListBean;
import com.gl.srpb.ui.job.bean.StuCorrectResultBean;
import com.gl.srpb.widget.CircleImageView;
import com.gl.srpb.widget.MListView;
import com.willy.ratingbar.ScaleRatingBar;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DensityUtil;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.SignUtils;
import app.util.SpUtils;
import app.util.SpanTextUtils;
import app.voice.listener.VoicePlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品批改结果
 */
public class JobCurrentDetailsActivity extends BaseActivity {
    @BindView(R.id.mainTopLeft)
    public ImageButton mainTopLeft;
    @BindView(R.id.mainTopTitle)
    public TextView mainTopTitle;
    @BindView(R.id.main_top_right)
    public TextView main_top_right;
    @BindView(R.id.img_user)
    public CircleImageView imgUser;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_class)
    public TextView tvUserClass;
    @BindView(R.id.scroll_view)
    public ScrollView scrollView;//外面的ScrollView
    @BindView(R.id.fl_out)
    public FrameLayout flOut;//图片上的标签布局
    @BindView(R.id.line_all_sec)
    public LinearLayout lineAllSec;
    @BindView(R.id.tv_job_name)
    public TextView tvJobName;
    @BindView(R.id.tv_job_time)
    public TextView tvJobTime;//批阅时间
    @BindView(R.id.list_comment)
    public MListView listComment;//批注列表
    @BindView(R.id.img_job_show)
    public ImageView imgJobShow; //批改作品
    @BindView(R.id.pb_job_img)
    public ProgressBar pbJobImg;//批改作品图片加载进度条
    @BindView(R.id.tv_img_num)
    public TextView tvImgNum;//当前作品的位置+总数量
    @BindView(R.id.tv_img_job_title)
    public TextView tv_img_job_title;//批改作品标题
    @BindView(R.id.img_change_left)
    public ImageView imgChangeLeft;
    @BindView(R.id.img_change_right)
    public ImageView imgChangeRight;
    @BindView(R.id.tv_look_postil)//查看原图
    public TextView tvLookPostil;
    @BindView(R.id.tv_sel_correctlist)//修改批改次数
    public TextView tvSelCorrectlist;
    @BindView(R.id.linear_all)
    public LinearLayout linearAll;
    @BindView(R.id.linear_score)//分数
    public LinearLayout linearScore;
    @BindView(R.id.tv_job_score)
    public TextView tvJobScore;
    @BindView(R.id.linear_flower)//鲜花
    public LinearLayout linearFlower;
    @BindView(R.id.rd_flower_score)
    public ScaleRatingBar rdFlowerScore;
    @BindView(R.id.linear_grade)
    public LinearLayout linearGrade;
    @BindView(R.id.view_line1)
    public View viewLine1;
    @BindView(R.id.view_zhanwei)
    public View viewZhanwei;
    @BindView(R.id.linear_comment)
    public LinearLayout linearComment;
    @BindView(R.id.tv_comment_txt)
    public TextView tvCommentTxt;//文字评语
    @BindView(R.id.list_voice)
    public MListView listVoice;//语音评语
    @BindView(R.id.rel_comment_title)
    public RelativeLayout relCommentTitle;

    /**
     * selPos indexes jobList, the image shown. oldSelTab is the flOut child index of the selected
     * tag, or -1 when none is selected. showNumTAG is the number the next tag receives.
     * selModifyNum indexes modifyList, the chosen correction record.
     */
    private int selPos = 0, oldSelTab = -1, showNumTAG = 1, selModifyNum = 0;

    /**
     * Both values are sent with every detail request; memberId comes from local preferences and
     * moocStudentJobId from the launching Intent.
     */
    private String moocStudentJobId, memberId;//作品Id,用户ID
    public String playMsgId;//当前播放语音的MessageId
    public int playPos;
    /**
     * isImgCorrect is set from each response and decides whether the overlay and the
     * View-annotations button appear; the other two flags come from the Intent.
     */
    private boolean isImgCorrect = false, isTeacherLook = false, isVoiceCorrected = false;//作品是否批阅，是否老师查看，是否进入过语音编辑

    private JobCommentDetailAdapter adapter;
    private StuCorrectResultBean.DataBean dataBean;

    /**
     * Tags in the order they are numbered, so index i holds the tag showing i+1; the list is
     * rebuilt for each image.
     */
    private List<TextView> txtViewList = new ArrayList<>();
    /**
     * Icon-type annotations drawn by setCommentTab, hidden and restored together with the tags.
     */
    private List<ImageView> iconViewList = new ArrayList<>();

    /**
     * Per-image correction results of the current record; recordimgList holds the canvas URL of
     * each image in the same order.
     */
    private List<StuCorrectResultBean.DataBean.ImgCorrectListResultBean> jobList = new ArrayList<>();
    private List<String> recordimgList = new ArrayList<>();

    /**
     * Correction records returned by the server; the record selector only appears when there are
     * at least two.
     */
    private List<CorrectRecordListBean> modifyList = new ArrayList<>();
    private List<StuCorrectAudioListBean> voiceList = new ArrayList<>();
    public PopupWindow popupWindow;
    public RelativeLayout rel_guide;

    private CorrectStuDetailVoiceAdapter voiceAdapter;
    /**
     * Incremented before each image load so a finished load can tell whether it is still the
     * newest one.
     */
    private int jobImgLoadId;//当前作品图片加载的序号

    /**
     * Set in bindViews. leftPace is the side margin in px, imgW is the width every image and
     * overlay is scaled to, and screenHeight feeds the popup scrolling and the guide position.
     */
    private int leftPace, imgW, screenHeight;

    /**
     * Intent extra keys; startJobDetailsActivity writes them and getIntentDate reads them back.
     */
    public static final String MOOCSTUDENT_JOB_ID = "mooc_student_job_id";
    public static final String IS_TEACHER_LOOK = "is_teacher_look";
    public static final String IS_VOICE_CORRECTED = "is_voice_corrected";

    @Override
    public int getContentViewResId() {
        return R.layout.activity_job_comment_detail_layout;
    }

    /**
     * Reads the launch extras. On any exception the fields keep their defaults: a null job id and
     * both flags false.
     */
    @Override
    public void getIntentDate() {
        super.getIntentDate();
        memberId = SpUtils.getString(context, "KEY_REG_NUMBER");
        try {
            // 获取传递的数据
            Intent intent = getIntent();
            moocStudentJobId = intent.getStringExtra(MOOCSTUDENT_JOB_ID);
            isTeacherLook = intent.getBooleanExtra(IS_TEACHER_LOOK, false);
            isVoiceCorrected = intent.getBooleanExtra(IS_VOICE_CORRECTED, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        // Type 0 requests record id -1 instead of an entry of modifyList, which is still empty on
        // the first load.
        getJobCommentDataFromServer(0);
    }

    @Override
    public void initViews() {
        listComment.setFocusable(false);
        // Students see their own name and avatar from local preferences; for teachers setHeadData
        // fills these from the response instead. Reads isTeacherLook, so the value set by
        // getIntentDate must already be in place.
        if (!isTeacherLook) {   // 学生查看时，为用户头像和昵称赋值
            String userName = SpUtils.getString(context, "user");
            tvUserName.setText(userName);

            String headIconURL = SpUtils.getString(context, "tupianlujin");
            Glide.with(context).load(headIconURL)
                    .placeholder(R.mipmap.tu_zhanweitu_houzi_gray)
                    .error(R.mipmap.tu_zhanweitu_houzi_gray).into(imgUser);
        }

        // Starts with no data; setJobCommentDate fills it with the tag-type annotations of the
        // current image.
        adapter = new JobCommentDetailAdapter(context, null);
        listComment.setAdapter(adapter);

        // Voice comment list; setHeadData hands it fresh data after each response.
        voiceAdapter = new CorrectStuDetailVoiceAdapter(context, false);
        listVoice.setAdapter(voiceAdapter);
    }

    @Override
    public void initListeners() {
    }

    /**
     * 界面配置
     */
    @Override
    public void bindViews() {
        // Registered here and unregistered in onDestroy; onDataSynEvent depends on it.
        EventBus.getDefault().register(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//通过windowmanager获取手机屏幕分辨率
        leftPace = DensityUtil.dip2px(context, 30);//左右间距各30,
        // Example: on a 1080 px wide screen where 30 dp gives 90 px, imgW is 1080 - 180 = 900. All
        // annotation coordinates are scaled by this width.
        imgW = dm.widthPixels - leftPace * 2;//图片宽度
        screenHeight = dm.heightPixels;
        mainTopTitle.setText("批改结果");
        mainTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        main_top_right.setText("编辑语音");
        if (isTeacherLook) {
            tv_img_job_title.setText("作品");
        } else {
            tv_img_job_title.setText("我的作品");
        }
        // The voice-edit button shows only for teachers who arrive with isVoiceCorrected set.
        setMainRightTv();
        // The progress bar stays hidden until a Glide load reports that it has started.
        pbJobImg.setVisibility(View.GONE);
    }

    /**
     * 获取作品批改列表
     */
    private void getJobCommentDataFromServer(int type) {
        // Type 0 loads record id "-1". Any other type loads the record at selModifyNum, so
        // modifyList must already hold that entry. The progress dialog is dismissed on failure and
        // on every success, including a null body.
        showProgressDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);// 用户ID,
        map.put("moocStudentJobId", moocStudentJobId);//作品Id ,
        if (type == 0) {
            map.put("correctRecordId", "-1");
        } else {
            map.put("correctRecordId", modifyList.get(selModifyNum).getRecordCorrectId());//作品批改记录ID
        }
        // SignUtils is initialised before the signature is built from the parameter map. The
        // signature plus the fixed salt is then digested, and both the signature and the digest go
        // to getStudentJobDetail.
        SignUtils.init();
        String sign = SignUtils.getSign(map);//sign加密
        String signUrl = sign + "YOUR_SIGN_SALT";
        String signString = DigestUtils.encrypt(signUrl, "UTF-8");

        // The request runs on the io scheduler and the callbacks run on the main thread, which the
        // view updates in onSuccess need.
        RetrofitClient.getInstance().getApiService()
                .getStudentJobDetail(sign, signString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<StuCorrectResultBean>() {
                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        // Kept in the shared disposables collection so it can be disposed together
                        // with the others.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(StuCorrectResultBean resultBean) {
                        dismissProgressDialog();
                        if (resultBean == null) return;
                        // Only returnCode "0" counts as success; other codes show returnMsg as a
                        // toast.
                        if (resultBean.getReturnCode().equals("0")) {
                            dataBean = resultBean.getData();
                            // Each successful response resets to the first image and rebuilds all
                            // three lists, so switching records never mixes old and new data.
                            selPos = 0;
                            recordimgList.clear();
                            jobList.clear();
                            modifyList.clear();
                            List<CorrectRecordListBean> recordList = resultBean.getData().getRecordList();
                            if (recordList != null && recordList.size() > 0) {
                                modifyList.addAll(recordList);
                            }
                            List<StuCorrectResultBean.DataBean.ImgCorrectListResultBean> imgResultList = resultBean.getData().getImgCorrectListResult();
                            if (imgResultList != null && imgResultList.size() > 0)
                                jobList.addAll(imgResultList);
                            // recordimgList stays parallel to jobList: entry i is the canvas of
                            // image i.
                            for (StuCorrectResultBean.DataBean.ImgCorrectListResultBean imgListBean : jobList) {
                                recordimgList.add(imgListBean.getCorrectCanvas());//查看原图需要的图片地址
                            }
                            // Only "1" marks the work as corrected; null or any other value hides
                            // the View-annotations button and later keeps the overlay hidden.
                            String isImgCorrect1 = resultBean.getData().getIsImgCorrect();//是否批阅，1=已批阅
                            if (isImgCorrect1 != null && "1".equals(isImgCorrect1)) {
                                isImgCorrect = true;
                                tvLookPostil.setVisibility(View.VISIBLE);
                            } else {
                                isImgCorrect = false;
                                tvLookPostil.setVisibility(View.GONE);
                            }
                            // setJobCommentDate runs first; setHeadData then reads the filled
                            // jobList to decide whether the paging arrows appear.
                            setJobCommentDate();
                            setHeadData(resultBean.getData());
                        } else {
                            showToast(resultBean.getReturnMsg());
                        }
                    }
                });

    }

    /**
     * 头部基础数据
     *
     * @param dataBean
     */
    @SuppressLint("SetTextI18n")
    private void setHeadData(StuCorrectResultBean.DataBean dataBean) {
        // voiceList is cleared each time. The voice adapter receives the list every time, empty
        // when the response has no audio.
        voiceList.clear();
        // Fills the header, score, rating, comments and navigation controls from one response.
        // Teachers see the student's nickname and avatar from the response, while students keep
        // the values set in initViews.
        if (isTeacherLook) {//老师端
            tvUserName.setText(dataBean.getMemberInfo().getNickName());
            Glide.with(context).load(dataBean.getMemberInfo().getHeadPicBig())
                    .placeholder(R.mipmap.tu_zhanweitu_houzi_gray)
                    .error(R.mipmap.tu_zhanweitu_houzi_gray).into(imgUser);
        }

        tvJobName.setText(dataBean.getTitle());
        tvJobTime.setText("批阅时间：" + dataBean.getRemarkDate());
        // A missing class name leaves the row INVISIBLE rather than GONE, so it still takes up its
        // space.
        if (SpanTextUtils.isEmpty(dataBean.getMoocClassName())) {
            tvUserClass.setVisibility(View.INVISIBLE);
        } else {
            tvUserClass.setVisibility(View.VISIBLE);
            tvUserClass.setText("班级：" + dataBean.getMoocClassName());
        }
        // Tracks which of score and flower rating exist, to choose the separator below.
        boolean haveScrots = false, haveGrade = false;
        String jobSores = dataBean.getScrots();
        if (jobSores == null || "".equals(jobSores)) {
            linearScore.setVisibility(View.GONE);
        } else {
            linearScore.setVisibility(View.VISIBLE);
            tvJobScore.setText(dataBean.getScrots() + "分");
            haveScrots = true;
        }
        String flowerScores = dataBean.getGrade();
        if (flowerScores == null || "".equals(flowerScores)) {
            linearFlower.setVisibility(View.GONE);
        } else {
            linearFlower.setVisibility(View.VISIBLE);
            // grade is parsed as a float rating; for example "3.5" shows three and a half flowers.
            rdFlowerScore.setRating(Float.parseFloat(dataBean.getGrade()));
            haveGrade = true;
        }
        // Both present: divider shown, spacer hidden. Only one present: spacer shown, divider
        // hidden. Neither present: the whole grade row is hidden.
        if (!haveScrots || !haveGrade) {//有一个为空
            if (haveScrots || haveGrade) {//有一个不为空
                linearGrade.setVisibility(View.VISIBLE);
                viewZhanwei.setVisibility(View.VISIBLE);
                viewLine1.setVisibility(View.GONE);
            } else {
                linearGrade.setVisibility(View.GONE);
            }
        } else {
            linearGrade.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            viewZhanwei.setVisibility(View.GONE);
        }

        String commentText = dataBean.getRemarkContent();//文字评语
        if (commentText == null || "".equals(commentText)) {
            tvCommentTxt.setVisibility(View.GONE);
        } else {
            tvCommentTxt.setVisibility(View.VISIBLE);
            tvCommentTxt.setText(commentText);//文字评语
        }
        List<StuCorrectAudioListBean> voiceListBean = dataBean.getAudioCorrectList();
        if (voiceListBean != null && voiceListBean.size() > 0) {
            voiceList.addAll(voiceListBean);
        }
        voiceAdapter.updateList(voiceList, "-1");

        // The comment section shows when there is at least one voice comment or a non-empty text
        // comment.
        if ((voiceList != null && voiceList.size() > 0) || (commentText != null && !"".equals(commentText))) {
            linearComment.setVisibility(View.VISIBLE);//有语音或者文字评语 就显示整个评语布局
        } else {
            linearComment.setVisibility(View.GONE);
        }

        // With zero or one image the arrows are hidden and disabled. With more, onViewClicked
        // still bounds selPos and shows a toast at either end.
        if (jobList.size() <= 1) {
            imgChangeLeft.setVisibility(View.INVISIBLE);
            imgChangeRight.setVisibility(View.INVISIBLE);
            imgChangeLeft.setEnabled(false);
            imgChangeRight.setEnabled(false);
        } else {
            imgChangeLeft.setVisibility(View.VISIBLE);
            imgChangeRight.setVisibility(View.VISIBLE);
            imgChangeLeft.setEnabled(true);
            imgChangeRight.setEnabled(true);
        }

        // The record selector needs at least two records; its label is the index text of the
        // record at selModifyNum.
        if (modifyList != null && modifyList.size() > 1) {
            tvSelCorrectlist.setVisibility(View.VISIBLE);
            tvSelCorrectlist.setText(modifyList.get(selModifyNum).getIndex());
        } else {
            tvSelCorrectlist.setVisibility(View.GONE);
        }

    }

    /**
     * 加载批改作品界面
     *
     */
    @SuppressLint("SetTextI18n")
    private void setJobCommentDate() {
        // Rebuilds the page for the image at selPos: it resets tag numbering and selection, drops
        // the old overlay views, filters annotations for the list and loads the bitmap. oldSelTab
        // returns to -1 because the old child indexes no longer exist.
        oldSelTab = -1;
        showNumTAG = 1;
        txtViewList.clear();
        iconViewList.clear();
        flOut.removeAllViews();//清除所有标签
        //判断评论数量
        final List<JobModifyCorrectPostilsListBean> commentList = new ArrayList<>();//文字批注列表
        // With no images, the image is cleared and the annotation list emptied; tvImgNum keeps its
        // previous text.
        if (jobList.size() <= 0) {//无批阅数据
            Glide.with(context).load("").into(imgJobShow);
            adapter.upDateList(commentList);
            return;
        }
        // Shows the 1-based position; for example, selPos 1 of 3 images gives "2/3".
        tvImgNum.setText(selPos + 1 + "/" + jobList.size());
        commentList.addAll(jobList.get(selPos).getCorrectPostilsList());//初始列表
        // finalCommentList keeps every annotation, icons included, in server order. Its indexes
        // become the view tags that showPopupWindow and setPopTextView use to look up remarks.
        final List<JobModifyCorrectPostilsListBean> finalCommentList = new ArrayList<>();
        finalCommentList.addAll(commentList);//最终展示list
        // Keeps only the six tag types. The index steps back after each removal so the element
        // shifted into slot i is checked too. Example [box, f001, f002, lineL]: i=1 removes f001,
        // i returns to 0 and then to 1, f002 is removed the same way, and lineL is kept.
        for (int i = 0; i < commentList.size(); i++) {//标签筛选
            String jobD = commentList.get(i).getPostilType();
            LogUtils.e("commentList1", i + "//" + jobD);

            if (jobD.equals("box") || jobD.equals("dig") || jobD.equals("waveL") || jobD.equals("lineL") || jobD.equals("springL") || jobD.equals("LinePL")) {
                //不处理
            } else {
                commentList.remove(i);//删除图标类批注
                i--;
            }
        }

        // textList only decides whether the list and its title are visible; the adapter still
        // receives every tag-type annotation, including those with empty remarks.
        List<JobModifyCorrectPostilsListBean> textList = new ArrayList<JobModifyCorrectPostilsListBean>();
        textList.addAll(commentList);//剩余文字批注列表
        for (int i = 0; i < textList.size(); i++) {//去掉空内容的文字批注
            String txt = textList.get(i).getPostilRemark();
            if (txt == null || "".equals(txt)) {
                textList.remove(i);
                i--;
            }
        }
        adapter.upDateList(commentList);
        if (textList.size() > 0) {//文字批注有数据
            listComment.setVisibility(View.VISIBLE);
            relCommentTitle.setVisibility(View.VISIBLE);
        } else {//没有文字批注
            listComment.setVisibility(View.GONE);
            relCommentTitle.setVisibility(View.GONE);
        }

        String jobImgUrl = jobList.get(selPos).getImgUrl();//作品地址
        // The overlay stays hidden until the new bitmap is ready, and it is shown only for
        // corrected works.
        flOut.setVisibility(View.INVISIBLE);
        // loadId is captured for this load and compared with jobImgLoadId in onResourceReady.
        final int loadId = ++jobImgLoadId;
        Glide.with(context).asBitmap().load(jobImgUrl).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Each callback checks the bound view first, since it can be null when Glide calls
                // back.
                if (pbJobImg == null) return;
                pbJobImg.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                super.onLoadCleared(placeholder);
                if (pbJobImg == null) return;
                pbJobImg.setVisibility(View.GONE);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (pbJobImg == null) return;
                pbJobImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Guards against the load finishing once the bound views are null, or after a
                // newer image load has started.
                if (flOut == null || loadId != jobImgLoadId) return;
                pbJobImg.setVisibility(View.GONE);

                //适配图片
                //只适应宽度，高度按图片比例计算
                double twidth = 1, theight = 1;
                // Falls back to 1 by 1 so the ratio below stays defined.
                if (resource != null) {
                    twidth = resource.getWidth();
                    theight = resource.getHeight();
                }
                // The height keeps the aspect ratio at imgW; for example a 1200x1600 bitmap at
                // imgW 900 gives 900*1600/1200 = 1200 px.
                double backH = (double) imgW * theight / twidth;//根据作品的宽度返回的高度
                ViewGroup.LayoutParams para1 = imgJobShow.getLayoutParams();
                para1.width = imgW;
                para1.height = (int) backH;
                imgJobShow.setLayoutParams(para1);//设置要展示的图片控制大小
                imgJobShow.setImageBitmap(resource);//获取到适配的图片
                // For uncorrected works only the image is shown, and flOut stays invisible and
                // empty.
                if (!isImgCorrect) return;
                flOut.setVisibility(View.VISIBLE);

                // The overlay takes the exact image size so fractional coordinates map onto the
                // image.
                ViewGroup.LayoutParams para = flOut.getLayoutParams();
                para.width = imgW;
                int jobImgH = (int) backH;
                para.height = jobImgH;
                flOut.setLayoutParams(para);//生成要添加的批注和标签的布局

                //显示标签
                for (int i = 0; i < finalCommentList.size(); i++) {
                    // Passes the index in the full list, so each tag's view tag matches its
                    // position in getCorrectPostilsList.
                    setCommentTab(i, finalCommentList.get(i), backH);//添加标签
                }

            }
        });
    }


    /**
     * 设置标签
     *
     * @param jobModifyCorrectPostilsListBean
     */
    private void setCommentTab(int pos, JobModifyCorrectPostilsListBean jobModifyCorrectPostilsListBean, double backH) {
        // Adds the views for one annotation to flOut. Tag types get a numbered tag followed
        // immediately by its mark, and icon types get a single icon. left and top are fractions of
        // the image, so they must parse as numbers.
        if (jobModifyCorrectPostilsListBean == null) {
            return;
        }
        final TextView cTab = new TextView(context);
        final ImageView line = new ImageView(context);
        final ImageView cTabFive = new ImageView(context);
        // Example: left 0.5 and top 0.25 on a 900x1200 image give intX 450 and intY 300.
        float intX = (float) (Double.parseDouble(jobModifyCorrectPostilsListBean.getLeft()) * imgW);//对应的X轴坐标
        float intY = (float) (Double.parseDouble(jobModifyCorrectPostilsListBean.getTop()) * backH);//对应的Y轴坐标
        //定义划线宽度比例
        double lineW = 0;
        // width is a fraction of imgW; when it is null or empty it stays 0, giving a zero-width
        // mark unless the type sets its own width.
        if (jobModifyCorrectPostilsListBean.getWidth() != null && !jobModifyCorrectPostilsListBean.getWidth().equals("")) {
            lineW = Double.parseDouble(jobModifyCorrectPostilsListBean.getWidth());
        }


        //间距
        LogUtils.e("intW", "" + imgW);
        LogUtils.e("intH", "" + backH);
        LogUtils.e("intX", "" + intX);
        LogUtils.e("intY", "" + intY);

        // The tag box is 2*cTABW wide and cTABH tall.
        int cTABW = DensityUtil.dip2px(context, 13);//标签的半径
        int cTABH = DensityUtil.dip2px(context, 26);//标签的高度
        int cLineH = DensityUtil.dip2px(context, 4.5f);//标签延伸到批阅位置的高宽度
        cTab.setBackgroundResource(R.drawable.ic_zpdp_teacher_comment_blue);//圆角蓝色背景
        // The number comes from showNumTAG, which only grows for tag types, so icons take no
        // numbers.
        cTab.setText("" + showNumTAG);
        cTab.setTextColor(Color.WHITE);
        cTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);//文字大小和居中

        cTab.setGravity(Gravity.CENTER);
        cTab.setIncludeFontPadding(false); //没有上下的个别空隙

        // The view tag holds pos, the index in the image's full annotation list.
        cTab.setTag(pos);//将标识保存在标签的tag中
        //用param设置cTab在FrameLayout中的位置
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(2 * cTABW, cTABH);//标签的宽高

        // The tag's bottom edge sits on the point and it is centred horizontally, with negative
        // margins clamped to 0. Example: with cTABW 39 px and cTABH 78 px, the point (450, 300)
        // gives margins 411 and 222.
        int leftP = (int) (intX - cTABW);
        int topP = (int) (intY - cTABH);
        param.leftMargin = leftP > 0 ? leftP : 0;//标签左上角的X坐标
        param.topMargin = topP > 0 ? topP : 0;//标签左上角的Y坐标
        cTab.setLayoutParams(param);//标签的布局view ，左上角横坐标，左上角纵坐标，标签的宽高

        final String postilType = jobModifyCorrectPostilsListBean.getPostilType();

        // Clicking selects this tag and opens the remark popup.
        cTab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setClickOneAllViewState(v);
            }
        });

        //添加一次划线元素到底图
        int h = DensityUtil.dip2px(context, 1);//高度为1
        // The mark starts at the point, raised by 2 dp. Its default height is 1 dp and its width
        // is lineW*imgW; for example 0.2*900 gives 180 px.
        int x1 = (int) intX;//自己点的X的位置
        int y1 = (int) intY - DensityUtil.dip2px(context, 2);//自己点的Y的位置
        boolean isboxLine = jobModifyCorrectPostilsListBean.getPostilType().equals("lineL");//直线
        int w = (int) (lineW * imgW);//要划线的宽度
        // The type picks the drawable and size. box uses the height fraction times backH, or 30 dp
        // when height is null. dig is cTABW wide, waveL and springL are 2.5 dp tall, and lineL and
        // LinePL keep the defaults.
        if (isboxLine) {
            line.setImageResource(R.drawable.line);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("box")) {//划线是box
            y1 = y1 - DensityUtil.dip2px(context, 0.5f);//box是在指定范围
            line.setImageResource(R.drawable.box);
            if (jobModifyCorrectPostilsListBean.getHeight() != null) {
                h = (int) (backH * (Double.parseDouble(jobModifyCorrectPostilsListBean.getHeight())));//目前用来划线的高度数据需要转换为int
            } else {
                h = DensityUtil.dip2px(context, 30);
            }

        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("LinePL")) {
            line.setImageResource(R.drawable.line);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("dig")) {//坑坑洼洼的
            line.setImageResource(R.drawable.line);
            w = cTABW;
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("waveL")) {//划线是波浪线
            line.setImageResource(R.mipmap.line_piyue_wave);

            h = DensityUtil.dip2px(context, 2.5f);//是在指定范围

        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("springL")) {
            line.setImageResource(R.mipmap.line_piyue_sketch);
            h = DensityUtil.dip2px(context, 2.5f);//是在指定范围
        }
        // CENTER_CROP fills the w by h box with the drawable.
        line.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);//获取要添加的线型图像的布局

        params.leftMargin = x1;//线型图像左上角的x轴坐标，y轴坐标
        params.topMargin = y1;
        line.setLayoutParams(params);
        // Each mark starts INVISIBLE; only the selected tag's mark is shown.
        line.setVisibility(View.INVISIBLE);
        LogUtils.e("jobD", postilType + "//");
        // The tag and its mark are added back to back, so for a tag at child index p the mark is
        // at p+1. setClickOneAllViewState, setPopTextView and the popup's dismiss listener rely on
        // this.
        if (postilType.equals("box")//box/坑坑洼洼点数/波浪线/直线/水彩/圆
                || postilType.equals("dig")
                || postilType.equals("waveL")
                || postilType.equals("lineL")
                || postilType.equals("springL")
                || postilType.equals("LinePL")) {
            flOut.addView(cTab);//将标签添加进FrameLayout中
            flOut.addView(line);//将线型图片添加进FrameLayout中
            // txtViewList order and showNumTAG stay in step: the tag numbered n is at index n-1.
            txtViewList.add(cTab);
            showNumTAG++;
        }

        //设置图标
        int cIsize = DensityUtil.dip2px(context, 35);//图标的大小
        // Icons share the tag's clamped top-left corner and are 35 dp square.
        FrameLayout.LayoutParams paramIcon = new FrameLayout.LayoutParams(cIsize, cIsize);
        paramIcon.leftMargin = leftP > 0 ? leftP : 0;
        paramIcon.topMargin = topP > 0 ? topP : 0;
        cTabFive.setLayoutParams(paramIcon);
        cTabFive.setTag(pos);//将标识保存在标签的tag中
        // Each type f001 to f018 adds its matching icon with no click action. Icon types never
        // match the tag branch above, so an annotation adds either a tag and a mark or one icon,
        // and any other type adds no view.
        if (jobModifyCorrectPostilsListBean.getPostilType().equals("f001")) {
            cTabFive.setImageResource(R.mipmap.f001);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f002")) {
            cTabFive.setImageResource(R.mipmap.f002);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f003")) {
            cTabFive.setImageResource(R.mipmap.f003);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f004")) {
            cTabFive.setImageResource(R.mipmap.f004);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f005")) {
            cTabFive.setImageResource(R.mipmap.f005);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f006")) {
            cTabFive.setImageResource(R.mipmap.f006);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f007")) {
            cTabFive.setImageResource(R.mipmap.f007);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f008")) {
            cTabFive.setImageResource(R.mipmap.f008);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f009")) {
            cTabFive.setImageResource(R.mipmap.f009);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f010")) {
            cTabFive.setImageResource(R.mipmap.f010);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f011")) {
            cTabFive.setImageResource(R.mipmap.f011);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f012")) {
            cTabFive.setImageResource(R.mipmap.f012);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f013")) {
            cTabFive.setImageResource(R.mipmap.f013);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f014")) {
            cTabFive.setImageResource(R.mipmap.f014);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f015")) {
            cTabFive.setImageResource(R.mipmap.f015);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f016")) {
            cTabFive.setImageResource(R.mipmap.f016);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f017")) {
            cTabFive.setImageResource(R.mipmap.f017);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        } else if (jobModifyCorrectPostilsListBean.getPostilType().equals("f018")) {
            cTabFive.setImageResource(R.mipmap.f018);
            flOut.addView(cTabFive);
            cTabFive.setOnClickListener(null);
            iconViewList.add(cTabFive);
        }

    }

    /**
     * Handles the back arrow, image paging, the View-annotations button and the record selector.
     */
    @OnClick({R.id.main_top_left, R.id.main_top_right, R.id.img_change_left, R.id.img_change_right, R.id.tv_look_postil, R.id.tv_sel_correctlist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                finish();
                break;
            case R.id.img_change_left:
                // Paging stops at both ends with a toast; otherwise the page is rebuilt for the
                // new selPos.
                if (selPos <= 0) {
                    showToast("这是第一张~");
                } else {
                    selPos--;
                    setJobCommentDate();
                }
                break;
            case R.id.img_change_right:
                if (selPos >= (jobList.size() - 1)) {
                    showToast("这是最后一张~");
                } else {
                    selPos++;
                    setJobCommentDate();
                }
                break;
            case R.id.tv_look_postil:
                if (recordimgList == null || recordimgList.size() <= 0)
                    return;
                break;
            // The selector only opens with at least two records, the same rule
            // showModifyHistoryPopupWindow checks again.
            case R.id.tv_sel_correctlist:
                if (modifyList == null || modifyList.size() <= 1)
                    return;
                showModifyHistoryPopupWindow(tvSelCorrectlist);
                break;
        }
    }

    /**
     * 点击标签，只展示该标签并弹出批注
     *
     * @param v
     */
    private void setClickOneAllViewState(View v) {
        // returnPos is the tag's index in txtViewList, its number minus one; pos is its child
        // index in flOut. Tapping the tag that is already selected does nothing.
        int returnPos = txtViewList.indexOf(v);

        int pos = flOut.indexOfChild(v);
        if (pos == oldSelTab) {
            return;
        }

        int txtPos = (int) v.getTag();//标签的标识
        // Hides every tag and icon so only the tapped tag and its mark remain.
        for (TextView m : txtViewList) {
            m.setVisibility(View.GONE);//初始化标签的可见为消失
        }
        for (ImageView m : iconViewList) {
            m.setVisibility(View.GONE);//初始化标签的可见为消失
        }


        v.setVisibility(View.VISIBLE);//展示本次点击的标签
        v.setBackgroundResource(R.drawable.ic_zpdp_teacher_comment_red);
        // The child at pos + 1 is the mark added right after this tag.
        flOut.getChildAt(pos + 1).setVisibility(View.VISIBLE);//找到当前标签的后一个图片，设置为展示
        oldSelTab = pos;//记录本次展示的标签的位置

        LogUtils.e("addView_tag", txtPos + "//" + v.getId() + "//" + pos);
        // Passes the tag's list index and its annotation index, read from the view tag.
        showPopupWindow(returnPos, txtPos);//展示图片上面的文字描述
    }

    /**
     * Replaces any open remark popup with a new full-screen one. It shows the remark of annotation
     * pos on the current image and a strip of numbered buttons, one per tag, with returnPos
     * highlighted.
     */
    private void showPopupWindow(int returnPos, int pos) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        LogUtils.e("showPopNum", selPos + "//" + jobList.size() + "//" + pos);
        // pos indexes the full annotation list, the same list setCommentTab was given.
        String postilRemark = jobList.get(selPos).getCorrectPostilsList().get(pos).getPostilRemark();//获取对应的批注
        final View customView = LayoutInflater.from(context).inflate(R.layout.job_comment_detail_popowindow_text, null);
        View view_dismiss = customView.findViewById(R.id.view_dismiss);
        final LinearLayout linear_content = (LinearLayout) customView.findViewById(R.id.linear_content);
        view_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {//退出弹框
                    popupWindow.dismiss();
                }
            }
        });
        final TextView tv_comment_txt = (TextView) customView.findViewById(R.id.tv_comment_txt);
        final TextView tv_pos_num = (TextView) customView.findViewById(R.id.tv_pos_num);//标签位置
        tv_comment_txt.setText(postilRemark);
        // Shows the tag number, returnPos + 1.
        tv_pos_num.setText("" + (returnPos + 1));


        RecyclerView recyclerView = customView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The adapter's data is txtViewList, used only for its size and order; each item shows its
        // position plus one.
        final CommentListAdapter adapterC = new CommentListAdapter(txtViewList);
        recyclerView.setAdapter(adapterC);
        adapterC.setSelPos(returnPos);
        recyclerView.scrollToPosition(returnPos);
        adapterC.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the highlighted button, or beyond the tag list, are ignored.
                if (position == adapterC.getSelPos()|| position >= txtViewList.size()) return;
                adapterC.setSelPos(position);
                setPopTextView(position, tv_pos_num, tv_comment_txt);
                setScrollViewScroll(position, linear_content);
            }
        });

        rel_guide = (RelativeLayout) customView.findViewById(R.id.rel_guide);
        ImageView imageview = (ImageView) customView.findViewById(R.id.imageview);
        rel_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_guide.setVisibility(View.GONE);
            }
        });
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//自定义view的长宽
        popupWindow.setAnimationStyle(R.style.Anim_PopWindow_JobDetail);//设置进出动画
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        // When a tag is selected, dismissing the popup hides its mark, clears oldSelTab, turns all
        // tags visible and blue again and shows all icons.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // popupwindow退出监听
            @Override
            public void onDismiss() {
                //初始化已经点击的状态
                if (oldSelTab >= 0) {
                    flOut.getChildAt(oldSelTab + 1).setVisibility(View.GONE);//找到当前标签后的图片，设置为不展示
                    oldSelTab = -1;
                    for (TextView m : txtViewList) {
                        m.setVisibility(View.VISIBLE);//恢复标签可见
                        m.setBackgroundResource(R.drawable.ic_zpdp_teacher_comment_blue);//设置还原标签的背景为蓝色
                    }
                    for (ImageView m : iconViewList) {
                        m.setVisibility(View.VISIBLE);//恢复图标可见
                    }
                }
            }
        });
        //弹窗显示在底部
        popupWindow.showAtLocation(linearAll, Gravity.BOTTOM, 0, 0);//相对于主布局
        // Scrolls the page so the tapped tag is not covered by the popup.
        setScrollViewScroll(returnPos, linear_content);
        //添加新手引导页文字
        if (SpUtils.getBoolean(this, "tu_newguide_jobdetail_actviitynew")
                && txtViewList != null && txtViewList.size() >= 2
                && popupWindow != null) {
            // The guide shows once: the preference is cleared the first time it appears with at
            // least two tags.
            SpUtils.putValue(context, "tu_newguide_jobdetail_actviitynew", false);
            rel_guide.setVisibility(View.VISIBLE);
            //设置新手引导图片显示的位置
            addGuideImage(returnPos, linear_content, imageview);
        } else {
            rel_guide.setVisibility(View.GONE);
        }
    }


    /**
     * 设置新手引导图片的位置
     */
    public void addGuideImage(final int pos, final LinearLayout linear_content, final ImageView imageview) {
        // Runs after layout so linear_content has its measured height.
        linear_content.post(new Runnable() {
            @Override
            public void run() {
                int ymax = screenHeight;//屏幕的高度
                int ycontainer = linear_content.getHeight() + DensityUtil.dip2px(context, 75);//弹窗高度
                // Top of the guide image: screen height, minus the popup height (content plus 75
                // dp), minus 90 dp. The image is moved 20 dp right only for the first tag.
                int guide_top = ymax - ycontainer - DensityUtil.dip2px(context, 90);//新手引导的图片置顶位置
                int guide_left = 0;//新手引导的图片左侧位置
                if (pos == 0) {
                    guide_left = DensityUtil.dip2px(context, 20);//新手引导的图片左侧位置
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
                lp.setMargins(guide_left, guide_top, 0, 0);
                imageview.setLayoutParams(lp);
            }
        });
    }

    /*
    弹窗的scrollView滚动
     */
    private void setScrollViewScroll(final int pos, final LinearLayout linear_content) {
        // Scrolls only while a popup is open and a tag is selected; pos must be a valid index in
        // txtViewList.
        if (popupWindow != null && oldSelTab >= 0 && txtViewList != null && txtViewList.size() > 0) {
            final int[] xy = new int[2];
            // The tag's screen position is read now, before the posted block runs.
            txtViewList.get(pos).getLocationOnScreen(xy);
            linear_content.post(new Runnable() {
                @Override
                public void run() {
                    //根据标签在屏幕上的y轴坐标计算
                    int ymax = screenHeight;//屏幕的高度
                    int ycontainer = linear_content.getHeight() + DensityUtil.dip2px(context, 55);//弹窗高度
                    // Example: screenHeight 2000, tag at y 1500, content 400 px, with 55 dp as 165
                    // px and 50 dp as 150 px, gives 1500+565-2000+150 = 215, so the page scrolls
                    // down 215 px. Zero or less means no scroll.
                    int move = xy[1] + ycontainer - ymax + DensityUtil.dip2px(context, 50);//需要滚动的长度:标签坐标+弹框高度-屏幕高度+50
                    LogUtils.e("scroll", move + "/" + ymax + "/" + ycontainer + "/" + xy[1]);
                    if (move > 0) {
                        scrollView.smoothScrollBy(0, move);//自动向下滑动点击标签移动到的位置
                    }

                }
            });

        }
    }

    /**
     * 文字批注adapter
     */
    public static class CommentListAdapter extends BaseQuickAdapter<TextView, BaseViewHolder> {
        /**
         * Index of the highlighted button; -1 highlights none.
         */
        private int selPos = -1;//选择的节点

        public int getSelPos() {
            return selPos;
        }

        /**
         * Redraws every item so the previous highlight is cleared.
         */
        public void setSelPos(int selPos) {
            this.selPos = selPos;
            notifyDataSetChanged();
        }

        public CommentListAdapter(@Nullable List<TextView> data) {
            super(R.layout.item_jobdetail_teacher_comment_list_pop_layout, data);
        }

        /**
         * The selected item gets white text and the selected background, and the others get grey
         * text; view_right is visible only on the last item.
         */
        @Override
        public void convert(BaseViewHolder holder, TextView s) {
            holder.setText(R.id.tv_num, "" + (holder.getLayoutPosition() + 1))
                    .setTextColor(R.id.tv_num, selPos == holder.getLayoutPosition() ? Color.parseColor("#FFFFFF") : Color.parseColor("#999999"))
                    .setVisible(R.id.view_right, getItemCount() - 1 == holder.getLayoutPosition())
                    .setBackgroundResource(R.id.tv_num, selPos == holder.getLayoutPosition() ?
                            R.drawable.bg_jobdetail_teacher_comment_list_pop_item_btn_sel_shape :
                            R.drawable.bg_jobdetail_teacher_comment_list_pop_item_btn_no_shape);
        }
    }


    /**
     * 切换弹框文字显示
     *
     * @param pos
     * @param tv_pos_num
     * @param tv_comment_txt
     */
    private void setPopTextView(int pos, TextView tv_pos_num, TextView tv_comment_txt) {
        // Moves the selection to tag pos from the popup strip. oldSelTab must be a valid child
        // index, as it is while the popup was opened from a tag.
        if (txtViewList == null || txtViewList.size() <= pos)
            return;
        TextView txtView = txtViewList.get(pos);
        int txtPos = (int) txtView.getTag();//标签的标识
        int thisPos = flOut.indexOfChild(txtView);
        //初始化已经点击的状态
        flOut.getChildAt(oldSelTab).setVisibility(View.GONE);//找到上次的标签
        // Hides the previous tag and its mark; that tag keeps its red background until the dismiss
        // listener turns all tags blue.
        flOut.getChildAt(oldSelTab + 1).setVisibility(View.GONE);//找到上次标签后的图片，设置为不展示
        txtView.setVisibility(View.VISIBLE);//展示本次点击的标签
        txtView.setBackgroundResource(R.drawable.ic_zpdp_teacher_comment_red);
        // Shows the new tag's mark and stores the new tag's child index.
        flOut.getChildAt(thisPos + 1).setVisibility(View.VISIBLE);//找到当前标签的后一个图片，设置为展示
        oldSelTab = thisPos;//记录本次展示的标签的位置
        // The view tag indexes the full annotation list to fetch the remark.
        String postilRemark1 = jobList.get(selPos).getCorrectPostilsList().get(txtPos).getPostilRemark();//获取对应的批注
        tv_comment_txt.setText(postilRemark1);//设置评语
        tv_pos_num.setText("" + (pos + 1));


    }

    /**
     * Starts this screen with the three extras that getIntentDate reads.
     */
    public static void startJobDetailsActivity(Activity activity, String
            moocStudentJobId, boolean isTeacherLook, boolean isVoiceCorrected) {
        Intent intent = new Intent(activity, JobCurrentDetailsActivity.class);
        intent.putExtra(MOOCSTUDENT_JOB_ID, moocStudentJobId);//作品GUID
        intent.putExtra(IS_TEACHER_LOOK, isTeacherLook);//是否老师点击查看进入，true老师，false学生
        intent.putExtra(IS_VOICE_CORRECTED, isVoiceCorrected);//作品是否进行过再次语音修改
        activity.startActivity(intent);
    }


    /**
     * Closes the screen when the matching EventBus message arrives, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MessageEvent event) {
        if ("correct_teacher_voice_again_modify_finish_key".equals(event.getMessage())) {
            finish();
        }
    }


    /**
     * 返回键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press is handled: it closes the guide first, then the remark popup,
        // then the screen. Returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (popupWindow != null && popupWindow.isShowing()) {
                if (rel_guide != null && rel_guide.getVisibility() == View.VISIBLE) {
                    rel_guide.setVisibility(View.GONE);
                } else {
                    popupWindow.dismiss();//弹窗
                }
            } else {
                finish();
            }
            return true;
        }
        // Other keys and repeated Back events go to the default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Unregisters from EventBus and dismisses the remark popup so it does not outlive the
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops voice playback when the screen leaves the foreground.
        stopPlayModifyVoice();
    }

    /**
     * 选择修改批改记录弹窗
     *
     * @param view
     */
    private void showModifyHistoryPopupWindow(View view) {
        // Builds a dropdown listing modifyList with the current record highlighted, shown 10 px
        // below the anchor view.
        if (modifyList == null || modifyList.size() <= 1)
            return;
        View customView = LayoutInflater.from(context).inflate(R.layout.popupwindow_current_list_layout, null);
        RecyclerView recyclerView = customView.findViewById(R.id.recyclerView_course);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        final StuModifyHistoryAdapter courseAdapter = new StuModifyHistoryAdapter(modifyList);
        courseAdapter.setSelPos(selModifyNum);
        recyclerView.setAdapter(courseAdapter);
        // A local PopupWindow, separate from the popupWindow field, so onKeyDown and onDestroy do
        // not act on it; the constructor makes it focusable.
        final PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("plan", "oooooOK");
                // Out-of-range or already selected entries just close the dropdown.
                if (position < 0 || position >= modifyList.size() || position == selModifyNum) {
                    popupWindow.dismiss();
                    return;
                }
                // The new index is stored first because getJobCommentDataFromServer(1) reads the
                // record at selModifyNum.
                selModifyNum = position;
                courseAdapter.setSelPos(selModifyNum);
                tvSelCorrectlist.setText(modifyList.get(selModifyNum).getIndex());

                //刷新界面
                getJobCommentDataFromServer(1);
                // Stops any voice from the previous record that is still playing.
                stopPlayModifyVoice();//停止播放语音
                setMainRightTv();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // The interceptor returns false, so touches still reach the popup content.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_read_pigai));
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placed at the anchor's left edge, 10 px below its bottom edge.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight() + 10);
    }


    /**
     * 设置语音编辑按钮是否展示
     */
    private void setMainRightTv() {
        // The button is visible only when a teacher opens the screen with isVoiceCorrected set.
        if (isTeacherLook && isVoiceCorrected) {
            // isVoiceCorrected==true,进到详情页之前已经修改过语音
            main_top_right.setVisibility(View.VISIBLE);
        } else {
            main_top_right.setVisibility(View.GONE);
        }
    }

    /**
     * 停止播放语音
     */
    private void stopPlayModifyVoice() {
        // Stops through the current listener only when VoicePlayer reports that it is playing or
        // preparing.
        if (VoicePlayer.isPlaying || VoicePlayer.isPreparing) {
            VoicePlayer.currentPlayListener.stopPlayVoice();
        }
    }

}
