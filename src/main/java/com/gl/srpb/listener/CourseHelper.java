package com.gl.srpb.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.util.DialogUtils;

/**
 * The course list's cashback hint and learning-record entry (see CourseListImplNbc).
 */
public class CourseHelper {

    /** Screen that shows a web page from its "url" extra. */
    private static final String WEB_ACTIVITY = "com.gl.srpb.ui.JSWebViewActivity";

    /** Shows the cashback hint when show is "1". */
    public static void showCashbackHint(String show, FragmentActivity activity) {
        if ("1".equals(show) && activity != null && !activity.isFinishing()) {
            DialogUtils.showToastMessage(activity, "完成课程学习即可参与返现活动", Toast.LENGTH_LONG);
        }
    }

    /** The learning-record entry is shown only when there is a record link. */
    public static void loadRecordImage(String recordLink, ImageView entry) {
        if (entry != null) {
            entry.setVisibility(TextUtils.isEmpty(recordLink) ? View.GONE : View.VISIBLE);
        }
    }

    /** Opens the learning record page in the app's web screen; nothing happens without a link. */
    public static void openRecordLink(Context context, String recordLink) {
        if (context == null || TextUtils.isEmpty(recordLink)) {
            return;
        }
        context.startActivity(new Intent().setClassName(context, WEB_ACTIVITY).putExtra("url", recordLink));
    }
}
