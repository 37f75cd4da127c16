/*
 * Shows a signed-in member's timeline of posts in a pull-to-refresh list, with a two-level popup
 * filter of classes and their courses. Data comes from one of two fetchers that sign their
 * parameters and call the same timeline endpoint: getDataFromServer for the unfiltered feed, 20
 * rows at a time, and getShaiXuanFromServer for the filtered feed, 6 rows at a time. Both merge
 * results into jobListBeans by mode: 0 replaces it, 1 prepends and 2 appends. The popup writes the
 * filter fields that the filtered fetch then reads. Login and logout EventBus strings, plus a
 * broadcast from the detail screen, keep the list and its counts current.
 */
package com.gl.srpb.ui.job.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gl.srpb.R;
import com.gl.srpb.ui.job.FusionDetailActivity;
import com.gl.srpb.ui.job.adapter.FusionAdapter;
import com.gl.srpb.ui.job.adapter.FusionSelClassAdapterNew;
import com.gl.srpb.ui.job.adapter.FusionSelGradeAdapter;
import com.gl.srpb.ui.job.bean.ResFusionlistBeanNew;
import com.gl.srpb.ui.job.bean.ResTimeLineBean;
import com.gl.srpb.ui.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import app.mvp.BaseFragment;
import app.net.api.ApiConfig;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.BitmapUtils;
import app.util.DensityUtil;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SessionHelper;
import app.util.SignUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 书友圈
 */


public class BookFriendsCircleFragment extends BaseFragment {

    /**
     * Feed list; rows map one-to-one onto jobListBeans, so a row position is also the list index.
     */
    private ListView listView;
    private Context context;
    private ListView listview_class;
    private ListView listview_book;
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the current FusionAdapter. A replace-mode fetch swaps in the response list
     * itself, so this is not always the list created here.
     */
    private List<ResTimeLineBean> jobListBeans = new ArrayList<>();
    private List<ResTimeLineBean> responseJoblist = new ArrayList<>();
    /**
     * Classes from the latest successful response. It is replaced by each response and feeds the
     * left list of the popup.
     */
    private List<ResFusionlistBeanNew.DataBean.MoocClassListBean> classList = new ArrayList<>();// 一级列表
    /**
     * Courses of the grade selected in the popup. classAdapter holds this same list, so the list
     * is cleared and refilled in place rather than reassigned.
     */
    private List<ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean> courseList = new ArrayList<>();//二级列表
    private FusionAdapter adapter;
    private PopupWindow myPopWindow;
    private String token;
    private String regNumber, url;
    /**
     * True while the unfiltered feed is shown. Refresh and load-more check it to choose between
     * the two fetchers.
     */
    public boolean isAllData = true;//是否是全部
    private ConstraintLayout rela_nodate, clLogin;
    private TextView tvLogin;
    private RelativeLayout linear_class, rl_sel;
    private Button btn_class_pop;
    private ResFusionlistBeanNew fusionlistBean;
    /**
     * timelineType sent by the filtered fetch, read from the chosen class's classType. The value 6
     * switches paging from date cursors to page numbers.
     */
    private int timeType = 0;
    /**
     * Course row of the last applied filter, with -1 meaning none. Together with gradePosition it
     * lets a repeat tap on the same course just close the popup.
     */
    private long classPosition = -1;
    private long gradePosition = -1;
    private String moocClassId = null;
    private String classId = null;
    private String productCourseId = null;
    private FusionSelClassAdapterNew classAdapter;
    private FusionSelGradeAdapter gradeAdapter;
    private TextView tv_class;
    private String showClassName = "全部";
    private View view_top, view_pace;
    private int selGradePos = 0;
    /**
     * Page cursor and page total for type-6 paging, both taken from each filtered response.
     */
    private int page = 1, pageAll = 0;
    /**
     * Row to scroll to once a fetch has rebuilt the adapter.
     */
    private int selItem = 0;
    private String urlDate = null;
    private ImageView img_phone;

    private BroadcastReceiver broadcastReceiver;

    /**
     * Sets the context early because the receiver is registered against it here and unregistered
     * in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String fusionCommentAndPraiseGotoFrom = intent.getStringExtra("fusionCommentAndPraiseGotoFromKey");
                if ("fusionCommentAndPraiseGotoFromPad".equals(fusionCommentAndPraiseGotoFrom)) {
                    isAllData = true;
                    showClassName = "全部";
                    if (tv_class != null) {
                        tv_class.setText(showClassName);
                    }
                    getDataFromServer(0);

                } else if ("fusionCommentAndPraiseGotoFromFusionfragment".equals(fusionCommentAndPraiseGotoFrom)
                        || jobListBeans == null || jobListBeans.size() <= 0) {
                    String feedback = intent.getStringExtra("fusionFeedbackTpyeKey");
                    int position = intent.getIntExtra("fusionCommentAndPraiseFeedbackPosition", 0);
                    String countString = intent.getStringExtra("fusionFeedbackTpyeCommentOrPraiseSize");
                    if (position >= jobListBeans.size()) {
                        return;
                    }
                    if ("fusionFeedbackTpyePraise".equals(feedback)) {
                        updatePraiseNum(position, countString);
                    } else if ("fusionFeedbackTpyeComment".equals(feedback)) {
                        updateCommentNum(position, countString);
                    }
                    // The counts are changed on the shared bean objects, so a notify is enough and
                    // the adapter is not rebuilt.
                    adapter.notifyDataSetChanged();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fusionCommentAndPraiseFeedback");
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 更新评论的数量
     *
     * @param position
     * @param size
     */
    private void updateCommentNum(int position, String size) {
        // Stores the count string the detail screen sent; a failure such as a stale index is only
        // printed.
        try {
            jobListBeans.get(position).setCommentNum("" + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新点赞的数量
     *
     * @param position
     */
    private void updatePraiseNum(int position, String size) {
        // Flips the viewer's praise flag: "N" becomes "Y", and any other value, null included,
        // becomes "N". The count string from the broadcast replaces the stored count.
        String praiseType = "N";
        if ("N".equals(jobListBeans.get(position).getIsPraise())) {
            praiseType = "Y";
        } else {
            praiseType = "N";
        }
        jobListBeans.get(position).setIsPraise(praiseType);
        jobListBeans.get(position).setPraiseNum("" + size);
    }

    /**
     * Receives app-wide string events on the main thread. The subscription is registered in
     * bindViews and removed in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSynEvent(String s) {
        // After login, re-reads the member number and shows the empty placeholder with the filter
        // bar hidden. initData then reloads, and getDate shows the bar again once rows arrive.
        if ("loginSuccess".equals(s)) {
            regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
            rela_nodate.setVisibility(View.VISIBLE);
            clLogin.setVisibility(View.GONE);//登录的跳转
            rl_sel.setVisibility(View.GONE);
            initData();
        } else if ("Logout".equals(s)) {
            // After logout the stored member number is re-read, so the fragment falls back to the
            // login prompt and both lists are emptied.
            regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
            //全部清空
            clLogin.setVisibility(View.VISIBLE);//登录的跳转
            rela_nodate.setVisibility(View.GONE);
            rl_sel.setVisibility(View.GONE);
            classList.clear();
            jobListBeans.clear();
        }
    }

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookfriend_circle, container, false);
    }

    @Override
    public void bindViews(View view) {
        // Registers for EventBus here and not in onCreate, so the views that onDateSynEvent
        // touches already exist when an event arrives.
        EventBus.getDefault().register(this);
        // Base endpoint address. Both fetchers log it with the signed query, and the unfiltered
        // one keeps it in urlDate.
        url = ApiConfig.baseUrl + "v5/mobile/timeline/query/get_timeline_list_v2.mo?params=";
        rela_nodate = view.findViewById(R.id.rela_nodate);
        rl_sel = view.findViewById(R.id.rl_sel);
        clLogin = view.findViewById(R.id.clLogin);
        tvLogin = view.findViewById(R.id.tvLogin);
        tv_class = view.findViewById(R.id.tv_class);
        tv_class.setOnClickListener(this);
        img_phone = view.findViewById(R.id.img_phone);
        img_phone.setOnClickListener(this);
        listView = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ImageView img = view.findViewById(R.id.img_blankpage);
        img.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.tu_zhanwei_contents));
    }

    /**
     * Maximum popup list height, set to 60% of the screen height in initViews.
     */
    private int listViewShowHight;

    @Override
    public void initViews() {
        tvLogin.setOnClickListener(this);

        // Relies on getIntentDate having already read regNumber. If it is still empty, the login
        // prompt shows and the filter bar stays hidden.
        if (TextUtils.isEmpty(regNumber)) {
            clLogin.setVisibility(View.VISIBLE);//登录的跳转
            rl_sel.setVisibility(View.GONE);
        } else {
            rela_nodate.setVisibility(View.VISIBLE);
            clLogin.setVisibility(View.GONE);//登录的跳转
        }
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Caps the popup list height. For example, a 2000 px tall screen gives 1200 px.
        listViewShowHight = (int) (dm.heightPixels * 0.6);//屏幕高度的60%
        tv_class.setText(showClassName);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void initListeners() {
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                //加载更多回调
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    showToast("当前网络不可用");
                    refreshlayout.finishLoadMore();
                    return;
                }
                // fusionlistBean is still null until the first response arrives, so load-more does
                // nothing before then.
                if (fusionlistBean == null) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // The unfiltered feed pages by date. getDataFromServer(2) sends the oldest row's
                // createDate as the cursor; page and pageAll are only reset here.
                if (isAllData) {
                    //全部数据
                    page = 1;
                    pageAll = 0;
                    getDataFromServer(2);
                } else {
                    if (timeType == 6) {
                        //该类型按页码分页
                        if (page < pageAll) {
                            page += 1;
                            getShaiXuanFromServer(2);
                        } else {
                            showToast("没有更多数据了");
                            refreshlayout.finishLoadMore();
                        }
                    } else {
                        // Other filtered types page by the oldest row's date, like the unfiltered
                        // feed.
                        getShaiXuanFromServer(2);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    showToast("当前网络不可用");
                    refreshlayout.finishRefresh();
                    return;
                }

                // A pull-to-refresh on the unfiltered feed also clears the filter fields and
                // reloads from the top in replace mode.
                if (isAllData) {
                    //全部数据
                    page = 1;
                    pageAll = 0;
                    timeType = 0;
                    classPosition = -1;
                    moocClassId = null;
                    tv_class.setText(showClassName);
                    getDataFromServer(0);
                } else {
                    // A filtered refresh keeps the current filter. Type 6 restarts at page 1
                    // because it sends a page number instead of a date.
                    if (timeType == 6) {
                        //该类型按页码分页
                        page = 1;
                    }
                    getShaiXuanFromServer(0);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    showToast("当前网络不可用");
                    return;
                }
                // The list has no header view, so row n is jobListBeans index n.
                if (position >= 0) {
                    // Sends the row's position and the fragment tag, so the detail screen's
                    // feedback broadcast can be matched back to this row by the receiver.
                    Intent intent = new Intent(context, FusionDetailActivity.class);
                    intent.putExtra("authorMemberId", "" + jobListBeans.get(position).getAuthorMemberId());
                    intent.putExtra("timelineId", "" + jobListBeans.get(position).getTimelineId());
                    intent.putExtra("fusionCommentAndPraiseFeedbackPosition", position);
                    intent.putExtra("fusionCommentAndPraiseGotoFromKey", "fusionCommentAndPraiseGotoFromFusionfragment");
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        // Loads the member number and token from preferences. Every request and both login checks
        // read these fields.
        regNumber = SpUtils.getString(getActivity(), "KEY_REG_NUMBER");
        token = SpUtils.getString(getActivity(), "token");
    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        // Fetches only for a signed-in member; otherwise the login prompt from initViews stays up.
        if (!TextUtils.isEmpty(regNumber)) {
            initData();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Clears both lists first, so getDataFromServer falls back to replace mode.
        classList.clear();
        jobListBeans.clear();
        getDataFromServer(0);

    }

    /**
     * 从服务器获取书友圈列表
     */
    public void getDataFromServer(int upORdown) {
        // Parameters common to every unfiltered request: member number, timeline type 0, entity
        // type 1 and 20 rows per page.
        urlDate = "";
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", regNumber);
        map.put("timelineType", "0");
        map.put("commentEntityType", "1");
        map.put("pageSize", "20");
        // With no rows there is no cursor date to send, so any mode becomes replace. This also
        // keeps the get calls below from running on an empty list.
        if (jobListBeans == null || jobListBeans.size() <= 0) {
            upORdown = 0;
        }
        // Mode 2 (load more) sends the last row's date with sort "1". Mode 1 sends the first row's
        // date with sort "2" to fetch newer rows. Mode 0 sends no cursor.
        if (upORdown == 2) {
            map.put("timeSortDate", jobListBeans.get(jobListBeans.size() - 1).getCreateDate());//向上还是向下
            map.put("timelineSort", "1");
        } else if (upORdown == 1) {
            map.put("timeSortDate", jobListBeans.get(0).getCreateDate());//向上还是向下
            map.put("timelineSort", "2");
        }

        // The signature is the digest of the built query string followed by a fixed suffix. It and
        // the token travel as separate call arguments.
        SignUtils.init();
        String str = SignUtils.buildParams(map);
        String pass = DigestUtils.digest(str + "yunshuxie.com/1029", "UTF-8");
        urlDate = url + str + "&sign=" + pass + "&token=" + token;
        LogUtils.e("!!!!!!!mereeee!!!!!!!!!!!!", url + str + "&sign=" + pass);
        // Copied into a final local so the observer callbacks can read the possibly changed mode.
        final int finalUpORdown = upORdown;
        RetrofitClient.getInstance().getApiService()
                .listTimelineV2(str, pass, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResFusionlistBeanNew>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                        showProgressDialog();
                        // Adds the subscription to the fragment's disposables so it can be tracked
                        // with the fragment's other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        dismissProgressDialog();
                        // Both outcomes end both animations, because the same call serves refresh
                        // and load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(ResFusionlistBeanNew resFusionlistBeanNew) {
                        dismissProgressDialog();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        getDate(finalUpORdown, resFusionlistBeanNew);
                    }
                });
    }

    /**
     * Applies an unfiltered response. Nothing happens if the member has logged out in the
     * meantime.
     */
    private void getDate(int upORdown, ResFusionlistBeanNew resFusionlistBeanNew) {
        if (!SessionHelper.isLoggedIn(context)) {
            return;
        }
        // If nothing is shown yet, the empty state is shown first and is only replaced when the
        // response brings rows.
        if (jobListBeans.size() <= 0) {
            rela_nodate.setVisibility(View.VISIBLE);
            rl_sel.setVisibility(View.GONE);
            listView.setAdapter(null);
        }
        fusionlistBean = resFusionlistBeanNew;
        if (fusionlistBean != null && "0".equals(fusionlistBean.getReturnCode())) {
            responseJoblist = fusionlistBean.getData().getTimelineList();
            classList = fusionlistBean.getData().getMoocClassList();
            // A new class list makes the cached popup adapters stale. Dropping them makes
            // showMyPopWidow rebuild them from classList.
            gradeAdapter = null;
            classAdapter = null;
            if (responseJoblist != null && responseJoblist.size() > 0) {
                rela_nodate.setVisibility(View.GONE);
                rl_sel.setVisibility(View.VISIBLE);
                // Replace mode adopts the response list itself. Append mode scrolls to the first
                // new row: with 20 rows already shown, selItem is 20. Prepend mode scrolls to the
                // top.
                if (upORdown == 0) {
                    selItem = 0;
                    jobListBeans = responseJoblist;
                } else if (upORdown == 2) {
                    selItem = jobListBeans.size();
                    jobListBeans.addAll(responseJoblist);
                } else if (upORdown == 1) {
                    selItem = 0;
                    jobListBeans.addAll(0, responseJoblist);
                }
                // A new adapter is built every time over the current jobListBeans, because replace
                // mode may have swapped the list reference.
                adapter = new FusionAdapter(jobListBeans, context, regNumber, token, 0, true);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.setSelection(selItem);
            }
        }
        // A failed or empty response only gives feedback for load-more and load-newer; replace
        // mode keeps the empty state set above.
        if (fusionlistBean == null || !"0".equals(fusionlistBean.getReturnCode())
                || fusionlistBean.getData().getTimelineList() == null
                || fusionlistBean.getData().getTimelineList().size() <= 0) {
            if (upORdown == 2) {
                showToast("没有更多数据了");
            } else if (upORdown == 1) {
                showToast("没有新的数据了");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogin:
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.tv_class:
                // The class label toggles the filter popup: it opens a new one unless one is
                // already showing.
                if (myPopWindow == null || !myPopWindow.isShowing()) {
                    showMyPopWidow();
                } else {
                    myPopWindow.dismiss();
                }
                break;

        }
    }

    private int classListHeight = 0;

    /**
     * 显示筛选PopWindow
     */
    private void showMyPopWidow() {
        // There is nothing to filter until a response has supplied classes.
        if (classList == null || classList.size() <= 0) {
            return;
        }
        View menuView = View.inflate(getActivity(), R.layout.fusion_popwindow_my_new, null);
        // Full-screen, focusable popup shown at the bottom of the screen. Its transparent areas
        // are the dismiss targets wired below.
        myPopWindow = new PopupWindow(menuView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        myPopWindow.setOutsideTouchable(true);
        myPopWindow.setFocusable(true);
        myPopWindow.setBackgroundDrawable(new BitmapDrawable());
        myPopWindow.setTouchable(true);
        myPopWindow.setAnimationStyle(R.style.AnimTop_PopWindow_FusionSel);
        myPopWindow.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
        myPopWindow.update();
        View.OnClickListener listenr = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.rel_type:
                    case R.id.view_pace:
                    case R.id.view_top:
                    case R.id.btn_class_pop:
                        // The backdrop areas, the type row and the in-popup class button all close
                        // the popup without changing the filter.
                        myPopWindow.dismiss();
                        break;
                }
            }
        };


        linear_class = menuView.findViewById(R.id.linear_class);
        view_pace = menuView.findViewById(R.id.view_pace);
        view_pace.setOnClickListener(listenr);
        view_top = menuView.findViewById(R.id.view_top);
        view_top.setOnClickListener(listenr);
        menuView.findViewById(R.id.rel_type).setOnClickListener(listenr);
        btn_class_pop = menuView.findViewById(R.id.btn_class_pop);
        btn_class_pop.setOnClickListener(listenr);
        btn_class_pop.setText(showClassName);

        listview_class = menuView.findViewById(R.id.listview_class);
        listview_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the grade that is already selected does nothing, so the course list is
                // not rebuilt.
                if (gradeAdapter.getSelPosition() == position) {
                    //点了已经选择的一级列表的一行
                    return;
                }
                gradeAdapter.setSelPosition(position);
                if (null != courseList && courseList.size() > 0) {
                    courseList.clear();
                }
                // Refills the shared courseList from the tapped grade. The first three grades get
                // a leading "全部" row with empty ids, which the course handler treats as "whole
                // class".
                if (null != classList.get(position).getCourseList()
                        && (null != classList.get(position).getCourseList())
                        && classList.get(position).getCourseList().size() > 0) {
                    courseList.addAll(classList.get(position).getCourseList());
                }
                if (position < 3 && null != courseList && courseList.size() > 0) {
                    //此时显示全部
                    ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean courseListBean = new ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean("",
                            "", "全部", "", "",
                            "", "", "");

                    courseList.add(0, courseListBean);
                }
                setCommDateListView(courseList);
            }
        });
        listview_book = menuView.findViewById(R.id.listview_book);
        listview_book.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-picking the course of the filter already in force just closes the popup and
                // does not fetch again.
                if (gradePosition == gradeAdapter.getSelPosition() && classPosition == position) {
                    myPopWindow.dismiss();
                    return;
                }
                selGradePos = gradeAdapter.getSelPosition();
                gradePosition = selGradePos;//第几个一级列表
                // Grade and course positions are saved only here, so cancelling the popup leaves
                // the applied filter unchanged.
                timeType = Integer.parseInt(classList.get(selGradePos).getClassType());
                isAllData = false;
                classPosition = position;//第几个二级列表
                // Row 0 of the first three grades is the "全部" row, so the label is just the class
                // name. Row 0 of grade 0 also returns to unfiltered mode, which decides how
                // refresh and load-more behave afterwards.
                if (classPosition == 0 && selGradePos < 3) {
                    showClassName = classList.get(selGradePos).getClassName();
                    if (selGradePos == 0) {
                        isAllData = true;
                    }
                } else {
                    // Any other row is labelled as class and course name, for example
                    // "ClassA:CourseB".
                    showClassName = classList.get(selGradePos).getClassName() + ":" + courseList.get(position).getMoocClassName();
                }
                // The "全部" row carries empty ids, which getShaiXuanFromServer leaves out, so only
                // timelineType narrows the query.
                classId = courseList.get(position).getClassId();
                moocClassId = courseList.get(position).getMoocClassId();
                productCourseId = courseList.get(position).getProductCourseId();
                setClassName(showClassName);
                // A new filter always starts type-6 paging from the first page.
                if (timeType == 6) {
                    page = 1;
                }
                getShaiXuanFromServer(0);
                myPopWindow.dismiss();
            }
        });

        int gradePos;
        // The grade and course adapters outlive each popup until getDate drops them with a new
        // class list. Reopening restores the last selected grade instead of grade 0.
        if (gradeAdapter == null) {
            gradeAdapter = new FusionSelGradeAdapter(context, classList);
            gradeAdapter.setSelPosition(0);
            gradePos = 0;
        } else {
            gradePos = gradeAdapter.getSelPosition();
        }
        listview_class.setAdapter(gradeAdapter);
        listview_class.smoothScrollToPosition(gradePos);
        gradeAdapter.notifyDataSetChanged();

        if (classAdapter == null) {
            // classAdapter is built once per class list over courseList. Later grade changes refill
            // that same list and pass it through updateData.
            courseList.clear();
            if (classList.get(gradePos).getCourseList() != null) {
                courseList.addAll(classList.get(gradePos).getCourseList());
            }
            if (gradePos < 3 && null != courseList && courseList.size() > 0) {
                //此时显示全部
                ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean courseListBean = new ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean("",
                        "", "全部", "", "",
                        "", "", "");

                courseList.add(0, courseListBean);
            }
            classAdapter = new FusionSelClassAdapterNew(context, courseList, 0);

        }
        listview_book.setAdapter(classAdapter);
        classAdapter.notifyDataSetChanged();
        // The popup list height is clamped between 200 dp and 60% of the screen. For example, at
        // density 3 the minimum is 600 px: a 400 px list becomes 600, and a 1500 px list on a 2000
        // px screen becomes 1200.
        final int h = DensityUtil.dp2px(context, 200.0F);
        // Posted so that it runs after layout, when getHeight returns the measured height instead
        // of 0.
        listview_class.post(new Runnable() {
            @Override
            public void run() {
                classListHeight = listview_class.getHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_class.getLayoutParams();
                if (classListHeight < h) {
                    layoutParams.height = h;
                } else if (classListHeight > listViewShowHight) {
                    layoutParams.height = listViewShowHight;
                } else {
                    layoutParams.height = classListHeight;
                }
                linear_class.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 刷新第二个ListView
     *
     * @param courseList 列表
     */
    private void setCommDateListView(List<ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean> courseList) {
        LogUtils.e("fusionL", courseList.size() + "");
        // Hands the refilled list to the existing adapter instead of building a new one.
        classAdapter.updateData(courseList);
    }

    /**
     * 设置班级按钮文字
     *
     * @param className 班级名称
     */
    private void setClassName(String className) {
        // Updates both the fragment's label and the popup's button. It is called only from the
        // course handler, after btn_class_pop has been bound for the current popup.
        tv_class.setText(className);
        btn_class_pop.setText(className);
    }


    /**
     * 按筛选条件从服务器获取列表
     */
    public void getShaiXuanFromServer(int upORdown) {
        // Hides the placeholder while loading; the response handler shows it again if nothing
        // comes back.
        rela_nodate.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", regNumber);
        map.put("commentEntityType", "1");
        map.put("pageSize", "6");
        map.put("timelineType", "" + timeType);
        // Each optional id is sent only when it is non-null, non-empty and not "-1", so the
        // synthetic "全部" row adds no id.
        if (null != moocClassId && !"".equals(moocClassId) && !"-1".equals(moocClassId)) {
            map.put("moocClassId", moocClassId);
        }
        if (null != classId && !"".equals(classId) && !"-1".equals(classId)) {
            map.put("classId", classId);
        }
        if (null != productCourseId && !"".equals(productCourseId) && !"-1".equals(productCourseId)) {
            map.put("productCourseId", productCourseId);
        }
        // An empty list forces replace mode, just as in getDataFromServer.
        if (jobListBeans == null || jobListBeans.size() <= 0) {
            upORdown = 0;
        }
        // Type 6 sends only a page number. Every other type uses the first or last row's date as
        // in the unfiltered fetch.
        if (timeType == 6) {
            //该类型按页码分页
            map.put("page", "" + page);
        } else {
            if (upORdown == 2) {
                map.put("timeSortDate", jobListBeans.get(jobListBeans.size() - 1).getCreateDate());//向上还是向下
                map.put("timelineSort", "1");
            } else if (upORdown == 1) {
                map.put("timeSortDate", jobListBeans.get(0).getCreateDate());//向上还是向下
                map.put("timelineSort", "2");
            }
        }

        // Signed the same way as the unfiltered request. The logged address here omits the token.
        SignUtils.init();
        String str = SignUtils.buildParams(map);
        String pass = DigestUtils.digest(str + "yunshuxie.com/1029", "UTF-8");
        String urlDate = url + str + "&sign=" + pass;
        LogUtils.e("!!mereeee!!", urlDate + "/?" + timeType + "/" + moocClassId + "/" + classId + "/" + productCourseId + "/");
        final int finalUpORdown = upORdown;
        RetrofitClient.getInstance().getApiService()
                .listTimelineV2(str, pass, token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResFusionlistBeanNew>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                        showProgressDialog();
                        disposables.add(d);
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(ResFusionlistBeanNew resFusionlistBeanNew) {
                        dismissProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        fusionlistBean = resFusionlistBeanNew;
                        if (fusionlistBean != null && "0".equals(fusionlistBean.getReturnCode())) {
                            responseJoblist = fusionlistBean.getData().getTimelineList();
                            // Missing paging fields default to page 1 of 0. For example, page "2"
                            // with totalPageNum "5" lets load-more continue until page reaches 5.
                            String idPage = fusionlistBean.getData().getPage();
                            if (null == idPage || "".equals(idPage)) {
                                idPage = "1";
                            }
                            String pageAllTemp = fusionlistBean.getData().getTotalPageNum();
                            if (null == pageAllTemp || "".equals(pageAllTemp)) {
                                pageAllTemp = "0";
                            }
                            page = Integer.parseInt(idPage);
                            pageAll = Integer.parseInt(pageAllTemp);

                            // Results merge into jobListBeans by mode exactly as in getDate, with
                            // a new adapter bound each time.
                            if (responseJoblist != null && responseJoblist.size() > 0) {
                                if (finalUpORdown == 0) {
                                    selItem = 0;
                                    jobListBeans = responseJoblist;
                                } else if (finalUpORdown == 2) {
                                    selItem = jobListBeans.size();
                                    jobListBeans.addAll(responseJoblist);
                                } else if (finalUpORdown == 1) {
                                    selItem = 0;
                                    jobListBeans.addAll(0, responseJoblist);
                                }
                                adapter = new FusionAdapter(jobListBeans, context, regNumber, token, 0, true);
                                listView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                listView.setSelection(selItem);
                            } else {
                                // An empty page leaves already shown rows alone and clears the
                                // view only when there were none.
                                if (jobListBeans == null || jobListBeans.size() <= 0) {
                                    listView.setAdapter(null);
                                }
                            }
                        }
                        // Replace mode with a failed or empty answer resets to an empty list. The
                        // toast tells "no data" (code "0" with no rows) apart from any other
                        // failure.
                        if (fusionlistBean == null || !"0".equals(fusionlistBean.getReturnCode())
                                || fusionlistBean.getData().getTimelineList() == null
                                || fusionlistBean.getData().getTimelineList().size() <= 0) {
                            if (finalUpORdown == 2) {
                                showToast("没有更多数据了");
                            } else if (finalUpORdown == 1) {
                                showToast("没有新的数据了");
                            } else {
                                rela_nodate.setVisibility(View.VISIBLE);
                                listView.setAdapter(null);
                                jobListBeans = new ArrayList<>();
                                if (fusionlistBean != null && "0".equals(fusionlistBean.getReturnCode())
                                        && (fusionlistBean.getData().getTimelineList() == null
                                        || fusionlistBean.getData().getTimelineList().size() <= 0)) {
                                    showToast("没有数据");
                                } else {
                                    showToast("网络异常");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations: the EventBus from bindViews and the receiver from onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (context != null && broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }
}
