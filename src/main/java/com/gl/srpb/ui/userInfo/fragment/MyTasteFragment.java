/*
 * Shows a member's reading profile, made of six subject percentages and a grid of
 * reading-experience items. getDateForService sends two independent signed requests keyed by
 * memberId, which is read from preferences as regNumber. The stats response fills six progress
 * bars and their percentage labels, and the list response fills the grid through
 * ExperienceAdapter. Tapping ly_yueli hides or shows the grid, with code1 tracking the current
 * state.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ExperienceBean;
import com.gl.srpb.ui.bean.ExperienceTBean;
import com.gl.srpb.ui.userInfo.adapter.ExperienceAdapter;
import com.gl.srpb.widget.MyGridView;

import app.mvp.BaseFragment;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper.ApiError;
import app.util.DigestUtils;
import app.util.SignUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyTasteFragment extends BaseFragment {
    /**
     * Paired by number with the tv_code labels, and filled in this order: language, society, art,
     * math, science, education.
     */
    public ProgressBar my_progress_1, my_progress_2, my_progress_3, my_progress_4, my_progress_5, my_progress_6;
    public TextView tv_code_1, tv_code_2, tv_code_3, tv_code_4, tv_code_5, tv_code_6;
    private MyGridView gridView;
    /**
     * Replaced wholesale by each successful list response.
     */
    private List<ExperienceBean.DataEntity> list = new ArrayList<>();
    public LinearLayout ly_yueli;
    /**
     * True means the grid is visible, which matches its state when the layout first opens.
     */
    public Boolean code1 = true;
    /**
     * Set in onCreateCustomerView; both requests send it as memberId.
     */
    public String regNumber = null;
    @Override
    public void bindViews(View view) {
        my_progress_1 = (ProgressBar) view.findViewById(R.id.my_progress_1);
        my_progress_2 = (ProgressBar) view.findViewById(R.id.my_progress_2);
        my_progress_3 = (ProgressBar) view.findViewById(R.id.my_progress_3);
        my_progress_4 = (ProgressBar) view.findViewById(R.id.my_progress_4);
        my_progress_5 = (ProgressBar) view.findViewById(R.id.my_progress_5);
        my_progress_6 = (ProgressBar) view.findViewById(R.id.my_progress_6);
        tv_code_1 = (TextView) view.findViewById(R.id.tv_code_1);
        tv_code_2 = (TextView) view.findViewById(R.id.tv_code_2);
        tv_code_3 = (TextView) view.findViewById(R.id.tv_code_3);
        tv_code_4 = (TextView) view.findViewById(R.id.tv_code_4);
        tv_code_5 = (TextView) view.findViewById(R.id.tv_code_5);
        tv_code_6 = (TextView) view.findViewById(R.id.tv_code_6);
        gridView = (MyGridView) view. findViewById(R.id.gridView_file);
        ly_yueli = (LinearLayout) view. findViewById(R.id.ly_yueli);
    }


    @Override
    public void getDateForService() {
        super.getDateForService();
        // Both requests run asynchronously, so their responses can arrive and fill the screen in
        // either order.
        getDataServerFromServer();
        getDataFromServer();
    }

    @Override
    public void initViews() {
        //禁止获取焦点
        gridView.setFocusable(false);
    }

    @Override
    public void initListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        ly_yueli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap hides the grid and sets code1 to false, and the next tap shows it
                // again.
                if (code1) {
                    gridView.setVisibility(View.GONE);
                    code1 = false;
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    code1 = true;
                }
            }
        });
    }

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here so that memberId is available before the requests build their maps.
        regNumber = SpUtils.getString(getActivity(),"KEY_REG_NUMBER");
        // With a null root, the inflater does not apply the layout_ attributes on the layout's
        // root element against any parent.
        View view = inflater.inflate(R.layout.fragment_taste, null);
        return view;
    }


    /**
     * 阅历列表
     */
    private void getDataFromServer() {
        HashMap<String, String> maps = new HashMap<>(); //新建要传送的数据的MAP
        maps.put("memberId", regNumber);
        SignUtils.init();
        String signature = SignUtils.sign(maps);  //使用MAP生成签名
        String sig1 = DigestUtils.digest(signature + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService().getReadExperience(signature, sig1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ExperienceBean>() {
            @Override
            public void onStart(Disposable d) {
            // No progress dialog is used here; the subscription is only tracked in the inherited
            // collection.
            disposables.add(d);
            }

            @Override
            public void onSuccess(ExperienceBean beans) {
                if (beans == null) {
                    return;
                }
                if (beans.getReturnCode().equals("0")) {
                    list = beans.getData();
                    // The adapter is set only when the list is non-empty, so an empty result
                    // leaves the grid as it was.
                    if (list != null && list.size() > 0) {
                        ExperienceAdapter adpter = new ExperienceAdapter(getActivity(), beans.getData());
                        gridView.setAdapter(adpter);
                    }

                } else {
                    // A non-"0" code shows the server's returnMsg; onFailure and onFinish do
                    // nothing, so network errors go unreported.
                    showToast(beans.getReturnMsg());
                }
            }



            @Override
            public void onFailure(ApiError apiError) {
            }


            @Override
            public void onFinish() {
            }
        });
    }

/**
     * 各领域百分比
     */
    private void getDataServerFromServer() {
        HashMap<String, String> maps = new HashMap<>(); //新建要传送的数据的MAP
        maps.put("memberId", regNumber);
        SignUtils.init();
        String signature = SignUtils.sign(maps);  //使用MAP生成签名
        String sig1 = DigestUtils.digest(signature + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService().getReadTasteStats(signature, sig1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ExperienceTBean>() {
            @Override
            public void onStart(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ExperienceTBean beans) {
                if (beans == null) {
                    return;
                }
                if (beans.getReturnCode().equals("0")) {
                    // Each value must be whole-number text for parseInt; for example, "35" sets
                    // the bar to 35, and the matching label below shows "35%".
                    my_progress_1.setProgress(Integer.parseInt(beans.getData().getLanguage()));
                    my_progress_2.setProgress(Integer.parseInt(beans.getData().getSociety()));
                    my_progress_3.setProgress(Integer.parseInt(beans.getData().getArt()));
                    my_progress_4.setProgress(Integer.parseInt(beans.getData().getMath()));
                    my_progress_5.setProgress(Integer.parseInt(beans.getData().getScience()));
                    my_progress_6.setProgress(Integer.parseInt(beans.getData().getEducation()));
                    // Labels show the raw server string with "%" appended, not the parsed number.
                    tv_code_1.setText(beans.getData().getLanguage() + "%");
                    tv_code_2.setText(beans.getData().getSociety() + "%");
                    tv_code_3.setText(beans.getData().getArt() + "%");
                    tv_code_4.setText(beans.getData().getMath() + "%");
                    tv_code_5.setText(beans.getData().getScience() + "%");
                    tv_code_6.setText(beans.getData().getEducation() + "%");

                } else {
                    showToast(beans.getReturnMsg());
                }
            }



            @Override
            public void onFailure(ApiError apiError) {
            }


            @Override
            public void onFinish() {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

    }
}
