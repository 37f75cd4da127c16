// Stand-in for the Baijiayun live-class SDK: enters a local room (no server); the launch listener hears of it on the main thread.
package com.baijiayun.livecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.models.LPUserModel;

public class LiveSDK {
    /** Error code of a launch with no room id, sign or join code. */
    public static final int ERROR_ROOM_INFO = -2;

    public static LiveRoom enterRoom(Context context, LPSignEnterRoomModel model, LPLaunchListener listener) {
        boolean valid = model != null && model.roomId > 0 && !TextUtils.isEmpty(model.sign);
        return launch(valid ? new LiveRoom(model.roomId, model.user) : null, listener);
    }

    public static LiveRoom enterRoom(Context context, String joinCode, LPLaunchListener listener) {
        if (TextUtils.isEmpty(joinCode)) return launch(null, listener);
        LPUserModel user = new LPUserModel();
        user.number = joinCode;
        user.name = "";
        user.type = LPConstants.LPUserType.Student;
        return launch(new LiveRoom(0, user), listener);
    }

    private static LiveRoom launch(LiveRoom room, LPLaunchListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> {
            if (room == null) {
                listener.onLaunchError(new LPError(ERROR_ROOM_INFO, "房间信息错误"));
                return;
            }
            listener.onLaunchSteps(1, 2);
            listener.onLaunchSteps(2, 2);
            listener.onLaunchSuccess(room);
        });
        return room;
    }
}
