// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk): collects the share and, with no platform client installed, reports onError.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** The share content is taken but never sent anywhere, so only the target platform and callback are kept. */
public class OnekeyShare {
    private String platform = Wechat.NAME;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setImageData(Bitmap bitmap) {
    }

    public void setUrl(String url) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Without the platform's client nothing can be shared: reports onError. */
    public void show(Context context) {
        if (callback != null) {
            callback.onError(ShareSDK.getPlatform(platform), Platform.ACTION_SHARE, new IllegalStateException(platform + " client is not installed"));
        }
    }
}
