/*
 * Shows one live lesson: a header with the lesson title and time, above a list of links that each
 * hold assemblies of several types. getIntentDate reads the ids from intent extras,
 * getDateForService asks the presenter for the lesson detail, and liveCourseDetailData fills the
 * header, the list and the overdue flag. Tapping an assembly branches on its type to open a live
 * room, a replay, a web page, a video screen or a report dialog, passing the stored ids along. The
 * detail is loaded again after certain activity results and after an EventBus string
 * "liveSubmitSuccess".
 */
package com.gl.srpb.ui.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.course.activity.BasicCourseVideoDetailActivity;
import com.gl.srpb.ui.live.adapter.LiveCourseDetailAdapter;
import com.gl.srpb.ui.live.bean.LiveAssemblyListBean;
import com.gl.srpb.ui.live.bean.LiveContentListBean;
import com.gl.srpb.ui.live.bean.LiveCourseDetailBean;
import com.gl.srpb.ui.live.bean.LiveSignBean;
import com.gl.srpb.ui.live.presenter.LivePresenter;
import com.gl.srpb.ui.live.view.LiveView;
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveCourseDetailActivity extends BaseActivityMvp<LivePresenter> implements LiveView {

    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.rel_title_all)
    public RelativeLayout rel_title_all;

    /**
     * liveCourseDetailData replaces this list rather than refilling it; the click listener reads
     * this field, so its indices follow the data last loaded.
     */
    private List<LiveCourseDetailBean.LinkListBean> linkList = new ArrayList<>();
    private LiveCourseDetailAdapter liveCourseDetailAdapter;
    private LinearLayout headView;
    private TextView tvCourseTitle;
    private TextView tvLiveTime;
    /**
     * specificationId and lessonId come from intent extras and are passed unchanged to every
     * detail reload and to the screens opened from here; lessonId arrives under the extra
     * "productChaperId".
     */
    private String specificationId;
    private String lessonId;
    private String liveStartTime;//直播开始时间
    private String productCourseId;
    private String memberId;
    private String nickName;
    private int isCourseOverdue;//课程是否过期：0 未过期 1 已过期
    private String title;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_live_course_detail;
    }

    @Override
    public void initViews() {
        // Registered here and released in onDestroy, so onDataSynEvent receives posted strings
        // only while this screen exists.
        EventBus.getDefault().register(this);
        mainTopTitle.setText("课程详情");
    }

    @Override
    public void bindViews() {

        rel_title_all.setBackgroundColor(Color.parseColor("#F6F7F7"));
        // Inflated without a parent and added as the adapter header, so it takes adapter position
        // 0 and every link row moves down by one.
        headView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.head_live_course_detail, null);
        tvCourseTitle = headView.findViewById(R.id.tvCourseTitle);
        tvLiveTime = headView.findViewById(R.id.tvLiveTime);
        LinearLayoutManager layoutManager = new LinearLayoutTryCManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        liveCourseDetailAdapter = new LiveCourseDetailAdapter(linkList);
        recyclerView.setAdapter(liveCourseDetailAdapter);
        liveCourseDetailAdapter.addHeaderView(headView);
        liveCourseDetailAdapter.addItemLiveClickListener(new LiveCourseDetailAdapter.OnItemLiveClickListener() {
            @Override
            public void onItemClick(int faPosition, int position) {
                // This check runs before anything else, so no branch runs without a network.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast("网络异常，请检查您的网络设置");
                    return;
                }

                // position 0 is the header view
                if (faPosition >= 1 && linkList.size() > 0) {
                    // Example: faPosition 2 with position 0 reads the first assembly of linkList
                    // index 1, because faPosition counts the header.
                    LiveAssemblyListBean bean = linkList.get(faPosition - 1).getAssemblyList().get(position);
                    int assemblyType = bean.getAssemblyType();
                    int linkId = linkList.get(faPosition - 1).getLinkId();
                    int assemblyId = bean.getAssemblyId();
                    int isLock = bean.getAssemblyLockStatus();
                    LogUtils.e("ddddddddd", linkId + "//" + assemblyId);
                    //直播
                    if (1 == assemblyType) {
                        int isEnter = bean.getIsEnter();
                        int liveStatus = bean.getLiveStatus();
                        int liveType = bean.getLiveProvider();
                        livedata(isEnter, liveStatus, liveType, bean);
                    } else if (2 == assemblyType) {
                        String jobUrl = bean.getHandUrl();
                        Intent intent = new Intent(context, JSWebViewActivity.class);
                        intent.putExtra("url", jobUrl);
                        intent.putExtra("type", 9);
                        startActivity(intent);
                    } else if (3 == assemblyType) {
                        // An assemblyLockStatus of 0 stops types 3, 4 and 5 with a toast; types 1,
                        // 2 and 6 do not check the lock.
                        if (isLock == 0) {
                            showToast("完成学习后才可以解锁哦");
                            return;
                        }
                        jobData("" + assemblyId, bean);
                    } else if (4 == assemblyType) {
                        if (isLock == 0) {
                            showToast("完成学习后才可以解锁哦");
                            return;
                        }
                        String examUrl = bean.getTestUrl();
                        Intent intent = new Intent(context, JSWebViewActivity.class);
                        intent.putExtra("url", examUrl);
                        intent.putExtra("type", 9);
                        // Request code 101 is matched in onActivityResult, where a RESULT_CANCELED
                        // return loads the detail again.
                        startActivityForResult(intent, 101);//考试开始
                    } else if (5 == assemblyType) {
                        if (isLock == 0) {
                            showToast("还没到解锁时间哦");
                            return;
                        }
                        int avType = bean.getAvType();
                        //跳转视频讲义
                        Intent intent = new Intent(context, BasicCourseVideoDetailActivity.class);
                        intent.putExtra("specificationId", specificationId);
                        intent.putExtra("lessonId", lessonId);
                        // The int ids are turned into strings by concatenating them with an empty
                        // string; avType is sent as isVideoMode in the same way.
                        intent.putExtra("linkId", linkId + "");
                        intent.putExtra("assemblyId", assemblyId + "");
                        intent.putExtra("titleName", bean.getAssemblyName());
                        intent.putExtra("isVideoMode", avType + "");
                        startActivity(intent);
                    } else if (6 == assemblyType) {
                        //学习报告
                        int reportStatus = bean.getReportStatus();
                        LogUtils.e("ddddddddd", reportStatus + "//");
                        //进入生成新报告
                        if (1 == reportStatus) {
                            showGreateReportDialog();
                        } else if (2 == reportStatus) {
                            String reportUrl = bean.getReportUrl();
                            Intent intent = new Intent(context, JSWebViewActivity.class);
                            intent.putExtra("url", reportUrl);
                            startActivity(intent);

                        } else if (3 == reportStatus) {
                            showToast("您未参与直播学习，未生成学习报告");
                        }
                    }
                }


            }
        });

    }

    private void jobData(String assemblyId, LiveAssemblyListBean bean) {
        //作业
        int correctStatus = bean.getCorrectStatus();
        int isOverdue = bean.getIsOverdue();
        String taskTitle = bean.getTaskTitle();
        String taskDesc = bean.getTaskContent();
        List<String> taskImgList = bean.getTaskImgList();
        // isCourseOverdue comes from the last detail that was loaded, so before any detail arrives
        // it is 0 and this check passes.
        if (1 == isCourseOverdue) {
            showToast("课程已过期");
            return;
        }
    }

    /**
     * The order of the branches matters: status 0 or 1 is handled before the overdue check, so an
     * overdue course still opens the live room or shows the start-time toast. Only statuses 2 and
     * 3 are blocked by overdue; for example, status 3 with isCourseOverdue 1 shows the overdue
     * toast instead of opening the replay.
     */
    private void livedata(int isEnter, int liveStatus, int liveType, LiveAssemblyListBean bean) {
        //直播

        String string = SpUtils.getString(context, "KEY_REG_NUMBER");
        // An empty value under KEY_REG_NUMBER stops every live action with a toast.
        if (TextUtils.isEmpty(string)) {
            showToast("您已在其他端登录");
        } else {
            if (liveStatus == 0 || 1 == liveStatus) {
                //进入直播课
                if (1 == isEnter) {
                    String userName = bean.getByhUserName();
                    String liveRoomId = bean.getLiveRoomId();
                    String userAvater = bean.getByhUserAvatar();
                    String sign = bean.getByhSign();
                    String liveDomain = bean.getByhDomain();

                    Intent intent = new Intent(context, LiveRoomActivity.class);
                    intent.putExtra("user_name", userName);
                    intent.putExtra("memberId", bean.getByhUserNumber());
                    intent.putExtra("user_role", "0");
                    intent.putExtra("roomId", liveRoomId);
                    intent.putExtra("productCourseId", productCourseId);
                    intent.putExtra("specificationId", specificationId);
                    intent.putExtra("productChaperId", lessonId);
                    intent.putExtra("userAvatar", userAvater);
                    intent.putExtra("sign", sign);
                    intent.putExtra("liveDomain", liveDomain);
                    intent.putExtra("title", title);
                    // In onActivityResult, request code 100 with RESULT_OK loads the detail again.
                    startActivityForResult(intent, 100);
                } else {
                    // liveStartTime here is the sentence built in liveCourseDetailData, not the
                    // raw lesson time.
                    showToastLong(liveStartTime);
                }
            } else if (1 == isCourseOverdue) {
                showToast("课程已过期");
            } else if (2 == liveStatus) {
                //课程结束
                //提示生成回放
                showToastLong("课程结束后1小时为您生成课程回放");
            } else if (3 == liveStatus) {
                //进入直播回放课
                String classId = bean.getLiveRoomId();
                String token = bean.getByhBackToken();
                String sessionId = bean.getByhBackSessionId();
                String liveDomain = bean.getByhDomain();
                Intent intent = new Intent(context, LiveBackRomeActivity.class);
                intent.putExtra("classId", classId);
                intent.putExtra("token", token);
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("productCourseId", productCourseId);
                intent.putExtra("specificationId", specificationId);
                intent.putExtra("productChaperId", lessonId);
                intent.putExtra("liveDomain", liveDomain);
                intent.putExtra("title", title);
                // The replay is opened with plain startActivity, so returning from it does not
                // load the detail again.
                startActivity(intent);
            }
        }
    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public void intData() {
        super.intData();
    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        // memberId reads the same KEY_REG_NUMBER value that livedata checks before any live
        // action.
        memberId = SpUtils.getString(context, "KEY_REG_NUMBER");//拿参数
        nickName = SpUtils.getString(context, "user");//拿参数
        // An exception while reading extras is printed, and the fields not yet assigned keep their
        // previous values.
        try {
            moocClassId = getIntent().getStringExtra("moocClassId");
            // A missing or empty moocClassId becomes "-1".
            if (TextUtils.isEmpty(moocClassId)) {
                moocClassId = "-1";
            }
            productCourseId = getIntent().getStringExtra("productCourseId");
            lessonId = getIntent().getStringExtra("productChaperId");
            specificationId = getIntent().getStringExtra("specificationId");
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        LogUtils.e("ddddddd", specificationId + "//" + lessonId);
        // Uses specificationId and lessonId as set by getIntentDate; liveCourseDetailData is the
        // LiveView callback that takes a detail bean.
        mPresenter.getLiveCourseDetail(specificationId, lessonId);
    }

    @Override
    public void returnMsg(String url, String msg) {

    }

    @Override
    public void showMsg(String showMsg) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    public void liveSignData(LiveSignBean liveSignBean) {

    }

    private String moocClassId;

    @Override
    public void liveCourseDetailData(LiveCourseDetailBean bean) {
        // A null bean leaves the previous header, list and overdue flag in place.
        if (bean != null) {
            String lessonName = bean.getLessonName();
            tvCourseTitle.setText(lessonName);
            liveStartTime = bean.getLessonTime();
            String lessonTeacherName = bean.getLessonTeacherName();

            // The header shows the raw lesson time before liveStartTime is rewritten below into
            // the sentence that livedata shows as a toast.
            tvLiveTime.setText(liveStartTime + " " + lessonTeacherName);
            if (TextUtils.isEmpty(liveStartTime)) {
                liveStartTime = "开课前10分钟可进入教室";
            } else {
                liveStartTime = "将于" + liveStartTime + "开课，开课前10分钟可进入教室";
            }
            linkList = bean.getLinkList();
            // The adapter and linkList are both set from bean.getLinkList(), so the click handler
            // indexes the data now displayed.
            liveCourseDetailAdapter.setNewInstance(linkList);

            // isCourseOverdue is updated in the same callback as the list, so jobData and livedata
            // read the flag from the same response as the rows shown.
            isCourseOverdue = bean.getIsCourseOverdue();
        }
    }

    @Override
    public void homeData(LiveContentListBean liveContentListBean) {

    }

    @Override
    public void liveBackTokenData(String backToken) {

    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void showGreateReportDialog() {
        try {
            final Dialog dialog = new Dialog(context, R.style.dlg_priority);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_living_greate_report, null);
            dialog.setContentView(view);
            // The dialog is not cancelable, so the back key and taps outside leave it open; only
            // tv_ok or img_close dismiss it.
            dialog.setCancelable(false);

            TextView tvHint = view.findViewById(R.id.tv_hint);
            ImageView tvOk = view.findViewById(R.id.tv_ok);
            ImageView imgClose = view.findViewById(R.id.img_close);
            tvHint.setText("课程结束后1小时为您\n" + "生成学习报告");

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_ok:
                            dialog.dismiss();
                            break;
                        case R.id.img_close:
                            dialog.dismiss();
                            break;
                    }
                }
            };
            tvOk.setOnClickListener(listener);
            imgClose.setOnClickListener(listener);

            if (!dialog.isShowing()) {
                dialog.show();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("dddddddddd", requestCode + "//" + resultCode);
        // The detail is loaded again when the live room returns RESULT_OK under code 100 or the
        // exam page returns RESULT_CANCELED under code 101; any other result leaves the list as it
        // is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mPresenter.getLiveCourseDetail(specificationId, lessonId);
        } else if (requestCode == 101 && resultCode == RESULT_CANCELED) {
            //考试结束
            mPresenter.getLiveCourseDetail(specificationId, lessonId);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(String event) {
        // Any other posted String is ignored; this one shows a toast and loads the detail again.
        if ("liveSubmitSuccess".equals(event)) {
            showToast("提交成功");
            mPresenter.getLiveCourseDetail(specificationId, lessonId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so this activity stops receiving events once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
