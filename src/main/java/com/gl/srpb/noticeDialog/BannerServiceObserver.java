package com.gl.srpb.noticeDialog;

import java.util.List;

/**
 * Receives the outcome of a banner request made through NoticeDialogManager.
 */
public abstract class BannerServiceObserver {

    public abstract void onSuccess(List<BannerDataBean> bannerList);

    public abstract void onFailure();
}
