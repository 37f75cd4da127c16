/*
 * Shows a member's job statistics and a grid of at most six items from their list, each opening
 * JSWebViewActivity. getDateForService fetches the statistics behind a loading dialog and, only
 * while the grid list is still empty, also fetches the item list. Both requests are signed from
 * the memberId read in onCreateCustomerView, and the list request also sends the stored token. A
 * grid tap passes that item's wsUrl and wsId to the web activity, while the more and make icons
 * open it with no extras. The toggle button and the header row share one collapse state held in
 * code1.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.bean.ValueSATBean;
import com.gl.srpb.ui.bean.ValueSATMyXiuBean;
import com.gl.srpb.ui.userInfo.adapter.ValueMyXiuAdapter;
import com.gl.srpb.widget.MyGridView;

import app.mvp.BaseFragment;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DialogUtils;
import app.util.DigestUtils;
import app.util.ProgressDialogHelper;
import app.util.SignUtils;
import app.util.SpUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Desc SAT
 */
public class ValueSATFragment extends BaseFragment {

    private LinearLayout linear_xiu;
    private TextView tv_zuopin_num, tv_zan_num, tv_chat_num;
    private Button btn_open;
    public String regNumber = null;

    private Context context;
    private MyGridView gridView;
    private ProgressDialogHelper dialogProgressHelper;
    /**
     * list holds the full server result; lists holds at most six items and backs both the grid
     * adapter and the click positions.
     */
    private List<ValueSATMyXiuBean.DataBean.ListBean> list = new ArrayList<>();
    private List<ValueSATMyXiuBean.DataBean.ListBean> lists = new ArrayList<>();
    private ValueMyXiuAdapter adapter;
    private String token;
    private RelativeLayout rel_myxiu;
    private ImageView img_more, img_gomake;

    private View view;
    /**
     * False while linear_xiu is expanded, which matches initViews making it visible and bindViews
     * selecting btn_open.
     */
    private Boolean code1 = false;

    @Override
    public void bindViews(View view) {
        btn_open = (Button) view.findViewById(R.id.btn_open);
        // Starts selected so the button matches the section that initViews expands.
        btn_open.setSelected(true);
        tv_zuopin_num = (TextView) view.findViewById(R.id.tv_zuopin_num);
        tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
        tv_chat_num = (TextView) view.findViewById(R.id.tv_chat_num);
        img_more = (ImageView) view.findViewById(R.id.img_more);
        img_gomake = (ImageView) view.findViewById(R.id.img_gomake);

        gridView = (MyGridView) view.findViewById(R.id.gridView_file);
        gridView.setFocusable(false);
        linear_xiu = (LinearLayout) view.findViewById(R.id.linear_xiu);
        rel_myxiu = (RelativeLayout) view.findViewById(R.id.rel_myxiu);
    }


    /**
     * Items are appended to lists, so the guard fetches the list only while it is empty and later
     * calls do not add duplicates.
     */
    @Override
    public void getDateForService() {
        super.getDateForService();
        getDataFromServer();
        if (lists.size() <= 0) {
            getDataServerFromServer();
        }

    }


    /**
     * Same signed memberId as the other requests, plus the stored token as a third argument.
     */
    private void getDataServerFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", regNumber);
        SignUtils signUtils = SignUtils.getInstance();
        String allParams = signUtils.buildParams(params);
        String sign = DigestUtils.digest(allParams + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService()
                .listMemberShows(allParams, sign, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ValueSATMyXiuBean>() {

                    @Override
                    public void onSuccess(ValueSATMyXiuBean data) {
                        if (data == null) {
                            return;
                        }
                        if (data.getReturnCode().equals("0")) {
                            // An empty result shows img_gomake instead of a grid; a non-empty one
                            // hides it.
                            if (data.getData().getList().size() > 0) {
                                list = data.getData().getList();
                                img_gomake.setVisibility(View.GONE);
                                // Caps the grid at six. For example, 9 items copy items 0–5 and
                                // show img_more, while 4 items are all copied and img_more is
                                // hidden.
                                if (list.size() > 6) {
                                    for (int i = 0; i < 6; i++) {
                                        lists.add(list.get(i));
                                    }
                                    img_more.setVisibility(View.VISIBLE);
                                } else {
                                    lists.addAll(list);
                                    img_more.setVisibility(View.GONE);
                                }
                                // The adapter is built over lists, so grid positions line up with
                                // the indices used in onItemClick.
                                adapter = new ValueMyXiuAdapter(context, lists);
                                gridView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                img_gomake.setVisibility(View.VISIBLE);
                            }

                        } else {
                            showToast(data.getReturnMsg());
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
        linear_xiu.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListeners() {
        btn_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // true means currently collapsed: expand, select the button and clear the flag;
                // otherwise collapse, deselect it and set the flag.
                if (code1) {
                    btn_open.setSelected(true);
                    linear_xiu.setVisibility(View.VISIBLE);
                    code1 = false;
                } else {
                    btn_open.setSelected(false);
                    linear_xiu.setVisibility(View.GONE);
                    code1 = true;
                }
            }
        });
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the web activity with no extras.
                Intent intent = new Intent(context, JSWebViewActivity.class);
                startActivity(intent);
            }
        });
        img_gomake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JSWebViewActivity.class);
                startActivity(intent);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, JSWebViewActivity.class);
                // Position indexes lists, the same list the adapter shows; the URL is prefixed
                // with "" so the extra is always a String.
                intent.putExtra("jsp", "" + lists.get(position).getWsUrl());
                intent.putExtra("wsId", lists.get(position).getWsId());
                startActivity(intent);

            }
        });
        // Repeats the btn_open toggle on the same code1 flag, so tapping the header row or the
        // button flips one shared state.
        rel_myxiu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (code1) {
                    btn_open.setSelected(true);
                    linear_xiu.setVisibility(View.VISIBLE);
                    code1 = false;
                } else {
                    btn_open.setSelected(false);
                    linear_xiu.setVisibility(View.GONE);
                    code1 = true;
                }
            }
        });
    }


    /**
     * context is assigned first because both preference reads use it.
     */
    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
        token = SpUtils.getString(context, "token");
        return inflater.inflate(R.layout.fragment_value_sat, null);

    }

    /**
     * 获取sat
     */
    private void getDataFromServer() {

        // The dialog is dismissed in onSuccess and onFailure; onFinish does nothing with it.
        dialogProgressHelper = DialogUtils.showLoadingDialog(getActivity(), null);

        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", regNumber);

        SignUtils signUtils = SignUtils.getInstance();
        String allParams = signUtils.buildParams(params);
        String sign = DigestUtils.digest(allParams + "YOUR_SIGN_SALT", "UTF-8");

        RetrofitClient.getInstance().getApiService()
                .getMyJobStatistics(allParams, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ValueSATBean>() {

                    @Override
                    public void onSuccess(ValueSATBean data) {
                        // Dismissed before the null and return-code checks, so the dialog closes
                        // on every success path.
                        DialogUtils.dismissLoadingDialog(dialogProgressHelper);
                        if (data == null) {
                            return;
                        }
                        if (data.getReturnCode().equals("0")) {
                            // For example, a job count of 5 shows "已完成5份作品"; the praise and
                            // comment counts become plain text through the appended "".
                            tv_zuopin_num.setText("已完成" + data.getData().getMyJobNum() + "份作品");
                            tv_zan_num.setText(data.getData().getPraiseNum() + "");
                            tv_chat_num.setText(data.getData().getComNum() + "");
                        } else {
                            showToast(data.getReturnMsg());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        DialogUtils.dismissLoadingDialog(dialogProgressHelper);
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
     * Only delegates to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
