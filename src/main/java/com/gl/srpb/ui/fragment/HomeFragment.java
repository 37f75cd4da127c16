/*
 * Builds and drives the home screen, a refresh layout wrapping a list of featured products whose
 * header holds a banner, a row of tool entries and a grade title. The views are set up across
 * callbacks in a fixed order: onCreateCustomerView sets the context, bindViews inflates the
 * header, initViews attaches adapters to it, initListeners wires clicks, and getDateForService
 * asks the presenter for banner, home, grade and notice data. The presenter answers through the
 * HomeFragView callbacks, which copy results into the lists the adapters already hold. Grade
 * changes and ad requests arrive as EventBus strings on the main thread and trigger a reload.
 */
package com.gl.srpb.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.R;
import com.gl.srpb.noticeDialog.NoticeDataBean;
import com.gl.srpb.noticeDialog.NoticeRuleBean;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.adapter.AllBookExcellentAdapter;
import com.gl.srpb.ui.adapter.HomeTopAdapter;
import com.gl.srpb.ui.bean.GradeBean;
import com.gl.srpb.ui.bean.HomeBannerBean;
import com.gl.srpb.ui.bean.HomeListDataBean;
import com.gl.srpb.ui.course.activity.FineProductActivity;
import com.gl.srpb.ui.course.activity.ProductListActivity;
import com.gl.srpb.ui.dialog.DownLoadFragment;
import com.gl.srpb.ui.dialog.SelectGradeDialogFragment;
import com.gl.srpb.ui.dialog.UpdateAppDialogFragment;
import com.gl.srpb.ui.dialogManager.DialogManager;
import com.gl.srpb.ui.live.activity.LiveCourseActivity;
import com.gl.srpb.ui.presenter.HomeFragPresenter;
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager;
import com.gl.srpb.ui.recymanager.MyGridLayoutManager;
import com.gl.srpb.ui.view.HomeFragView;
import com.gl.srpb.widget.bannerLayout.BannerLayout;
import com.gl.srpb.widget.bannerLayout.WebBannerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.mvp.BaseDialog;
import app.mvp.BaseMvpFragment;
import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseMvpFragment<HomeFragPresenter> implements HomeFragView {
    @BindView(R.id.linear_title)
    public LinearLayout linearTitle;
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_yueli)
    public ImageView imgYueli;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Holds 22dp converted to pixels, set in onCreateCustomerView.
     */
    private float scaleTileVale = 0;

    private ConstraintLayout headView;
    private RecyclerView recyclerViewTop;
    private TextView tv_title_head;
    private ImageView img_yueli_head;
    private BannerLayout recyclerBanner;
    private Context mContext;
    /**
     * Backing list of excellentAdapter, so it is refilled in place and never replaced.
     */
    private List<HomeListDataBean.ProductBean> excellentList = new ArrayList<>();
    private AllBookExcellentAdapter excellentAdapter;

    /**
     * Backing list of homeTopAdapter; the tool click handler indexes into it.
     */
    private List<HomeListDataBean.ToolCabinetBean> topList = new ArrayList<>();
    private HomeTopAdapter homeTopAdapter;
    /**
     * Grade label and grade number read from SpUtils; the number is sent with banner and notice
     * requests, and an empty number means no grade has been chosen yet.
     */
    private String userGrade;
    private String userGradeNum;
    /**
     * Banner items, refilled by initBanner; the banner click listener reads positions from this
     * same list.
     */
    private List<NoticeRuleBean.DataBean> listBanner = new ArrayList<>();
    /**
     * Replaced wholesale by setGradeData and passed to each grade dialog, so a dialog opened
     * before the data arrives gets the empty starting list.
     */
    private ArrayList<GradeBean.DataBean> gradeList = new ArrayList<>();

    /**
     * Set only by showUpdateProgressDialog; download progress and failure go to whichever instance
     * was created last.
     */
    private DownLoadFragment loadFragment;
    private RxPermissions rxPermissions;


    /**
     * Depends on headView and recyclerViewTop from bindViews and on mContext from
     * onCreateCustomerView, so it must run after both.
     */
    @Override
    public void initViews() {
    userGrade = SpUtils.getString(mContext, "userGrade");
        userGradeNum = SpUtils.getString(mContext, "userGradeNum");
        homeTopAdapter = new HomeTopAdapter(topList);
        recyclerViewTop.setAdapter(homeTopAdapter);
        recyclerView.setLayoutManager(new LinearLayoutTryCManager(mContext));
        excellentAdapter = new AllBookExcellentAdapter(excellentList);
        recyclerView.setAdapter(excellentAdapter);
        // The inflated header becomes the first row of the product list, so banner and tools
        // scroll with it.
        excellentAdapter.addHeaderView(headView);
    }

    /**
     * Issues the four initial requests; a pull-to-refresh repeats only the banner and home data
     * requests.
     */
    @Override
    public void getDateForService() {
        super.getDateForService();
        mPresenter.getBannerList(false, userGradeNum);
        mPresenter.getHomeData();
        mPresenter.showGrade();
        mPresenter.getNoticeList(userGradeNum);
    }

    @Override
    public void initListeners() {
        // Only pull-down refresh is enabled; showMsg turns load-more on later.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData(refreshLayout);
        });

        // Without registering tvMore, taps on it would not reach the child click listener.
        excellentAdapter.addChildClickViewIds(R.id.tvMore);

        excellentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                LogUtils.e("ddddddddd", position + "//" + view.getId());

                // Opens the product list for the tapped section, passing its anotherName as the
                // title and its courseType as the sale product type.
                startActivity(new Intent(mContext, ProductListActivity.class).putExtra("titleName", excellentList.get(position).getAnotherName())
                        .putExtra("saleProductType", excellentList.get(position).getCourseType()));
            }

        });
        homeTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Guards the index against topList having been cleared or shrunk by a later
                // setHomeData.
                if (topList != null && topList.size() > 0 && i < topList.size()) {
                    HomeListDataBean.ToolCabinetBean cabinetBean = topList.get(i);
                    String name = cabinetBean.getName();
                    LogUtils.e("ddddddddd", name);
                    // Two literal names open in-app screens; every other entry is treated as a
                    // mini program and launched in WeChat with its own appId, username and path.
                    if ("精品课".equals(name)) {
                        startActivity(new Intent(mContext, FineProductActivity.class).putExtra("titleName", cabinetBean.getName()));
                    } else if ("直播课".equals(name)) {
                        startActivity(new Intent(mContext, LiveCourseActivity.class));
                    } else {
                        //微信拉起程序
                        joinWechat(cabinetBean.getAppId(),cabinetBean.getUsername(),cabinetBean.getPath());
                    }
                }
            }
        });


    }

    @Override
    public void bindViews(View view) {
        // Paired with the unregister in onDestroy; onDateSynEvent receives posts only while
        // registered.
        EventBus.getDefault().register(this);
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The header is inflated without a parent so it can be handed to the adapter as a header
        // view.
        headView = (ConstraintLayout) ViewGroup.inflate(mContext, R.layout.head_home_fragment, null);
        recyclerBanner = headView.findViewById(R.id.recyclerView_banner);
        recyclerViewTop = headView.findViewById(R.id.recyclerViewTop);
        tv_title_head = headView.findViewById(R.id.tv_title_head);
        // Both header views use this fragment as listener, but onClick acts only on the title.
        tv_title_head.setOnClickListener(this);
        img_yueli_head = headView.findViewById(R.id.img_yueli_head);
        img_yueli_head.setOnClickListener(this);
        tv_title_head.setText("首页");
        tvTitle.setText("首页");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_head:
                shoeGradeSeletDialog();


                break;
        }
    }

    /**
     * Opens a cancelable grade picker preselected with the current grade number.
     */
    private void shoeGradeSeletDialog() {

        SelectGradeDialogFragment selectGradeDialogFragment = SelectGradeDialogFragment.newInstance(userGradeNum, gradeList);
        selectGradeDialogFragment.setCanCancel(true);
        selectGradeDialogFragment.show(getActivity());

    }

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is assigned inside this call, which is the first place it gets a value.
        scaleTileVale = DensityUtil.dpToPx(mContext = getActivity(), 22f);
        rxPermissions = new RxPermissions(this);
        return inflater.inflate(R.layout.fragment_home, container, false);
    }


    /**
     * Copies the data into listBanner and appends it a second time when there are exactly two
     * items, so [A, B] becomes [A, B, A, B]; any other size is shown as given.
     */
    private void initBanner(List<NoticeRuleBean.DataBean> data) {
        listBanner.clear();
        listBanner.addAll(data);
        if (data.size() == 2) listBanner.addAll(data);

        initRecyView(listBanner);
    }

    /**
     * A new adapter is built on every call, with a click listener that opens a banner's url in
     * JSWebViewActivity and ignores items whose url is empty.
     */
    private void initRecyView(List<NoticeRuleBean.DataBean> models) {
        WebBannerAdapter webBannerAdapter = new WebBannerAdapter(getActivity(), models);
        webBannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String linkUrl = models.get(position).getUrl();
                if(!TextUtils.isEmpty(linkUrl)){
                    startActivity(new Intent(getContext(), JSWebViewActivity.class).putExtra("url",linkUrl).putExtra("type",1));
                }
            }
        });
        recyclerBanner.setAdapter(webBannerAdapter);

    }


    /**
     * Ends the pending refresh as successful, then refills both lists in place.
     */
    @Override
    public void setHomeData(HomeListDataBean model) {
        refreshLayout.finishRefresh(true);
        topList.clear();
        topList.addAll(model.getToolCabinet());
        // The layout manager is rebuilt on each call because it takes the current number of tool
        // entries.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(mContext, topList.size());
        recyclerViewTop.setLayoutManager(myGridLayoutManager);
        homeTopAdapter.setNewData(topList);
        homeTopAdapter.notifyDataSetChanged();

        excellentList.clear();
        excellentList.addAll(model.getProduct());//精品美书
        excellentAdapter.setNewData(excellentList);
        excellentAdapter.notifyDataSetChanged();
//激活状态：0正常不显示 1主动提示 2强制提示
        String flowStatus = model.getFlowStatus();

        // An empty or "0" status shows nothing. For "1", showClose is true and the dialog can be
        // closed; for "2", showClose is false and the close icon is hidden.
        if (!TextUtils.isEmpty(flowStatus) && !"0".equals(flowStatus)) {
            boolean showClose = !"2".equals(flowStatus);// true 是显示关闭图 false 不显示关闭图
            UpdateAppDialogFragment updateAppDialogFragment = UpdateAppDialogFragment.newInstance(model.getTipsContent(), model.getMaxVersion(), new BaseDialog.DualButtonListener() {
                @Override
                public void OnLeftClicked(BaseDialog dialog) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断是否大于6.0,
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (aBoolean) {
                                            mPresenter.downloadUpdateApk(model.getNewVersionDownloadUrl());
                                        } else {
                                            showToast("需要开启读写权限");
                                        }
                                    }
                                });
                    } else {
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (aBoolean) {
                                            mPresenter.downloadUpdateApk(model.getNewVersionDownloadUrl());
                                        } else {
                                            showToast("需要开启读写权限");
                                        }
                                    }
                                });

                    }
                }

                @Override
                public void OnRightClicked(BaseDialog dialog, String day) {


                }
            });
            updateAppDialogFragment.setIsShowCloseIv(showClose);
            updateAppDialogFragment.setDialogErrorListener(e -> {
            });
            updateAppDialogFragment.show(getActivity(), "UpdateAppDialogFragment");
        }

    }

    /**
     * Shows a failure toast and closes the progress dialog if one was created.
     */
    @Override
    public void downloadFail() {
        showToast("下载失败，请稍后重试");
        if (loadFragment != null)
            loadFragment.dismissAllowingStateLoss();
    }

    @Override
    public void showMsg(String msg) {
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Ignores the list and only records a fixed key and type with DialogManager.
     */
    @Override
    public void showAdvertisingDialog(List<NoticeDataBean> sysModalShowVoList) {
        DialogManager.addDialog("HOME_ACTIVITY_DIALOG_dialogtype", "11");
    }

    @Override
    public void setInitData(HomeBannerBean.DataBean bean, List<NoticeRuleBean.DataBean> result) {
        // A null result leaves the existing banner untouched.
        if (result != null)
            initBanner(result);

    }

    @Override
    public void returnMsg(String key, String value)  {

    }

    /**
     * Stores the grade list. If no grade number is saved yet, it opens a grade picker that cannot
     * be cancelled, so a first-time user has to choose a grade.
     */
    @Override
    public void setGradeData(ArrayList<GradeBean.DataBean> result) {
        gradeList = result;
        //判断是否第一次选择
        if (TextUtils.isEmpty(userGradeNum)) {
            SelectGradeDialogFragment selectGradeDialogFragment = SelectGradeDialogFragment.newInstance(userGradeNum, gradeList);
            selectGradeDialogFragment.setCanCancel(false);
            selectGradeDialogFragment.show(getActivity());
        }


    }

    @OnClick({R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                break;
        }


    }


    /**
     * With no network it shows a toast and ends the refresh as failed right away, because no
     * setHomeData call would come to stop the spinner. Otherwise the refresh stays open until
     * setHomeData finishes it.
     */
    private void refreshData(RefreshLayout refreshlayout) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showToast("没有网络，请连接网络");
            refreshlayout.finishRefresh(false);
            return;
        }
        mPresenter.getBannerList(false, userGradeNum);
        mPresenter.getHomeData();
    }

    /**
     * 事件订阅
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSynEvent(String data) {

        // Rereads both grade values from SpUtils, shows the label in the header title, has the
        // presenter save them, and reloads banner and home data for the new grade number.
        if ("selectGradeSucess".equals(data)) {
            userGrade = SpUtils.getString(mContext, "userGrade");
            userGradeNum = SpUtils.getString(mContext, "userGradeNum");
            tv_title_head.setText(userGrade);
            mPresenter.saveGrade(userGradeNum, userGrade);
            mPresenter.getBannerList(false, userGradeNum);
            mPresenter.getHomeData();

        }else if("showAdDialog".equals(data)){
            mPresenter.showAdvertisingDialogNow();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public HomeFragPresenter createPresenter() {
        return new HomeFragPresenter(getActivity());
    }


    @Override
    public void returnDisposable(Disposable d) {

    }

    @Override
    public void showDownloadApkProgress(long total, long current) {
        // Requires showUpdateProgressDialog to have run first, since loadFragment is only created
        // there.
        loadFragment.setProgress(total, current);

    }

    @Override
    public void showUpdateProgressDialog() {
        loadFragment = DownLoadFragment.newInstance();
        loadFragment.show(getFragmentManager(), "DownLoadFragment");
    }
    /**
     * Launches a WeChat mini program whose app id and user name come from the tool entry. If the
     * WeChat client is not installed, it shows a toast and sends nothing.
     */
    public void joinWechat(String appId,String username,String path) {
        /**打开小程序*/
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        //判断当前是否安装了微信客户端
        if (!api.isWXAppInstalled()) {
            Toast.makeText(getActivity(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = username;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = 0;//拉起小程序的类型
        //正式版:0，测试版:1，体验版:2
        api.sendReq(req);
    }

}
