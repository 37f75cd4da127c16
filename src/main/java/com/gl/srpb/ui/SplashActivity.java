/*
 * Drives the splash flow through SplashPresenter: getDateForService either starts the data request
 * at once or waits for the consent dialog first. The SplashView callbacks hand each later step
 * back to the presenter. Version data goes to checkIsUpdateApp, the update dialog leads to
 * downloadUpdateApk or initApp, and a failed download also falls back to initApp.
 */
package com.gl.srpb.ui;

import android.content.Intent;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.dialog.DownLoadFragment;
import com.gl.srpb.ui.dialog.PermissionDialog;
import com.gl.srpb.ui.dialog.UpdateAppDialogFragment;
import com.gl.srpb.ui.presenter.SplashPresenter;
import com.gl.srpb.ui.view.SplashView;
import com.gl.srpb.ui.bean.InitAppData;

import app.mvp.BaseDialog;
import app.util.SpUtils;

/**
 * The launcher: asks the server for the app index and the notice rules, then opens the main screen
 * (and the poster screen when a poster is saved), or offers the update the server names. Until the user has agreed to
 * the consent dialog (PermissionDialog), each start shows it first: agreeing is remembered and goes on, refusing leaves.
 */
public class SplashActivity extends BaseActivityMvp<SplashPresenter> implements SplashView {
    /**
     * Preference key for consent; only a stored true skips the dialog.
     */
    private static final String KEY_CONSENT = "permission_agreed";
    /**
     * Set only in showUpdateProgressDialog, so the progress and failure callbacks check it for
     * null.
     */
    private DownLoadFragment loadFragment;

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void getDateForService() {
        if (SpUtils.getBoolean(this, KEY_CONSENT)) {
            mPresenter.getDataFromSertvice(0);
            return;
        }
        // Not cancelable, so the user must pick a button: left finishes the activity, and right
        // stores consent before starting the request.
        PermissionDialog.newInstance(new BaseDialog.DualButtonListener() {
            @Override
            public void OnLeftClicked(BaseDialog dialog) {
                finish();
            }

            @Override
            public void OnRightClicked(BaseDialog dialog, String value) {
                SpUtils.putBoolean(SplashActivity.this, KEY_CONSENT, true);
                mPresenter.getDataFromSertvice(0);
            }
        }).setCanCancel(false).show(this);
    }

    @Override
    public void setIsNotice(String isNotice) {
    }

    @Override
    public void setVersionData(InitAppData versionData) {
        mPresenter.checkIsUpdateApp(versionData, 0);
    }

    @Override
    public void startMainActivity() {
        startActivity(new Intent(this, MainUI.class));
        mPresenter.isShowSplashActivity();
    }

    @Override
    public void showUpdateHintDialog(int isForceUpdate, String newVersion, String desc) {
        // The left button downloads the update; the right button carries on with initApp without
        // it.
        UpdateAppDialogFragment.newInstance(newVersion, desc, new BaseDialog.DualButtonListener() {
            @Override
            public void OnLeftClicked(BaseDialog dialog) {
                mPresenter.downloadUpdateApk();
            }

            @Override
            public void OnRightClicked(BaseDialog dialog, String value) {
                mPresenter.initApp();
            }
        }).setIsShowCloseIv(isForceUpdate == 0).show(this);
    }

    @Override
    public void showUpdateProgressDialog() {
        loadFragment = DownLoadFragment.newInstance();
        loadFragment.show(getSupportFragmentManager(), "DownLoadFragment");
    }

    @Override
    public void showDownloadApkProgress(long progress, long total) {
        if (loadFragment != null) {
            loadFragment.setProgress(progress, total);
        }
    }

    @Override
    public void downloadFail() {
        if (loadFragment != null) {
            // dismissAllowingStateLoss also works after the activity state is saved, where a plain
            // dismiss would throw; the app then continues with initApp as if the update had been
            // skipped.
            loadFragment.dismissAllowingStateLoss();
        }
        mPresenter.initApp();
    }
}
