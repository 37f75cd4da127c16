/*
 * Stores an activity, a HybridListener, a status JSONObject and a saveType of 0. Apart from the
 * constructor assigning the two arguments, nothing here uses them.
 */
package com.gl.srpb.ui.impl;

import android.app.Activity;

import org.json.JSONObject;

public class SysJavaScriptInterface {
    private Activity mActivity;

    private HybridListener hybridListener;
    private JSONObject resultJson = new JSONObject();
    private int saveType = 0;

    public SysJavaScriptInterface(Activity mActivity,
                                  HybridListener hybridListener) {
        this.mActivity = mActivity;
        this.hybridListener = hybridListener;
    }
}
