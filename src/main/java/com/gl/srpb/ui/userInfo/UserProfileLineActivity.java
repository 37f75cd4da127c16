/*
 * Shows a member's profile page: a header with avatar, blurred background, counts and a horizontal
 * course strip, followed by a pageable timeline list of that member's posts. getIntentDate takes
 * the member id, getDateForService checks connectivity and calls loadData(false) for the first
 * page, and each load-more gesture calls loadData(true) to append the next five items using the
 * last timelineId as a cursor. mList mirrors the rows given to the list adapter, so list positions
 * (minus the header) index into it. A broadcast receiver registered in getContentViewResId applies
 * praise and comment counts sent back from the detail screen to those rows, and onDestroy
 * unregisters it.
 */
package com.gl.srpb.ui.userInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.bean.UserProfileBean;
import com.gl.srpb.ui.job.FusionDetailActivity;
import com.gl.srpb.ui.userInfo.adapter.UserInfoBookNumAdapter;
import com.gl.srpb.ui.userInfo.adapter.UserInfoJobDetailAdapter;
import com.gl.srpb.widget.HorizontalListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import app.util.DensityUtil;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SignUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.net.api.ApiConfig;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Profile screen that combines the list, the scroll-driven top bar and the receiver; much of its
 * state lives in string flags such as isOwer and timelineId rather than in typed values.
 */
public class UserProfileLineActivity extends BaseActivity {

    /**
     * Row 0 of this list is the inflated profile header, so timeline item n sits at list position
     * n + 1.
     */
    @BindView(R.id.swipe_target)
    public ListView swipeTarget;

    /**
     * Only load-more is enabled; pull-to-refresh is turned off in initViews, so paging forward is
     * the only gesture this layout triggers.
     */
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    /**
     * Top bar that is hidden while the header is on screen and shown once the header scrolls far
     * enough away or when there is no network.
     */
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;


    //用户课程
    private HorizontalListView hlv_book;
    private TextView tv_job_num, tv_zuopin_num, tv_share_num;
    private UserInfoBookNumAdapter userInfoBookNumAdapter;
    private UserInfoJobDetailAdapter adapter;
    private TextView tv_no_book, tv_name, tv_school_name, tv_no_timeline;
    private int screenWidth;
    private int screenHeight;
    private ImageView iv_background;
    private TextView tv_again_network;
    /**
     * Starts empty and is later replaced by the hx id from the server response; getDateForService
     * only proceeds when this or regNumber is non-empty.
     */
    private String hxId = "";
    private LinearLayout include_not_network;

    private ImageView iv_head, iv_back_head;
    /**
     * Logged-in member id from shared preferences, sent as ownMemberId and handed to the timeline
     * adapter.
     */
    private String ownMemberId = "";
    /**
     * Paging cursor: "-1" asks for the first page, and after each successful page it holds the id
     * of the last item received, so the next request starts after it.
     */
    private String timelineId = "-1";
    private String token = "";
    private TextView tv_to_allbook;
    private RelativeLayout headView;
    /**
     * Mirror of the rows in the timeline adapter; click handling and count updates index into it,
     * so it must be appended and cleared in step with the adapter.
     */
    private List<UserProfileBean.DataBean.TimelineListBean> mList = new ArrayList<>();
    private List<UserProfileBean.DataBean.CourseListBean> courseList = new ArrayList<>();
    private String regNumber;
    private String userName = "";
    private TextView tv_book_num;
    private TextView tv_to_message_head;
    private TextView main_top_right;
    private ImageButton main_top_left;
    private TextView main_top_title;
    /**
     * "1" means the viewed profile is the logged-in user's own, "2" someone else's; "3" is the
     * initial value and is also what the offline path passes to hideOrShow.
     */
    private String isOwer = "3";
    /**
     * Scroll distance in pixels (210 dp) past which the top bar appears; set in bindViews.
     */
    private int headerHeight = 0;
    /**
     * Created and registered in getContentViewResId; the null check in onDestroy covers the case
     * where that never ran.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Releases the feedback receiver so broadcasts stop reaching this screen once it is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Whatever argument is passed, both the header message button and the top-right button end up
     * hidden.
     */
    private void hideOrShow(String isOwer) {

        tv_to_message_head.setVisibility(View.GONE);
        main_top_right.setVisibility(View.GONE);
    }

    /**
     * Compares the displayed member id with the stored KEY_REG_NUMBER and records the result in
     * isOwer, which paseData later reads to choose what the school line shows; regNumber must be
     * non-null here.
     */
    private String isOwerType() {
        if (regNumber.equals(SpUtils.get(context, "KEY_REG_NUMBER"))) {
            isOwer = "1";
        } else {
            isOwer = "2";
        }
        return isOwer;
    }

    /**
     * Flips the row's liked flag ("0" becomes "1", any other value becomes "0") and stores the
     * count sent by the detail screen; for example isPraise "0" with count "6" leaves the row as
     * "1" and "6".
     */
    private void updatePraiseNum(int fusionCommentAndPraiseFeedbackPosition, String count) {
        String praise = "0".equals(mList.get(fusionCommentAndPraiseFeedbackPosition).getIsPraise()) ? "1" : "0";
        mList.get(fusionCommentAndPraiseFeedbackPosition).setIsPraise(praise);
        mList.get(fusionCommentAndPraiseFeedbackPosition).setPraiseNum("" + count);
    }

    /**
     * Replaces the row's comment count with the broadcast value; the receiver already rejects
     * positions past the end of mList before calling this.
     */
    private void updateCommentNum(int fusionCommentAndPraiseFeedbackPosition, String count) {
        try {
            mList.get(fusionCommentAndPraiseFeedbackPosition).setCommentNum("" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //触摸移动view
    public class MyTouchListener implements View.OnTouchListener {

        /**
         * 记录手指按下时的横坐标。
         */
        public int lastX;
        /**
         * 记录手指按下时的纵坐标。
         */
        public int lastY;

        /**
         * Press start and release times used to tell a short tap from a long press or drag.
         */
        public long startTime = 0;
        public long endTime = 0;
        /**
         * Doubles as the return value of onTouch, so it decides whether the gesture is consumed.
         */
        public boolean isclick;

        private MyTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN records the start point and returns false, MOVE drags the view and returns
            // true, and UP returns true only when the press lasted more than 200 ms, leaving a
            // quick tap to the view's normal click handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获取手指按下时的横坐标
                    lastX = (int) event.getRawX();
                    // 获取手指按下时的纵坐标
                    lastY = (int) event.getRawY();
                    isclick = false;
                    startTime = System.currentTimeMillis();
                    break;

                case MotionEvent.ACTION_MOVE:
                    isclick = true;
                    // 获取手指移动的距离
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;

                    // 得到移动后的位置left、top、right、bottom
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;

                    // 防止拖出屏幕指定区域
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    // Each edge is clamped while keeping the view's size; for example with
                    // screenWidth 1080 and a 200-wide view moved to left 950, right becomes 1150,
                    // so it is pulled back to right 1080 and left 880.
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - v.getHeight();
                    }

                    // 移动当前的view到指定的位置
                    v.layout(left, top, right, bottom);

                    // 记录手指移动时的位置
                    lastX = (int) event.getRawX();
                    // Updating the last point after every move makes dx and dy incremental steps
                    // rather than the distance from the original press.
                    lastY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    // A press held longer than 200 ms is treated as consumed; a shorter one
                    // returns false.
                    endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 200.0)
                        isclick = true;
                    else
                        isclick = false;
                    break;
            }
            // 返回值表示是否处理当前触摸事件，如果返回true，代表处理。
            // 返回false代表不处理
            return isclick;
        }
    }


    /**
     * Besides returning the layout, reads the logged-in id and token and registers the feedback
     * receiver, so both values are set before initViews builds the adapter and before any request
     * is made.
     */
    @Override
    public int getContentViewResId() {
        ownMemberId = SpUtils.get(context, "KEY_REG_NUMBER");
        token = SpUtils.get(context, "token");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String fusionCommentAndPraiseGotoFromKey = intent.getStringExtra("fusionCommentAndPraiseGotoFromKey");
                // A broadcast tagged as coming from the pad path discards local edits and reloads
                // the first page instead.
                if ("fusionCommentAndPraiseGotoFromPad".equals(fusionCommentAndPraiseGotoFromKey)) {
                    loadData(false);
                    return;
                }
                // Any other tag than the fragment one stops here while the list has rows; with an
                // empty list the position check below also returns, so in effect only
                // fragment-tagged broadcasts change counts.
                if (!"fusionCommentAndPraiseGotoFromFusionfragment".equals(fusionCommentAndPraiseGotoFromKey)) {
                    if (mList != null && mList.size() > 0) {
                        return;
                    }
                }
                String fusionCommentAndPraise = intent.getStringExtra("fusionFeedbackTpyeKey");
                int fusionCommentAndPraiseFeedbackPosition = intent.getIntExtra("fusionCommentAndPraiseFeedbackPosition", 0);
                String count = intent.getStringExtra("fusionFeedbackTpyeCommentOrPraiseSize");

                // The position comes from another screen and may no longer fit if the list was
                // reloaded meanwhile; the default 0 still needs at least one row.
                if (fusionCommentAndPraiseFeedbackPosition >= mList.size()) {
                    return;
                }
                if ("fusionFeedbackTpyePraise".equals(fusionCommentAndPraise)) {
                    updatePraiseNum(fusionCommentAndPraiseFeedbackPosition, count);
                } else if ("fusionFeedbackTpyeComment".equals(fusionCommentAndPraise)) {
                    updateCommentNum(fusionCommentAndPraiseFeedbackPosition, count);
                }
                // Rows are edited in mList, which the adapter is assumed to share or mirror; the
                // notify redraws the visible rows with the new counts.
                adapter.notifyDataSetChanged();
            }
        };
        // Listens for a single action name, the one the detail screen sends with praise or comment
        // results.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fusionCommentAndPraiseFeedback");
        context.registerReceiver(broadcastReceiver, intentFilter);

        return R.layout.activity_user_profile;
    }

    @Override
    public void beforeContentView() {
        super.beforeContentView();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Subtracts 50 pixels from the display height, which becomes the bottom limit for dragging
        // in MyTouchListener.
        screenHeight = dm.heightPixels - 50;
    }

    /**
     * Uses hlv_book, main_top_title and main_top_left, so bindViews must already have looked them
     * up.
     */
    @Override
    public void initViews() {
        rlTop.setVisibility(View.GONE);
        main_top_title.setVisibility(View.VISIBLE);
        main_top_title.setText("用户中心");
        main_top_left.setVisibility(View.VISIBLE);

        swipeToLoadLayout.setEnableLoadMore(true);
        swipeToLoadLayout.setEnableRefresh(false);

        userInfoBookNumAdapter = new UserInfoBookNumAdapter(context);
        hlv_book.setAdapter(userInfoBookNumAdapter);
        adapter = new UserInfoJobDetailAdapter(context, ownMemberId);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        // With neither a member id from the intent nor an hx id, no request is made and the screen
        // stays as laid out.
        if (TextUtils.isEmpty(regNumber) && TextUtils.isEmpty(hxId)) {
            return;
        }
        //判断是否有网络
        if (!NetworkUtils.isConnected(context)) {
            // Offline: the no-network panel and top bar are shown and the header hidden, so the
            // page still has a visible title and back button.
            include_not_network.setVisibility(View.VISIBLE);
            headView.setVisibility(View.GONE);
            rlTop.setVisibility(View.VISIBLE);
            hideOrShow("3");

        } else {
            // isOwerType must run before loadData because paseData reads isOwer when the response
            // arrives.
            hideOrShow(isOwerType());
            rlTop.setVisibility(View.GONE);
            // Clears rows before the first-page load; onSuccess also clears and swaps in a fresh
            // adapter for non-paging loads.
            mList.clear();
            loadData(false);
        }
    }

    //网络请求
    private void loadData(final boolean isRefech) {
        // isRefech true appends the next page after timelineId; false resets the cursor and
        // rebuilds the header and list from the response.
        showProgressDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", regNumber);
        map.put("ownMemberId", ownMemberId);
        // Five items per page; an empty page ends paging with a toast rather than disabling
        // load-more.
        map.put("pageSize", "5");
        // The hx id sent is always "-1" regardless of the hxId field.
        map.put("hxId", "-1");
        if (!isRefech) {
            timelineId = "-1";
        }
        map.put("timelineId", timelineId);
        LogUtils.e("dddddd", regNumber + "///" + ownMemberId + "///" + timelineId + "///" + hxId);
        // The parameter map is turned into a signed params string, and sign is a digest of that
        // string plus a fixed suffix; the server receives params, sign and token.
        SignUtils.init();
        String params = SignUtils.sign(map);
        String sign = DigestUtils.digest(params + "SIGN_SALT_PLACEHOLDER", "UTF-8");

        final String url = ApiConfig.baseUrl + "v4/mobile/member/details.mo?params=" + params + "&sign=" + sign + "&token=" + token;

        // Runs the request on the IO scheduler and delivers results on the main thread, since the
        // callbacks change views directly.
        RetrofitClient.getInstance().getApiService().getMemberDetails(params, sign, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserProfileBean>() {

                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                        // Tracks the subscription in the base class's disposables so it can be
                        // cancelled with the screen.
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(UserProfileBean response) {
                        dismissProgressDialog();
                        // Load-more was disabled when the gesture fired; it is re-enabled on every
                        // reply, including a null one, so paging cannot get stuck.
                        swipeToLoadLayout.setEnableLoadMore(true);
                        if (response == null) {
                            return;
                        }
                        include_not_network.setVisibility(View.GONE);
                        headView.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.finishLoadMore(true);
                        // Only return code "0" is treated as data; any other code shows the
                        // server's message and leaves the list as it was.
                        if (response.getReturnCode().equals("0")) {
                            if (isRefech) {
                                List<UserProfileBean.DataBean.TimelineListBean> timelineList = response
                                        .getData().getTimelineList();
                                if (timelineList != null && timelineList.size() > 0) {
                                    adapter.addMoreData(timelineList);
                                    mList.addAll(timelineList);
                                    // The last item's id becomes the cursor for the next page; for
                                    // a page of five items it is the id at index 4.
                                    int i = timelineList.size() - 1;
                                    timelineId = timelineList.get(i).getTimelineId();
                                } else {
                                    showToast("没有更多数据了");
                                }
                            } else {
                                // A full reload starts over: rows are cleared and a new adapter is
                                // attached, so rows from an earlier load do not stay in the list.
                                mList.clear();
                                adapter = new UserInfoJobDetailAdapter(context, ownMemberId);
                                swipeTarget.setAdapter(adapter);
                                paseData(response);
                                List<UserProfileBean.DataBean.TimelineListBean> timelineList = response
                                        .getData().getTimelineList();
                                if (timelineList != null && timelineList.size() > 0) {
                                    tv_no_timeline.setVisibility(View.GONE);
                                    adapter.addMoreData(timelineList);
                                    int i = timelineList.size() - 1;
                                    timelineId = timelineList.get(i).getTimelineId();
                                    mList.addAll(timelineList);
                                } else {
                                    tv_no_timeline.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            showToast(response.getReturnMsg());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        dismissProgressDialog();
                        swipeToLoadLayout.finishLoadMore(false);
                        swipeToLoadLayout.setEnableLoadMore(true);
                        // A failed load keeps rows that are already on screen; the offline panel
                        // is shown only when there is nothing to display.
                        if (mList == null || mList.size() <= 0) {
                            include_not_network.setVisibility(View.VISIBLE);
                            headView.setVisibility(View.GONE);
                            if (rlTop != null) {
                                rlTop.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Fills the header from a first-page response and also replaces regNumber with the member id
     * the server returns, which later clicks pass to other screens.
     */
    private void paseData(UserProfileBean response) {
        tv_book_num.setText("已学习课程" + response.getData().getCourseNum() + "本");
        UserProfileBean.DataBean.MemMapBean memMap = response.getData().getMemMap();
        if (memMap != null) {
            if (memMap.getHeadPicImg() != null && !memMap.getHeadPicImg().equals("")) {
                // The background is the same avatar blurred with radius 25 and sampling 1,
                // skipping memory and disk cache; the plain avatar goes into iv_head.
                Glide.with(getApplicationContext())
                        .load(memMap.getHeadPicImg())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 1)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(iv_background);

                Glide.with(getApplicationContext()).load(memMap.getHeadPicImg()).into(iv_head);
            } else {
                // Without an avatar URL, a placeholder image fills both the avatar and the blurred
                // background.
                Glide.with(getApplicationContext()).load(R.mipmap.tu_zhanweitu_houzi_gray).into(iv_head);

                Glide.with(getApplicationContext()).load(R.mipmap.tu_zhanweitu_houzi_gray)
                        .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 1)))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(iv_background);
            }

            tv_name.setText(memMap.getNickName());
            userName = memMap.getNickName();
            hxId = memMap.getHxId();
            // On one's own profile the line shows a class count stored in preferences, left
            // unchanged when it is empty or "0"; for other members it shows the class name from
            // the server.
            if (isOwer.equals("1")) {
                String classCount = SpUtils.get(context, "classCount");
                if (!"".equals(classCount) && !"0".equals(classCount)) {
                    tv_school_name.setText("已经加入" + classCount + "个班级");
                }
            } else {
                tv_school_name.setText(memMap.getClassName());
            }
            tv_job_num.setText(memMap.getWorksetNum() + "份");
            // An absent or empty praise count is shown as zero.
            if (memMap.getPraiseNum() != null && !memMap.getPraiseNum().equals("")) {
                tv_zuopin_num.setText(memMap.getPraiseNum() + "次");
            } else
                tv_zuopin_num.setText("0次");
            tv_share_num.setText(memMap.getPowerValue());
            regNumber = memMap.getMemberId();
            adapter.setAuthorMemberId(memMap.getMemberId());
        }
        // The course list is kept so item clicks and the show-all button can use it; a new adapter
        // per load avoids keeping courses from an earlier response.
        courseList = response.getData().getCourseList();
        if (courseList != null && courseList.size() > 0) {
            hlv_book.setVisibility(View.VISIBLE);
            tv_no_book.setVisibility(View.GONE);
            userInfoBookNumAdapter = new UserInfoBookNumAdapter(context);
            hlv_book.setAdapter(userInfoBookNumAdapter);
            userInfoBookNumAdapter.addMoreData(courseList);
        } else {
            hlv_book.setVisibility(View.GONE);
            tv_no_book.setVisibility(View.VISIBLE);
        }
        // The show-all link appears only past two courses; 3 courses shows it, 2 hides it.
        if (courseList != null && courseList.size() > 2) {
            tv_to_allbook.setVisibility(View.VISIBLE);
        } else {
            tv_to_allbook.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViews() {
        // Converts 210 dp to pixels for the top-bar threshold used in onScroll.
        headerHeight = DensityUtil.dp2px(context, 210.0F);
        View view = LayoutInflater.from(context).inflate(R.layout.user_profile_head, null);
        // The header is added to the list before any adapter is set, making it list position 0;
        // most header widgets are then looked up inside this view.
        headView = (RelativeLayout) view;
        //将居中头部加入滚动的listview
        swipeTarget.addHeaderView(headView);
        iv_background = (ImageView) findViewById(R.id.iv_background);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_again_network = (TextView) findViewById(R.id.tv_again_network);
        include_not_network = (LinearLayout) findViewById(R.id.include_not_network);

        hlv_book = (HorizontalListView) headView.findViewById(R.id.hlv_book);
        tv_no_book = (TextView) headView.findViewById(R.id.tv_no_book);

        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_school_name = (TextView) headView.findViewById(R.id.tv_school_name);
        tv_no_timeline = (TextView) headView.findViewById(R.id.tv_no_timeline);

        tv_job_num = (TextView) headView.findViewById(R.id.tv_job_num);
        tv_zuopin_num = (TextView) headView.findViewById(R.id.tv_zuopin_num);
        tv_share_num = (TextView) headView.findViewById(R.id.tv_share_num);

        tv_to_allbook = (TextView) headView.findViewById(R.id.tv_to_allbook);
        tv_book_num = (TextView) headView.findViewById(R.id.tv_book_num);
        main_top_right = (TextView) findViewById(R.id.main_top_right);
        tv_to_message_head = (TextView) headView.findViewById(R.id.tv_to_message_head);
        main_top_title = (TextView) findViewById(R.id.main_top_title);
        main_top_left = (ImageButton) findViewById(R.id.main_top_left);
        iv_back_head = (ImageView) headView.findViewById(R.id.iv_back_head);
    }


    @Override
    public void initListeners() {
        tv_to_allbook.setOnClickListener(this);

        main_top_right.setOnClickListener(this);
        tv_to_message_head.setOnClickListener(this);
        main_top_left.setOnClickListener(this);
        tv_again_network.setOnClickListener(this);
        iv_back_head.setOnClickListener(this);
        //点击书跳转
        hlv_book.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Course clicks open the course detail with the member id, name and the chosen
                // course's evaluation, correction and class ids.
                if (courseList != null && courseList.size() > 0) {

                    startActivity(new Intent(context, UserCourseDetailActivity.class)
                            .putExtra("otherMemberId", regNumber)
                            .putExtra("userName", userName)
                            .putExtra("isEvaluation", courseList.get(position).getIsEvaluation() + "")
                            .putExtra("isCorrect", courseList.get(position).getIsCorrect() + "")
                            .putExtra("moocClassId", courseList.get(position).getMoocClassId() + ""));
                }
            }
        });

        //点击item跳转详情
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and is ignored; other positions are shifted by one to
                // index mList.
                if (position != 0) {
                    int pos = position - 1;
                    UserProfileBean.DataBean.TimelineListBean listBean = mList.get(pos);
                    Intent intent = new Intent(context, FusionDetailActivity.class);
                    intent.putExtra("authorMemberId", "" + regNumber);
                    intent.putExtra("timelineId", "" + listBean.getTimelineId());
                    intent.putExtra("type", "1");
                    // Passes the row index and the fragment tag so the detail screen's feedback
                    // broadcast can update this exact row through the receiver.
                    intent.putExtra("fusionCommentAndPraiseFeedbackPosition", pos);
                    intent.putExtra("fusionCommentAndPraiseGotoFromKey", "fusionCommentAndPraiseGotoFromFusionfragment");
                    startActivity(intent);
                }
            }
        });
        swipeTarget.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (NetworkUtils.isConnected(context)) {
                    if (rlTop != null) {
                        // The header's top goes negative as it scrolls up; once it has moved more
                        // than headerHeight the top bar is shown with an opaque status bar,
                        // otherwise hidden with a transparent one. Offline this is skipped,
                        // leaving the bar shown.
                        if (Math.abs(headView.getTop()) > headerHeight) {
                            rlTop.setVisibility(View.VISIBLE);
                            StatusBarUtils.setStatusBarAlpha(UserProfileLineActivity.this, 0xffffffff);
                        } else {
                            rlTop.setVisibility(View.GONE);
                            StatusBarUtils.setStatusBarAlpha(UserProfileLineActivity.this, 0x00000000);

                        }
                    }
                }
            }
        });
        //向上加载更多
        swipeToLoadLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page and blocks further load-more until the response or
                // failure re-enables it, so two pages are never requested at once.
                loadData(true);
                swipeToLoadLayout.setEnableLoadMore(false);
            }
        });

    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        try {
            // The member to show comes from the userMemberId extra; a missing extra leaves
            // regNumber null.
            regNumber = getIntent().getStringExtra("userMemberId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("ddddddd", regNumber);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One device brand gets its own status bar styling; all others use the common style.
        if (Build.BRAND.equals("nubia")) {
            StatusBarUtils.setNubiaStyle(this);
        } else {
            StatusBarUtils.setStyle(this, false);
        }
    }

    /**
     * Both back controls close the screen; the retry and show-all controls are handled below.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back_head:
                finish();
                break;
            case R.id.main_top_left:
                finish();
                break;
            case R.id.tv_again_network:
                include_not_network.setVisibility(View.GONE);

                // Retry hides the offline panel and reloads the first page after 1200 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadData(false);
                    }

                }, 1200);
                break;
            // Opens the full course list with this member's courses, name and id.
            case R.id.tv_to_allbook:
                //跳转到所有课程
                startActivity(new Intent(context, UserBookNumActivity.class).putExtra("bookList", courseList.toArray())
                        .putExtra("userName", userName)
                        .putExtra("otherMemberId", regNumber));
                break;
        }
    }
}
