/*
 * Callback through which a selected expression model is passed to a listener.
 */
package com.gl.srpb.ui.live.chat.emoji;

import com.baijiayun.livecore.models.imodels.IExpressionModel;

public interface EmojiSelectCallBack {

    void onEmojiSelected(IExpressionModel model);
}
