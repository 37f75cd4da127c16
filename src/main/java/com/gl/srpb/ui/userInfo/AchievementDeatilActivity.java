/*
 * Shows an award's detail as a ViewPager with an achievement page and, only when the "getIsPrize"
 * extra is "1", a web-based prize page plus the tab row used to switch between them. getIntentDate
 * reads the extras, then initViews builds the fragments from them, and the page-change listener
 * keeps selViewPager and the tab styling in step with the visible page. Back and the top-left
 * button leave from page 0, but on page 1 they ask the prize fragment to judge its web history,
 * and it answers through isHaveGoBack. The rename dialog sends the new true name to the server,
 * and a held changeName is reported by goFinish as RESULT_OK.
 */
package com.gl.srpb.ui.userInfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.adapter.SelcectPagerAdapter;
import com.gl.srpb.ui.bean.MessageEvent;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.userInfo.fragment.MyAcceptPrizeFragment;
import com.gl.srpb.ui.userInfo.fragment.MyAchievementFragment;

import app.net.api.ApiConfig;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.SignUtils;
import app.util.SpUtils;
import app.util.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AchievementDeatilActivity extends BaseActivity implements MyAcceptPrizeFragment.IsGoBackInterface, MyAchievementFragment.ShowchangeNameDialogInterface {
    @BindView(R.id.btn_achievement)
    public Button btnAchievement;
    @BindView(R.id.view_achievement)
    public View viewAchievement;
    @BindView(R.id.view_classjob)
    public View viewClassjob;
    @BindView(R.id.btn_classjob)
    public Button btnClassjob;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.main_top_left)
    public ImageButton mainTopLeft;

    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    @BindView(R.id.main_top_right)
    public TextView mainTopRight;
    @BindView(R.id.linear_rb)
    public LinearLayout linear_rb;
    private ArrayList<Fragment> list;
    private MyAcceptPrizeFragment prizeFragment;
    private MyAchievementFragment achievementFragment;
    private String aid;//奖状id
    /**
     * Read from SharedPreferences in getIntentDate and sent as memberId in the rename request.
     */
    private String memberId = "";
    private String imgStatus;
    private String getPrizeUrl;//网络授奖跳转链接

    private String getIsPrize;//是否授奖
    private String getIsAchieve;


    /**
     * Set to the submitted name before the request is sent, and reset to null on a server error or
     * a network failure. A non-empty value at goFinish therefore means the last rename was
     * accepted or is still in flight.
     */
    private String changeName;

    /**
     * 是否有真名
     */

    private boolean isTrueName = false;


    /**
     * Replaced by a fresh Dialog each time changeNameDialog runs.
     */
    private Dialog nameDialog;

    /**
     * Index of the visible page: 0 is the achievement page and 1 is the prize page. It decides
     * where back goes and is updated by onPageSelected.
     */
    private int selViewPager = 0;
    /**
     * Taken from the intent and passed on unchanged in the prize fragment's arguments.
     */
    private int position;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_achievement_detail;
    }

    @Override
    public void getDateForService() {
        super.getDateForService();

    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        try {
            // A missing string extra comes back as null, and a missing "position" defaults to 0.
            memberId = SpUtils.getString(context, "KEY_REG_NUMBER");
            aid = getIntent().getStringExtra("achievementMemberId");
            imgStatus = getIntent().getStringExtra("imgStatus");
            getPrizeUrl = getIntent().getStringExtra("getPrizeUrl");
            getIsPrize = getIntent().getStringExtra("getIsPrize");
            getIsAchieve = getIntent().getStringExtra("getIsAchieve");

            position = getIntent().getIntExtra("position", 0);
            LogUtils.e("dddddddd", getPrizeUrl + "//" + getIsPrize + "//" + getIsAchieve + "//" + aid + "///" + position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews() {
            // The right-hand "设置" label ends up visible here, and setTiltleTextState in initViews
            // hides it again if the prize page is shown first.
            mainTopTitle.setText("奖状详情");
            mainTopRight.setVisibility(View.GONE);
            mainTopRight.setText("设置");
            mainTopRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // The order of list fixes the page indices: the achievement page is always 0, and the
        // prize page is 1 only when it is added.
        list = new ArrayList<>();
        achievementFragment = new MyAchievementFragment();

        Bundle grandSonBd = new Bundle();
        grandSonBd.putString("achievementMemberId", aid);
        achievementFragment.setArguments(grandSonBd);

        prizeFragment = new MyAcceptPrizeFragment();

        Bundle classBd = new Bundle();
        classBd.putString("getPrizeUrl", getPrizeUrl);
        classBd.putInt("position", position);
        prizeFragment.setArguments(classBd);

        list.add(achievementFragment);

        // Without "1" the pager holds a single page, so the tab row is hidden and index 1 never
        // exists.
        if (getIsPrize != null && "1".equals(getIsPrize)) {
            linear_rb.setVisibility(View.VISIBLE);
            list.add(prizeFragment);
        } else {
            linear_rb.setVisibility(View.GONE);
        }

        // The pager opens on the prize page only if that page exists. For example, getIsPrize "1"
        // with getIsAchieve "1" gives a list of size 2 and selViewPager 1, while getIsPrize "0"
        // with getIsAchieve "1" gives size 1 and stays at 0.
        if (getIsAchieve != null && getIsAchieve.equals("1") && list.size() > 1) {
            selViewPager = 1;
        } else {
            selViewPager = 0;
        }

        viewpager.setAdapter(new SelcectPagerAdapter(getSupportFragmentManager(), list));
        viewpager.setCurrentItem(selViewPager);
        // Tab styling for the starting page is applied directly here instead of waiting for a
        // page-change event.
        setTiltleTextState(selViewPager == 1);
    }

    /**
     * The prize fragment calls this after webGoBackJudge: true steps its web view back one page,
     * and false leaves through goFinish so a held rename is still reported.
     */
    @Override
    public void isHaveGoBack(boolean b) {
        if (b) {
            //webView有上一个网页的时候返回上一个网页
            prizeFragment.webGoBackDo();
        } else {
            //如果没有上一个网页，退出
            goFinish();
        }
    }

    @Override
    public void initListeners() {
        mainTopLeft.setOnClickListener(AchievementDeatilActivity.this);
        mainTopRight.setOnClickListener(AchievementDeatilActivity.this);
        btnAchievement.setOnClickListener(this);
        btnClassjob.setOnClickListener(this);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {


                // Swipes and tab taps both arrive here, and keeping selViewPager current is what
                // routes back presses to the prize fragment.
                selViewPager = position;
                setTiltleTextState(position == 1);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_achievement: {
                //荣誉
                viewpager.setCurrentItem(0);
            }
            break;
            case R.id.btn_classjob: {
                // This tab is reachable only when the tab row is visible, which happens only when
                // the prize page was added.
                viewpager.setCurrentItem(1);
            }
            break;

            case R.id.main_top_left: {
                // Page 0 leaves at once, while page 1 defers to the prize fragment, which answers
                // through isHaveGoBack.
                if (selViewPager == 0) {
                    goFinish();
                } else {
                    prizeFragment.webGoBackJudge();
                }
            }
            break;
            case R.id.main_top_right: {
                //修改名字
                changeNameDialog(0);
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听返回键是哪个网站再返回
            if (selViewPager == 0) {
                //退出
                goFinish();
            } else {
                prizeFragment.webGoBackJudge();
            }
            // Consuming the back key stops the default handling from finishing the activity, so
            // the web history can be walked first.
            return true;
        }
        // Other keys still go to super.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * isRight true means the prize page is showing: the rename label is hidden and the prize tab
     * gets color_333 and its underline. false gives the achievement tab those styles and shows the
     * rename label again.
     */
    public void setTiltleTextState(boolean isRight) {
        if (isRight) {
            mainTopRight.setVisibility(View.GONE);
            btnClassjob.setTextColor(getResources().getColor(R.color.color_333));
            btnAchievement.setTextColor(getResources().getColor(R.color.color_999));
            viewAchievement.setVisibility(View.INVISIBLE);
            viewClassjob.setVisibility(View.VISIBLE);
        } else {
            mainTopRight.setVisibility(View.VISIBLE);
            btnClassjob.setTextColor(getResources().getColor(R.color.color_999));
            btnAchievement.setTextColor(getResources().getColor(R.color.color_333));
            viewAchievement.setVisibility(View.VISIBLE);
            viewClassjob.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * showBack is 0 from the top-right label and 1 from the achievement fragment's callback. With
     * 1, closing the dialog also finishes the activity directly, skipping goFinish's result.
     * Touches outside are ignored, so only submit or close dismisses the dialog.
     */
    private void changeNameDialog(int showBack) {
        nameDialog = new Dialog(context, R.style.dlg_priority);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_achievement_edit_name, null);
        nameDialog.setContentView(view);
        nameDialog.setCanceledOnTouchOutside(false);
        TextView tv_submit = view.findViewById(R.id.tv_submit);
        EditText edit = view.findViewById(R.id.edit);
        ImageView img_close = view.findViewById(R.id.img_close);
        // One listener serves both the submit text and the close icon, and only these two views
        // are registered with it.
        View.OnClickListener noDoubleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //进行数据拼装
                    case R.id.tv_submit: {
                        final String name = edit.getText().toString().trim();
                        // An invalid name keeps the dialog open and shows an error on the field.
                        if (ValidateUtil.isValidName(name)) {
                            changeName = name;
                            // changeName is stored before the request so onSuccess can hand the
                            // same value to the achievement fragment.
                            changeNameToService();
                            if (nameDialog != null) {
                                nameDialog.dismiss();
                            }
                        } else {
                            edit.setError(getResources().getString(R.string.format_error_chinese9));
                            edit.requestFocus();
                        }
                    }
                    break;
                    case R.id.img_close: {
                        //修改的dialog消失
                        //返回的dialog 消失退出页面
                        if (nameDialog != null) {
                            nameDialog.dismiss();
                        }

                        if (1 == showBack) {
                            finish();
                        }
                    }
                    break;
                    default:
                        nameDialog.dismiss();
                        break;
                }
            }
        };
        tv_submit.setOnClickListener(noDoubleClickListener);
        img_close.setOnClickListener(noDoubleClickListener);

        nameDialog.show();
    }


    /**
     * Builds the parameter string, signs it, and sends the request through Retrofit on the IO
     * scheduler, with the results delivered on the main thread. The progress dialog shown here is
     * dismissed in onSuccess or onFailure.
     */
    private void changeNameToService() {
        showProgressDialog();
        final HashMap<String, String> params = new HashMap<>();
        params.put("memberId", "" + memberId);
        params.put("trueName", "" + changeName);
        // SignUtils.init runs before buildParams on every request.
        SignUtils.init();
        String paramsStr = SignUtils.buildParams(params);
        // The signature is the digest of the parameter string with a fixed suffix appended, taken
        // as UTF-8.
        final String sign = DigestUtils.digest(paramsStr + "SIGN_SALT_PLACEHOLDER", "UTF-8");
        String url = ApiConfig.baseUrl + "v4/mobile/updateTrueName.mo?params=" + paramsStr + "&sign=" + sign;
        RetrofitClient.getInstance().getApiService()
                .updateTrueName(paramsStr, sign, SpUtils.getString(context, "token"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                        //将每个请求放到一个队列
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ResponseData responseData) {
                        dismissProgressDialog();
                        // Return code "0" posts a "changeNameSuccess" EventBus event and pushes
                        // the name into the achievement fragment. Any other code shows the server
                        // message and clears changeName, so goFinish will not report it.
                        if ("0".equals(responseData.getReturnCode())) {
                            MessageEvent messageEvent = new MessageEvent("changeNameSuccess");
                            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                            achievementFragment.setChangeName(changeName);
                        } else {
                            showToast(responseData.getReturnMsg());
                            changeName = null;
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        changeName = null;
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * A result intent holding a boolean "changeName" extra is set only when a non-empty rename is
     * held; otherwise the activity finishes without calling setResult.
     */
    private void goFinish(){
        if (changeName != null && !"".equals(changeName)) {
            Intent intent = new Intent();
            intent.putExtra("changeName", false);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Called by the achievement fragment. Only true opens the dialog, in mode 1 where closing it
     * leaves the page.
     */
    @Override
    public void showchangeNameDialog(boolean b) {
        LogUtils.e("dddddddddd", b + "sadasd");

        if (b) {
            changeNameDialog(1);
        }

    }
}
