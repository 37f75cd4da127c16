/*
 * Shows the user's profile tab and routes its entries to other screens. Each onResume reads the
 * saved registration number, name, reading energy value and avatar path through SpUtils, then
 * switches between the logged-in and logged-out layouts. Butterknife sends clicks on the bound
 * views to onViewClicked. Depending on isLogin, that method opens the matching screen, sends the
 * user to LoginActivity, or shows a "coming soon" dialog. bindViews and every click handler rely
 * on context, which is set in onCreateCustomerView, so view creation must come first.
 */
package com.gl.srpb.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.dialog.SingleDialogFragment;
import com.gl.srpb.ui.job.MyJobListActivity;
import com.gl.srpb.ui.job.SubmitJobActivity;
import com.gl.srpb.ui.login.LoginActivity;
import com.gl.srpb.ui.pay.OrderListActivity;
import com.gl.srpb.ui.set.MyCenterActivity;
import com.gl.srpb.ui.tim.TUIActivity;
import com.gl.srpb.ui.userInfo.ModifyDataActivity;
import com.gl.srpb.ui.userInfo.MyExperiencesActivity;
import com.gl.srpb.ui.userInfo.MyIntegralActivity;
import com.gl.srpb.widget.CircleImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.mvp.BaseDialog;
import app.mvp.BaseFragment;
import app.util.BitmapUtils;
import app.util.PhoneUtils;
import app.util.SpUtils;

import io.reactivex.functions.Consumer;

public class MineFragment extends BaseFragment {

    /**
     * Host activity captured in onCreateCustomerView; every SpUtils read, Intent, Glide load and
     * phone call in this class goes through it.
     */
    private Context context;

    @BindView(R.id.iv_author)
    public CircleImageView ivAuthor;
    @BindView(R.id.iv_bg_mine)
    public ImageView ivBgMine;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    /**
     * Shown only while isLogin is true, hidden otherwise; llLogining always takes the opposite
     * visibility.
     */
    @BindView(R.id.ll_loginend)
    public LinearLayout llLoginend;
    @BindView(R.id.ll_logining)
    public LinearLayout llLogining;

    @BindView(R.id.tv_mine_fanxian)
    public TextView tvMineFanxian;
    @BindView(R.id.ll_mine_dianping)
    public LinearLayout llMineDianping; // 点评

    /**
     * Hidden in initViews when Applications.isFirstLaunch is set, and left visible otherwise.
     */
    @BindView(R.id.ll_mine_alk)
    public LinearLayout llMineAlk;

    /**
     * Read once when the view is created and not refreshed in onResume; it is only used as the
     * "userMemberId" extra for the avatar click.
     */
    private String regNumber;
    /**
     * Built in bindViews against this fragment; checkPermission needs it, so no permission request
     * can run before bindViews.
     */
    private RxPermissions rxPermissions;

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Snapshot of the stored login key; isLogin rereads the same key on every call instead of
        // using this value.
        regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void bindViews(View view) {
        rxPermissions = new RxPermissions(MineFragment.this);
        // The tab background is decoded from a mipmap through BitmapUtils rather than set from the
        // layout.
        ivBgMine.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.ic_gr_tabbj));
    }

    @Override
    public void initViews() {
        if (Applications.isFirstLaunch) {
            llMineAlk.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning from LoginActivity or ModifyDataActivity
        // refreshes the header with whatever is now stored.
        if (isLogin()) {
            llLoginend.setVisibility(View.VISIBLE);
            llLogining.setVisibility(View.GONE);

            String userName = SpUtils.getString(context, "user");
            tvName.setText(userName);
            String totalPowerValue = SpUtils.getString(context, "totalPowerValue");
            // A missing or empty value shows "0阅读能量值"; a stored "12" shows "12阅读能量值".
            if (TextUtils.isEmpty(totalPowerValue)) {
                tvReadCount.setText("0阅读能量值");
            } else {
                tvReadCount.setText(totalPowerValue + "阅读能量值");
            }
            String tupianlujin = SpUtils.getString(context, "tupianlujin");
            // With no stored avatar path the gray placeholder is drawn; otherwise Glide loads the
            // stored path or URL into the circular view.
            if (tupianlujin == null || tupianlujin.equals("")) {
                ivAuthor.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.tu_zhanweitu_houzi_gray));
            } else {
                Glide.with(context).load(tupianlujin).into(ivAuthor);
            }

        } else {
            llLoginend.setVisibility(View.GONE);
            llLogining.setVisibility(View.VISIBLE);
            // The placeholder is reset when logged out, so an avatar loaded during an earlier
            // logged-in resume does not stay on screen.
            ivAuthor.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.tu_zhanweitu_houzi_gray));
        }
    }

    /**
     * Asks for both storage permissions together. RxPermissions emits true only if all are
     * granted. Then LoginActivity opens; a refusal only shows a toast and the user stays here.
     */
    private void checkPermission() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Boolean granted) {
                        if (!granted) {
                            showToast("您已经拒绝了读写权限，有可能会影响您的正常使用");
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    private int clickNum = 0;
    private String password = "PASSWORD_PLACEHOLDER";

    @Override
    public void onClick(View view) {
    }

    /**
     * Single click entry for every listed id. Most entries that need an account fall back to
     * LoginActivity when isLogin is false.
     */
    @OnClick({R.id.tv_name, R.id.tv_read_count, R.id.ll_mine_dianping, R.id.ll_mine_orders, R.id.tv_mine_jifenmap,
            R.id.tv_mine_jifen, R.id.ll_mine_alk, R.id.tv_change_noval, R.id.ll_mine_setting, R.id.tv_mine_login,
            R.id.ll_mine_callus, R.id.ll_mine_submit_job, R.id.tv_mine_fanxian, R.id.tv_mine_daijinquan, R.id.iv_author})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                startActivity(new Intent(context, ModifyDataActivity.class));
                break;
            case R.id.tv_read_count:
                startActivity(new Intent(context, MyExperiencesActivity.class));
                break;
            // Both this entry and tv_mine_jifenmap only show the "coming soon" dialog.
            case R.id.tv_mine_fanxian:
                showDialog();
                break;
            case R.id.tv_mine_jifen:
                if (isLogin()) {
                    startActivity(new Intent(context, MyIntegralActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_mine_dianping:
                if (isLogin()) {
                    startActivity(new Intent(context, MyJobListActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_mine_jifenmap:
                showDialog();
                break;
            case R.id.ll_mine_orders:
                if (isLogin()) {
                    startActivity(new Intent(context, OrderListActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.ll_mine_setting:
                startActivity(new Intent(context, MyCenterActivity.class));
                break;
            case R.id.ll_mine_callus:
                PhoneUtils.getInstance().callPhone(context, "010-12345678");
                break;
            case R.id.ll_mine_alk:
                if (isLogin()) {
                    startActivity(new Intent(context, TUIActivity.class));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_mine_login:
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.iv_author:
                if (isLogin()) {
                    // Unlike the tv_name click, which opens the same screen with no extra, the
                    // avatar passes regNumber as "userMemberId".
                    startActivity(new Intent(context, ModifyDataActivity.class).putExtra("userMemberId", regNumber));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_mine_daijinquan:
                if (isLogin()) {
                    // The coupon page is loaded in JSWebViewActivity, which receives the address
                    // through the "url" extra.
                    startActivity(new Intent(context, JSWebViewActivity.class).putExtra("url", "http://sale.shop.example/class_my_coupons.html"));
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.tv_change_noval:
                break;
            case R.id.ll_mine_submit_job:
                // This entry, when logged out, is the only one that goes through checkPermission
                // before LoginActivity, so login here needs storage permissions.
                if (isLogin()) {
                    startActivity(new Intent(context, SubmitJobActivity.class));
                } else {
                    checkPermission();
                }
                break;
        }
    }

    /**
     * Logged in means a non-empty value is stored under KEY_REG_NUMBER; a missing or empty value
     * returns false. It reads storage on every call.
     */
    public boolean isLogin() {
        String login = SpUtils.getString(context, "KEY_REG_NUMBER");
        return !TextUtils.isEmpty(login);
    }

    /**
     * Shows a one-button notice whose click handler does nothing, so pressing the button only
     * dismisses it as far as BaseDialog does.
     */
    private void showDialog() {
        SingleDialogFragment.newInstance("功能开发中，敬请期待", "知道了", "温馨提示", new BaseDialog.ButtonClickListener() {
            @Override
            public void OnButtonClicked(BaseDialog dialog) {

            }
        }).setCanCancel(true).show(getActivity());
    }

}
