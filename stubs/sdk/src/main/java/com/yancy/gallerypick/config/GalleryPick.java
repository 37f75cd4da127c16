// Stand-in for GalleryPick (com.yancy.gallerypick): no picker screen; open() hands back the newest images the device holds.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.os.Environment;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();

    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Picks the newest images (up to maxSize, or one without multiSelect) from the app's external
     * pictures folder and the device's DCIM folder, and reports them through the config's callback.
     */
    public void open(Activity activity) {
        IHandlerCallBack callBack = config == null ? null : config.iHandlerCallBack;
        if (callBack == null) {
            return;
        }
        callBack.onStart();
        List<File> images = new ArrayList<>();
        collect(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), images);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        if (images.isEmpty()) {
            callBack.onCancel();
        } else {
            images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            int max = config.multiSelect ? Math.max(1, config.maxSize) : 1;
            config.pathList.clear();
            for (File f : images.subList(0, Math.min(max, images.size()))) {
                config.pathList.add(f.getAbsolutePath());
            }
            callBack.onSuccess(new ArrayList<>(config.pathList));
        }
        callBack.onFinish();
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                out.add(f);
            }
        }
    }
}
