/*
 * Reads the download URL and a forced flag from the intent and fills in the version and message
 * text. The OK button hands the URL to UpgradeHelper, whose callbacks open a progress dialog,
 * update it, and on failure dismiss it and show a toast. getIntentDate must run before initViews,
 * because the close button and swipe-back both depend on forced.
 */
package com.gl.srpb.ui;

import android.view.View;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.dialog.DownLoadFragment;

import app.util.UpgradeHelper;

/**
 * The update page: shows the update it is given and downloads and installs it through UpgradeHelper, as the home
 * update prompt does. ResponseInterceptor opens it on code -100 (extras isForce "2" forced, newVersion, adviceMsg,
 * downloadUrl), UpgradeHelper.startUpdateActivity with upgradeMsg, downloadUrl and tipsType (1 forced). A forced
 * update has no close button and back does not leave it.
 */
public class UpdateBagActivity extends BaseActivity {
    private String downloadUrl;
    private boolean forced;
    /**
     * Null until UpgradeHelper calls prepare, so the progress and fail callbacks check it first.
     */
    private DownLoadFragment loadFragment;

    private final UpgradeHelper upgradeHelper = new UpgradeHelper(new UpgradeHelper.UpgradeCallback() {
        @Override
        public void prepare(int max, int current) {
            loadFragment = DownLoadFragment.newInstance();
            loadFragment.show(getSupportFragmentManager(), "DownLoadFragment");
        }

        @Override
        public void getProgress(long max, long current) {
            if (loadFragment != null) {
                loadFragment.setProgress(max, current);
            }
        }

        @Override
        public void fail() {
            if (loadFragment != null) {
                // Allowing state loss keeps the dismissal from throwing if the activity state has
                // already been saved.
                loadFragment.dismissAllowingStateLoss();
            }
            showToast("下载失败，请重试");
        }

        @Override
        public void success() {
        }

        @Override
        public void paused(int max, int current) {
        }

        @Override
        public void gotoInstallApk() {
        }
    });

    @Override
    public int getContentViewResId() {
        return R.layout.dialog_update_app;
    }

    @Override
    public void getIntentDate() {
        downloadUrl = getIntent().getStringExtra("downloadUrl");
        // Either source forces the update; for example isForce "1" with no tipsType gives false,
        // because getIntExtra falls back to 0.
        forced = "2".equals(getIntent().getStringExtra("isForce")) || getIntent().getIntExtra("tipsType", 0) == 1;
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void initViews() {
        // An absent version shows an empty label rather than "vnull"; "2.3" shows as "v2.3".
        String version = getIntent().getStringExtra("newVersion");
        // adviceMsg wins, and upgradeMsg is used only when adviceMsg is absent.
        String msg = getIntent().getStringExtra("adviceMsg");
        ((TextView) findViewById(R.id.tv_version)).setText(version == null ? "" : "v" + version);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg != null ? msg : getIntent().getStringExtra("upgradeMsg"));
        findViewById(R.id.iv_close).setVisibility(forced ? View.GONE : View.VISIBLE);
        setSwipeBackEnable(!forced);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_ok).setOnClickListener(v -> upgradeHelper.downloadAndInstall(downloadUrl, this));
    }

    @Override
    public void onBackPressed() {
        // A forced update swallows back presses, and its close button is hidden too, so neither
        // leaves the page.
        if (!forced) {
            super.onBackPressed();
        }
    }
}
