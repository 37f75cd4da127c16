/*
 * Shows the member's achievements and class list on two ViewPager pages and lets the member set a
 * real name. getDateForService reads the member id and token from SpUtils and fetches the data.
 * The response feeds both fragments and tells the achievement fragment whether a real name is
 * still missing. The fragments created in initViews must exist before a response arrives, because
 * onSuccess calls them directly. The name dialog opens from the top-right text or from the
 * fragment through showTruenamePop. After a successful update the fragment is told to jump using
 * the remembered position, and the name is stored locally.
 */
package com.gl.srpb.ui.userInfo;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.adapter.SelcectPagerAdapter;
import com.gl.srpb.ui.bean.AchievementBean;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.userInfo.fragment.AchievementFragment;
import com.gl.srpb.ui.userInfo.fragment.ClassJobFragment;

import app.net.api.ApiConfig;
import app.network.error.ExceptionMapper.ApiError;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DigestUtils;
import app.util.SignUtils;
import app.util.SpUtils;
import app.util.ValidateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的成就
 */
public class MyAchievementActivity extends BaseActivity implements AchievementFragment.AchieveShowPopInterface {
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    @BindView(R.id.btn_achievement)
    public Button btnAchievement;
    @BindView(R.id.view_achievement)
    public View viewAchievement;
    @BindView(R.id.btn_classjob)
    public Button btnClassjob;
    @BindView(R.id.view_classjob)
    public View viewClassjob;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Index 0 in list is the achievement fragment and index 1 the class-job fragment, matching the
     * two tab buttons and page numbers.
     */
    private AchievementFragment achievementFragment;
    private ClassJobFragment classJobFragment;
    private ArrayList<Fragment> list;

    @BindView(R.id.main_top_left_btn)
    public ImageButton mainTopLeft;
    @BindView(R.id.main_top_right)
    public TextView mainTopRight;
    /**
     * Empty until getDateForService reads the stored values; both are sent with every request
     * here.
     */
    private String memberId = "";
    private String token = "";
    /**
     * True when the response carries no real name (null or ""), false when one is present.
     */
    private boolean isTrueName = false;
    /**
     * Position reported by the fragment; it stays at its last value, 0 at first, when the dialog
     * is opened from the top-right text.
     */
    private int fragmentPos = 0;
    private Dialog nameDialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_achievement;
    }

    @Override
    public void bindViews() {
        mainTopTitle.setText("我的成就");
        // The top-right text is hidden, so while it stays GONE the dialog can only be reached
        // through the fragment callback.
        mainTopRight.setVisibility(View.GONE);
        mainTopRight.setText("设置");
    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        memberId = SpUtils.get(context, "KEY_REG_NUMBER");
        token = SpUtils.get(context, "token");
        pullDataForService();
    }

    /**
     * 网络请求，获取我的成就数据
     */
    private void pullDataForService() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId + "");
        // Each request resets SignUtils, encodes the parameter map, and signs it with a digest of
        // the encoded JSON plus a fixed suffix; the JSON, signature and token are then sent
        // together.
        SignUtils.init();
        String json = SignUtils.encode(map);
        String sign = DigestUtils.digest(json + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService().listAchievements(json, sign, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AchievementBean>() {

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(AchievementBean responseData) {
                        dismissProgressDialog();
                        // A null response only hides the progress dialog, so both fragments keep
                        // whatever they showed before.
                        if (responseData == null) {
                            return;
                        }
                        if (responseData.getReturnCode().equals("0")) {
                            // Example: trueName "" or null sets isTrueName to true, and any
                            // non-empty name sets it to false.
                            if (responseData.getData().getTrueName() != null && !responseData.getData().getTrueName().equals("")) {
                                isTrueName = false;
                            } else {
                                isTrueName = true;
                            }
                            achievementFragment.setIsTrueName(isTrueName);
                            achievementFragment.setData(responseData.getData().getMemberList());
                            classJobFragment.setData(responseData.getData().getClassList());
                        }
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        // On failure the progress dialog is hidden and no message is shown.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void initViews() {
        achievementFragment = new AchievementFragment();
        classJobFragment = new ClassJobFragment();
        list = new ArrayList<>();
        list.add(achievementFragment);
        list.add(classJobFragment);
        // The adapter receives list, so each page index is the same as its list index.
        viewpager.setAdapter(new SelcectPagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    public void initListeners() {
        mainTopLeft.setOnClickListener(this);
        mainTopRight.setOnClickListener(this);
        btnAchievement.setOnClickListener(this);
        btnClassjob.setOnClickListener(this);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 1 highlights the class-job tab; any other page highlights the achievement
                // tab.
                setTiltleTextState(i == 1 ? true : false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main_top_left_btn:
                finish();
                break;
            case R.id.btn_achievement:
                viewpager.setCurrentItem(0);
                break;
            case R.id.btn_classjob:
                viewpager.setCurrentItem(1);
                break;
            case R.id.main_top_right:
                changeNameDialog();
                break;
        }
    }


    /**
     * true highlights the class-job tab: the active tab gets color_333 and the other color_777,
     * and only the active tab's underline is visible.
     */
    public void setTiltleTextState(boolean state) {
        if (state) {
            btnClassjob.setTextColor(getResources().getColor(R.color.color_333));
            btnAchievement.setTextColor(getResources().getColor(R.color.color_777));
            viewAchievement.setVisibility(View.INVISIBLE);
            viewClassjob.setVisibility(View.VISIBLE);
        } else {
            btnClassjob.setTextColor(getResources().getColor(R.color.color_777));
            btnAchievement.setTextColor(getResources().getColor(R.color.color_333));
            viewAchievement.setVisibility(View.VISIBLE);
            viewClassjob.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showTruenamePop(int position) {
        // Remembered so that a later successful update can tell the fragment where to jump.
        this.fragmentPos = position;
        changeNameDialog();
    }

    /**
     * 设置真实姓名
     */
    public void changeNameDialog() {
        // A new dialog is built on every call; the field holds only the latest one, and that is
        // the dialog the buttons dismiss.
        nameDialog = new Dialog(context, R.style.dlg_priority);
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_achievement_edit_name, null);
        nameDialog.setContentView(dialog);
        TextView submit = dialog.findViewById(R.id.tv_submit);
        final EditText edit = dialog.findViewById(R.id.edit);
        ImageView img_close = dialog.findViewById(R.id.img_close);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_submit:
                        String strName = edit.getText().toString().trim();
                        // A name that fails the check keeps the dialog open with an error on the
                        // field. A valid name starts the request and closes the dialog at once,
                        // without waiting for the server's answer.
                        if (!ValidateUtil.isChineseName(strName)) {//显示错误提示
                            edit.setError(getResources().getString(R.string.format_error_chinese9));
                            edit.requestFocus();//获取焦点
                            return;
                        } else {
                            /**修改真实姓名，请求服务器*/
                            putDataToServic(strName);
                            if (nameDialog != null) {
                                nameDialog.dismiss();
                            }
                        }
                        break;
                    case R.id.img_close:
                        if (nameDialog != null) {
                            nameDialog.dismiss();
                        }
                        break;
                    default:
                        nameDialog.dismiss();
                        break;
                }
            }
        };
        submit.setOnClickListener(listener);
        img_close.setOnClickListener(listener);
        nameDialog.show();
    }


    /***
     * 修改真实姓名，请求服务器
     */
    private void putDataToServic(final String name) {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId + "");
        map.put("trueName", name + "");
        SignUtils.init();
        String json = SignUtils.encode(map);
        String sign = DigestUtils.digest(json + "YOUR_SIGN_SALT", "UTF-8");
        String url = ApiConfig.baseUrl + "v4/mobile/updateTrueName.mo" + "?params=" + json + "&sign=" + sign;
        RetrofitClient.getInstance().getApiService().updateTrueName(json, sign, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData>() {

                    @Override
                    public void onStart(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResponseData responseData) {
                        dismissProgressDialog();
                        // Return code "0" clears the missing-name flag, asks the fragment to jump
                        // using fragmentPos, and stores the name under "user"; any other code
                        // shows the server's message.
                        if (responseData.getReturnCode().equals("0")) {
                            achievementFragment.setIsTrueName(false);
                            achievementFragment.setJumpToActivity(fragmentPos);
                            SpUtils.put(context,"user",name);
                        } else {
                            showToast(responseData.getReturnMsg());
                        }
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        // Network failure only hides the progress dialog; the name is not stored
                        // and the fragment is not told anything.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }
}
