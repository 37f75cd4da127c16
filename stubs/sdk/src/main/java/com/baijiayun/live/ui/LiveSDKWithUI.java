// Stand-in for the Baijiayun live-class UI SDK: its own classroom screens are not available, so the room is entered without a screen.
package com.baijiayun.live.ui;

import android.content.Context;
import android.util.Log;

import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;

public class LiveSDKWithUI {
    public static void enterRoom(Context context, LPSignEnterRoomModel model) {
        Log.i("LiveSDKWithUI", model == null ? "enter room null" : "enter room " + model.roomId + " as " + model.user.number + " signed " + model.sign);
        LiveSDK.enterRoom(context, model, null);
    }
}
