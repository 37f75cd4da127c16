// Stand-in for the Baijiayun live-class UI SDK: its own classroom screens are not available, so the room is entered without a screen.
package com.baijiayun.live.ui;

import android.content.Context;
import android.util.Log;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;

public class LiveSDKWithUI {
    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        Log.i("LiveSDKWithUI", "enter room " + (model == null ? null : model.roomId) + " (no classroom UI in the stand-in)");
        LiveSDK.enterRoom(context, model, null);
    }
}
