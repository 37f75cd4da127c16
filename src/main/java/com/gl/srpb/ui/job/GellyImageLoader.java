/*
 * Glide-based gallery picker loader. displayImage loads path centre-cropped with a placeholder and
 * ignores the width and height arguments. clearMemoryCache does nothing.
 */
package com.gl.srpb.ui.job;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.yancy.gallerypick.widget.GalleryImageView;

import com.yancy.gallerypick.inter.ImageLoader;

public class GellyImageLoader implements ImageLoader {
    private static final String TAG = "GlideImageLoader";

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView imageView, int width, int height) {
        Glide.with(context).load(path).placeholder(R.mipmap.gallery_pick_photo).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
