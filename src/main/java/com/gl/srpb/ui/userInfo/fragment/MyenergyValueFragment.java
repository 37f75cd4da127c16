/*
 * Loads three reports for the stored member and shows them: a pie chart of job counts with three
 * count labels, a list of evaluation rows, and a 3D bar chart from a data list. getDateForService
 * starts the three requests one after another without waiting for any of them. Each request is
 * signed from the memberId read in onCreateCustomerView, runs on the io scheduler and is delivered
 * on the main thread. There its onSuccess swaps the chart inside its own FrameLayout or sets the
 * list adapter. Separately, initListeners makes three header rows each collapse or expand one
 * section, tracked by a Boolean flag.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.DataEntity;
import com.gl.srpb.ui.bean.PingCeBean;
import com.gl.srpb.ui.bean.WeiDuBean;
import com.gl.srpb.ui.bean.YuanBean;
import com.gl.srpb.ui.userInfo.adapter.PingCeAdapter;
import com.gl.srpb.widget.BarChart3D06View;
import com.gl.srpb.widget.MListView;
import com.gl.srpb.widget.PieChart01View;

import app.mvp.BaseFragment;
import app.net.api.ApiConfig;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.SignUtils;
import app.util.SpUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Desc 我的能量值
 */
public class MyenergyValueFragment extends BaseFragment {

    /**
     * Public and rebuilt on every successful dimension response, so a held reference can point at
     * a chart that has already been removed from the frame.
     */
    public BarChart3D06View barChart3D01View;
    private MListView list_view;
    private FrameLayout fl_layout_tttt;
    private FrameLayout fl_layout_tttttt;
    public PieChart01View radialGradientView;
    public WeiDuBean weiDuBean;
    /**
     * Null until onCreateCustomerView reads the stored value; every request sends it as the
     * memberId parameter.
     */
    public String regNumber = null;
    public YuanBean yuanBean;
    public PingCeBean pingCeBean;
    private Context context;
    private ScrollView rl_zishu;

    private LinearLayout ly_out4, ly_out5, ly_out6;
    private LinearLayout ly_zuopin, ly_fenxi, ly_pingce;
    private TextView tv_xinxi4, tv_xinxi44, tv_xinxi444, tv_xinxi6;

    /**
     * Each flag is true while its section is shown and is flipped on every tap of its header row;
     * all three start true, matching expanded sections.
     */
    public Boolean code4 = true, code5 = true, code6 = true;
    private Button btn_open;
    private TextView tv_time;

    /**
     * Every view used by the listeners and the network callbacks is looked up here, so these
     * fields must be bound before initListeners or any response touches them.
     */
    @Override
    public void bindViews(View view) {
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        list_view = (MListView) view.findViewById(R.id.list_view);
        btn_open = (Button) view.findViewById(R.id.btn_open);
        ly_out4 = (LinearLayout) view.findViewById(R.id.ly_out4);
        ly_out5 = (LinearLayout) view.findViewById(R.id.ly_out5);
        ly_out6 = (LinearLayout) view.findViewById(R.id.ly_out6);
        tv_xinxi4 = (TextView) view.findViewById(R.id.tv_xinxi4);
        tv_xinxi6 = (TextView) view.findViewById(R.id.tv_xinxi6);
        tv_xinxi44 = (TextView) view.findViewById(R.id.tv_xinxi44);
        tv_xinxi444 = (TextView) view.findViewById(R.id.tv_xinxi444);
        fl_layout_tttt = (FrameLayout) view.findViewById(R.id.fl_layout_tttt);
        fl_layout_tttttt = (FrameLayout) view.findViewById(R.id.fl_layout_tttttt);

        ly_zuopin = (LinearLayout) view.findViewById(R.id.ly_zuopin);
        ly_fenxi = (LinearLayout) view.findViewById(R.id.ly_fenxi);
        ly_pingce = (LinearLayout) view.findViewById(R.id.ly_pingce);

    }

    /**
     * The three calls do not depend on each other and each response updates only its own views, so
     * they may complete in any order.
     */
    @Override
    public void getDateForService() {
        super.getDateForService();
        getYuanXianDataFromServer();
        getPingCeDataFromServer();
        getWeiDuDataFromServer();

    }

    /**
     * Pie input with fixed slots: index 0 is the total job count, 1 is the member's count, 2 is
     * the remainder.
     */
    private List<Integer> mylist = new ArrayList<Integer>();
    private List<DataEntity> list6 = new ArrayList<>();

    /**
     * Fetches the dimension report and draws it as a 3D bar chart in fl_layout_tttttt.
     */
    private void getWeiDuDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", regNumber);
        SignUtils signUtils = SignUtils.getInstance();
        String allParams = signUtils.buildParams(params);
        // The sign is a digest of the built parameter string with a fixed salt appended; the other
        // requests in both fragments use the same scheme.
        String sign = DigestUtils.digest(allParams + "YOUR_SIGN_SALT", "UTF-8");
        LogUtils.e("wanglei11", ApiConfig.baseUrl + "v1/statistics/fiveDimensions.mo?params=" + allParams + "&sign=" + sign);
        RetrofitClient.getInstance().getApiService()
                .getFiveDimensionsReport(allParams, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<WeiDuBean>() {

                    @Override
                    public void onSuccess(WeiDuBean data) {
                        weiDuBean=data;
                        // A null body stops here, and a return code other than "0" is dropped
                        // silently, with no toast.
                        if(weiDuBean==null){
                            return ;
                        }
                        if(weiDuBean.getReturnCode().equals("0")){
                            Activity activity = getActivity();
                            // The chart is created with the activity as its context, so drawing is
                            // skipped once the activity is gone or finishing.
                            if (null == activity || activity.isFinishing()) {
                                return;
                            }

                            // Clears the previous chart first so that repeated loads replace it
                            // instead of stacking views.
                            fl_layout_tttttt.removeAllViews();
                            list6 = weiDuBean.getData();
                            LogUtils.e("lei00", weiDuBean.getData().toString());

                            // A new chart is built from list6 on each success and fills the frame
                            // through MATCH_PARENT params.
                            barChart3D01View=new BarChart3D06View(getActivity(), list6 );
                            ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            barChart3D01View.setLayoutParams(lp);
                            fl_layout_tttttt.addView(barChart3D01View);
                        }
                    }


                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                    }

                    @Override
                    public void onStart(Disposable d) {
                        // Hands the subscription to the inherited disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }


    /**
     * Fetches evaluation rows into list_view; unlike the other two requests, a non-"0" return code
     * shows the server message as a toast.
     */
    private void getPingCeDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", regNumber);
        SignUtils signUtils = SignUtils.getInstance();
        String allParams = signUtils.buildParams(params);
        String sign = DigestUtils.digest(allParams + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService()
                .getEvaluation(allParams, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PingCeBean>() {

                    @Override
                    public void onSuccess(PingCeBean data) {
                        pingCeBean=data;
                        if(pingCeBean==null){
                            return ;
                        }
                        if(pingCeBean.getReturnCode().equals("0")){
                            // A fresh adapter is created and set on every success rather than
                            // refreshing an existing one.
                            PingCeAdapter pingCeAdapter=new PingCeAdapter(getActivity(),pingCeBean.getData());
                            list_view.setAdapter(pingCeAdapter);

                        }else{
                            showToast(pingCeBean.getReturnMsg());
                        }
                    }
                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }


    /**
     * Fetches job counts, then fills the pie chart in fl_layout_tttt and the three labels.
     */
    private void getYuanXianDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", regNumber);
        SignUtils signUtils = SignUtils.getInstance();
        String allParams = signUtils.buildParams(params);
        String sign = DigestUtils.digest(allParams + "YOUR_SIGN_SALT", "UTF-8");
        LogUtils.e("wanglei11", ApiConfig.baseUrl + "v1/statistics/studentJobNum.mo?params=" + allParams + "&sign=" + sign);
        RetrofitClient.getInstance().getApiService()
                .getStudentJobNum(allParams, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<YuanBean>() {

                    @Override
                    public void onSuccess(YuanBean data) {
                        yuanBean=data;
                        if(yuanBean==null){
                            return ;
                        }
                        if(yuanBean.getReturnCode().equals("0")){
                            Activity activity = getActivity();
                            if (null == activity || activity.isFinishing()) {
                                return;
                            }

                            fl_layout_tttt.removeAllViews();
                            // Cleared before refilling so the list always holds exactly three
                            // values. For example, total 10 and own 7 give [10, 7, 3].
                            mylist.clear();
                            mylist.add(0,yuanBean.getData().getAllJobNum());
                            mylist.add(1,yuanBean.getData().getMyJobNum());
                            mylist.add(2,yuanBean.getData().getAllJobNum()-yuanBean.getData().getMyJobNum());

                            radialGradientView=new PieChart01View(getActivity(),mylist);
                            ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            radialGradientView.setLayoutParams(lp);
                            fl_layout_tttt.addView(radialGradientView);

                            // Appending "" turns the count into a String, so setText shows it as
                            // text instead of treating the number as a string resource id.
                            tv_xinxi4.setText(yuanBean.getData().getAllJobNum()+"");
                            tv_xinxi44.setText(yuanBean.getData().getMyJobNum()+"");
                            // The unfinished count is shown between fixed words, e.g. "未完成作品 2 份".
                            tv_xinxi444.setText("未完成作品"+" "+yuanBean.getData().getNotSubmitNum()+" 份");



                        }

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                    }

                    @Override
                    public void onStart(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListeners() {

        // Collapses or expands ly_zuopin.
        ly_out4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (code4) {
                    ly_zuopin.setVisibility(View.GONE);
                    code4 = false;
                } else {
                    ly_zuopin.setVisibility(View.VISIBLE);
                    code4 = true;
                }
            }
        });
        // Besides toggling ly_pingce, this marks btn_open as selected while the section is hidden,
        // so the button state mirrors the collapse.
        ly_out5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (code5) {
                    btn_open.setSelected(true);
                    ly_pingce.setVisibility(View.GONE);
                    code5 = false;
                } else {
                    btn_open.setSelected(false);
                    ly_pingce.setVisibility(View.VISIBLE);
                    code5 = true;
                }
            }
        });
        // Collapses or expands ly_fenxi.
        ly_out6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (code6) {
                    ly_fenxi.setVisibility(View.GONE);
                    code6 = false;
                } else {
                    ly_fenxi.setVisibility(View.VISIBLE);
                    code6 = true;
                }
            }
        });
    }


    /**
     * regNumber is read here, before any request builds its parameters. Inflating with a null root
     * means the layout root's layout_* attributes are not resolved against the container.
     */
    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        regNumber = SpUtils.getString(getActivity(), "KEY_REG_NUMBER");
        context = getActivity();
        return inflater.inflate(R.layout.fragment_energyvalue, null);
    }


    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
