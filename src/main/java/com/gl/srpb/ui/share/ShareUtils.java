/*
 * Wraps ShareSDK's OnekeyShare for sharing to WeChat chat and Moments. Each public entry point
 * looks up the target Platform by name and passes its name to one of two private showShareImg
 * overloads: one takes an image URL and the other an in-memory Bitmap. Each overload builds a new
 * OnekeyShare, fills only the content fields that are non-empty, and attaches a callback that
 * turns ShareSDK's cancel, complete and error events into OnShareListener calls. It then shows the
 * share UI. When the platform lookup gives null, the entry points that check for it return early
 * and the listener is never called.
 */
package com.gl.srpb.ui.share;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import app.util.LogUtils;

import java.util.HashMap;

public class ShareUtils {
    /**
     * This is an image-only share: link, title and text are passed as null, so showShareImg sets
     * just the image URL.
     */
    public static void shareImgWechat(Context context, String imgUrl, final OnShareListener onShareListener) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat == null) return;
        showShareImg(context, wechat.getName(), imgUrl, null, null, null, onShareListener);
    }

    public static void shareImgWechatMoments(Context context, String imgUrl, final OnShareListener onShareListener) {
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (wechatMoments == null) return;
        showShareImg(context, wechatMoments.getName(), imgUrl, null, null, null, onShareListener);
    }

    /**
     * There is no null check on the platform here. A missing platform, or any exception thrown
     * while building or showing the share, is caught and printed, and null is returned without
     * notifying the listener.
     */
    public static OnekeyShare shareWechat(Context context, String imgUrl, String url, String title, String text, final OnShareListener onShareListener) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        try {
            return showShareImg(context, wechat.getName(), imgUrl, url, title, text, onShareListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null without calling the listener when ShareSDK gives no WechatMoments platform.
     */
    public static OnekeyShare shareWechatMoments(Context context, String imgUrl, String url, String title, String text, final OnShareListener onShareListener) {
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (wechatMoments == null) return null;
        return showShareImg(context, wechatMoments.getName(), imgUrl, url, title, text, onShareListener);
    }

    /**
     * 使用快捷分享完成图片分享
     */
    private static OnekeyShare showShareImg(Context context, String platformToShare, String imageUrl, String url, String title, String text, final OnShareListener onShareListener) {
        // A new OnekeyShare is created for each call, so no settings carry over between shares. A
        // non-null platformToShare sets the target platform, and null leaves it unset.
        OnekeyShare oks = new OnekeyShare();
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }

        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Null and empty strings are skipped, so the field is left unset; for example, a title of
        // "" means setTitle is never called.
        if (imageUrl != null && !"".equals(imageUrl)) {
            oks.setImageUrl(imageUrl);
        }
        if (url != null && !"".equals(url)) {
            // The same link serves both as the share URL and as the title link.
            oks.setUrl(url);
            oks.setTitleUrl("" + url);
        }
        if (title != null && !"".equals(title)) {
            oks.setTitle("" + title);
        }
        if (text != null && !"".equals(text)) {
            oks.setText("" + text);
        }
        // Each ShareSDK outcome maps to one listener method, which receives platform.getName().
        // The action code and result map are not passed on.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                if (onShareListener != null) {
                    onShareListener.OnShareCancel(platform.getName());
                }
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                if (onShareListener != null) {
                    onShareListener.OnShareSuccess(platform.getName());
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Only errors are logged, with the platform, action code and throwable, before the
                // listener is told.
                LogUtils.e("share_error", platform + "/" + action + "/" + throwable);
                if (onShareListener != null) {
                    onShareListener.OnShareFail(platform.getName());
                }
            }
        });
        // 启动分享GUI
        oks.show(context);
        // The instance is returned after show so callers can keep it, while the outcome arrives
        // later through the callback.
        return oks;
    }

    /**
     * This follows the same image-only flow as the URL version, but hands the picture over as a
     * Bitmap.
     */
    public static void shareImgWechat(Context context, Bitmap bitmap, final OnShareListener onShareListener) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat == null) return;
        showShareImg(context, wechat.getName(), bitmap, null, null, null, onShareListener);
    }

    public static void shareImgWechatMoments(Context context, Bitmap bitmap, final OnShareListener onShareListener) {
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (wechatMoments == null) return;
        showShareImg(context, wechatMoments.getName(), bitmap, null, null, null, onShareListener);
    }

    /**
     * 使用快捷分享完成图片分享
     */
    private static OnekeyShare showShareImg(Context context, String platformToShare, Bitmap bitmap, String url, String title, String text, final OnShareListener onShareListener) {
        // This matches the URL overload, except that the image comes from the Bitmap through
        // setImageData instead of setImageUrl.
        OnekeyShare oks = new OnekeyShare();
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }

        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // An image is attached only when a Bitmap is given; with null, the share has no image.
        if (bitmap != null && !"".equals(bitmap)) {
            oks.setImageData(bitmap);
        }
        if (url != null && !"".equals(url)) {
            oks.setUrl(url);
            oks.setTitleUrl("" + url);
        }
        if (title != null && !"".equals(title)) {
            oks.setTitle("" + title);
        }
        if (text != null && !"".equals(text)) {
            oks.setText("" + text);
        }
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int action) {
                if (onShareListener != null) {
                    onShareListener.OnShareCancel(platform.getName());
                }
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                if (onShareListener != null) {
                    onShareListener.OnShareSuccess(platform.getName());
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                LogUtils.e("share_error", platform + "/" + action + "/" + throwable);
                if (onShareListener != null) {
                    onShareListener.OnShareFail(platform.getName());
                }
            }
        });
        // 启动分享GUI
        oks.show(context);
        return oks;
    }

    /**
     * Each method receives the name of the ShareSDK Platform that produced the outcome.
     */
    public interface OnShareListener {
        void OnShareSuccess(String platformName);

        void OnShareFail(String platformName);

        void OnShareCancel(String platformName);
    }
}
