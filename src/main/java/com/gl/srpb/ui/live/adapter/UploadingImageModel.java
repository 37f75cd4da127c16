package com.gl.srpb.ui.live.adapter;

import com.baijiayun.livecore.models.imodels.IMessageModel;

/**
 * A chat image the member is still sending: getUrl() is the local file path, status 0 while the
 * upload runs (the chat adapters show a mask) and 1 when it failed (an exclamation mark).
 */
public abstract class UploadingImageModel implements IMessageModel {

    protected int status;

    public int getStatus() {
        return status;
    }
}
