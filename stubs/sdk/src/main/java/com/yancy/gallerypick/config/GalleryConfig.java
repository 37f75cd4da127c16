// Stand-in for GalleryPick (com.yancy.gallerypick): the picker settings and the list of picked paths.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {
    IHandlerCallBack iHandlerCallBack;
    boolean multiSelect;
    int maxSize = 1;
    /** The last pick; the app removes entries from it when the user deletes a picture. */
    final List<String> pathList = new ArrayList<>();

    public List<String> getPathList() {
        return pathList;
    }

    /** The stand-in has no picker screen, image loader, camera or cropper, so their settings are taken and not used. */
    public static class Builder {
        private final GalleryConfig config = new GalleryConfig();

        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack callBack) {
            config.iHandlerCallBack = callBack;
            return this;
        }

        public Builder provider(String provider) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            config.multiSelect = multiSelect;
            config.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            return this;
        }

        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder isOpenCamera(boolean isOpenCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
