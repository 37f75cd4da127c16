/*
 * Handles a notification-bar click by relaunching the app at the activity held at index 0 of
 * Applications.activityStack, using a launcher-style MAIN intent.
 */
package com.gl.srpb.ui.course;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gl.srpb.Applications;

import app.util.LogUtils;

public class NotificationClickReceiver extends BroadcastReceiver {
    public static final String TAG = "NotificationClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.log(TAG, "通知栏点击");
        Activity activity = Applications.activityStack.get(0);
        Intent end = new Intent(Intent.ACTION_MAIN);
        end.addCategory(Intent.CATEGORY_LAUNCHER);
        end.setClass(context, activity.getClass());
        // NEW_TASK is needed because a receiver's context is not an Activity.
        end.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(end);
    }
}
