/*
 * Shows a monthly sign-in calendar and lets the user sign in once per day. intData fetches the
 * month's check-in list for Applications.regNumber. The reply marks signed dates on the calendar,
 * fills in the streak and the points, and stores whether today is still open under the preference
 * key "isCheckIn" (true means not yet signed). The top-right button reads that flag, accepts at
 * most one tap per 3 seconds, and calls insertCheckIn; on success it sets the flag to false and
 * fetches the month list again. Both requests add their subscriptions to the shared disposables
 * collection.
 */
package com.gl.srpb.ui.userInfo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.bean.SignListMonthBean;
import com.gl.srpb.ui.bean.SignUpBean;
import com.gl.srpb.ui.view.SignCalendar;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.BitmapUtils;
import app.util.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SighInRecordActivity extends BaseActivityMvp {
    /**
     * Time in milliseconds of the last accepted sign-in tap; it starts at 0, so the first tap
     * always passes the throttle.
     */
    private long lastClick;
    @BindView(R.id.textView4)
    public TextView textView4;

    @Override
    public RxPresenter createPresenter() {
        return null;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_signin_record;
    }

    @BindView(R.id.calendar)
    public SignCalendar calendar;

    @BindView(R.id.id_tv_year_month)
    public TextView year_month;
    @BindView(R.id.tv_fenshu)
    public TextView tv_fenshu;

    @BindView(R.id.signin_tu)
    public ImageView signin_tu;
    /**
     * date1 holds today as "yyyy-MM-dd", the form it is matched in against the server's check-in
     * list.
     */
    private String date1 = null;
    private String date = null;
    /**
     * Dates the server reports as signed for the month; it is replaced wholesale on each
     * successful fetch.
     */
    private List<String> list = new ArrayList<>();
    @BindView(R.id.main_top_right)
    public TextView main_top_right;


    /**
     * 页面标题
     */
    @BindView(R.id.main_top_title)
    public TextView main_top_title;


    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void bindViews() {
        main_top_right.setVisibility(View.VISIBLE);
        // The label comes from the stored flag until the server reply overwrites it. A false flag
        // means today is already signed.
        if (!SpUtils.getBoolean(context, "isCheckIn")) {
            main_top_right.setText("已签到");
        } else {
            main_top_right.setText("立即签到");
        }
        main_top_title.setText("签到记录");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_my_qiandao_white);
        // setCompoundDrawables draws with the drawable's current bounds, so bounds are set to its
        // minimum size first, or it would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        main_top_right.setCompoundDrawables(drawable, null, null, null);
        main_top_right.setCompoundDrawablePadding(5);
        signin_tu.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.bg_qiangaojilu_tu));
        // The header starts from the calendar's own year and month; the date-change listener in
        // intData keeps it current as the user pages.
        year_month.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
    }

    @Override
    public void intData() {
        super.intData();
        date1 = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (date != null) {
            // For text of the form Y-M-D, the year is the part before the first dash and the month
            // is the part between the first and last dash.
            int year = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            year_month.setText(year + "年" + month + "月");
            calendar.showCalendar(year, month);//显示当前年月的行事历
            calendar.setCalendarDayBgColor(date, R.mipmap.calendar_date_focused);
        }
        //获取连续签到的天数->获取初始签到的数据
        getDataFromServer();
        calendar.setOnCalendarDateChangedListener(new SignCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int year, int month) {
                year_month.setText(year + "年" + month + "月");
            }
        });
    }

    private void getDataFromServer() {
        showProgressDialog();
        // The progress dialog is hidden in onSuccess and onFailure, not in onFinish.
        RetrofitClient.getInstance().getApiService().listCheckInMonth(Applications.regNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseData<SignListMonthBean>>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onStart(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResponseData<SignListMonthBean> signListMonthBeanResponseData) {
                dismissProgressDialog();
                // A null reply only hides the progress dialog and changes nothing else.
                if (signListMonthBeanResponseData == null) {
                    return;
                }
                if ("0".equals(signListMonthBeanResponseData.getReturnCode())) {
                    list = signListMonthBeanResponseData.getData().getCheckLogList();
                    // Today stays open for a sign-in until the server's month list holds today's date.
                    boolean open = list == null || !list.contains(date1);
                    SpUtils.putBoolean(context, "isCheckIn", open);
                    main_top_right.setText(open ? "立即签到" : "已签到");
                    if (signListMonthBeanResponseData.getData().getContinueTime()==null){
                        textView4.setText("已连续签到0天");
                    }else {
                        textView4.setText("已连续签到" + signListMonthBeanResponseData.getData().getContinueTime() + "天");
                    }
                    // A null or empty points value shows as "0"; the streak above also falls back
                    // to 0 when absent.
                    if (null == signListMonthBeanResponseData.getData().getCheckValue() || "".equals(signListMonthBeanResponseData.getData().getCheckValue())) {
                        tv_fenshu.setText("0");
                    } else {
                        tv_fenshu.setText(signListMonthBeanResponseData.getData().getCheckValue() + "");
                    }
                    // Marks are added only for a non-empty list; the second argument is passed as
                    // 0.
                    if (list != null && list.size() > 0) {
                        calendar.addMarks(list, 0);
                    }
                } else {
                    showToast(signListMonthBeanResponseData.getReturnMsg());
                }
            }

            @Override
            public void onFailure(ExceptionMapper.ApiError e) {
                dismissProgressDialog();
                showToast("网络不给力！请稍后重试");

            }
        });
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.main_top_left, R.id.main_top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                calendar.lastMonth();//点击上个月
                break;
            case R.id.btn_right:
                calendar.nextMonth();//点击下个月
                break;
            //执行签到功能
            case R.id.main_top_right:
                long time = System.currentTimeMillis();
                // Taps within 3000 ms of the last accepted tap are dropped. With lastClick at
                // 10000, a tap at 12500 (gap 2500) is ignored, and a tap at 13500 (gap 3500) is
                // accepted and becomes the new lastClick.
                if ((time - lastClick) > 3000) {
                    lastClick = time;
                } else {
                    return;
                }
                // A false flag means today is already signed, so no request is sent.
                if (!SpUtils.getBoolean(context, "isCheckIn")) {
                    showToast("今日已签到,明天再来吧!");
                    return;
                }
                getSign();
                break;


            case R.id.main_top_left:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Sends one sign-in for the current user. The progress dialog is hidden in onFinish, onSuccess
     * and onFailure.
     */
    private void getSign() {

        showProgressDialog();
        RetrofitClient.getInstance().getApiService().insertCheckIn(Applications.regNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<SignUpBean>() {
                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);

                    }

                    @Override
                    public void onSuccess(SignUpBean signUpBean) {
                        dismissProgressDialog();
                        if (signUpBean != null && "0".equals(signUpBean.getReturnCode())) {
                            main_top_right.setText("已签到");
                            // Closes today locally, stores the returned total, and fetches the
                            // month again so the marks, streak and points reflect the new sign-in.
                            SpUtils.putBoolean(context, "isCheckIn", false);
                            SpUtils.put(context, "totalPowerValue", signUpBean.getData().getTotalPowerValue());
                            getDataFromServer();
                        } else {
                            // A null reply or a code other than "0" leaves today open, so the
                            // button can be tried again.
                            main_top_right.setText("立即签到");
                            SpUtils.putBoolean(context, "isCheckIn", true);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        dismissProgressDialog();
                        showToast("网络不给力！请稍后重试");
                    }
                });
    }

    @Override
    public void returnMsg(String code, String msg) {

    }

    @Override
    public void showMsg(String errors) {

    }

    @Override
    public void returnDisposable(Disposable mDisposable) {

    }
}
