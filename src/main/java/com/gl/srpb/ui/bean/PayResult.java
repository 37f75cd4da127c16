/*
 * Builds a payment result from a map of raw strings by copying only the resultStatus, result and
 * memo entries into fields, then exposes them through getters and toString. A null map leaves all
 * three fields null, and any other keys are ignored.
 */
package com.gl.srpb.ui.bean;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

        // Each key is matched with TextUtils.equals, and a key that is absent leaves its field
        // null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    // 提取出resultStatus、result、memo的值
    private String gatValue(String content, String key) {
        // Returns the text between the first "key={" and the last "}". For example, with content
        // "memo={ok}" and key "memo", start is 0+6=6, end is 8, and the result is "ok".
        String prefactor = key + "={";
        int start = content.indexOf(prefactor);
        start += prefactor.length();
        int end = content.lastIndexOf("}");
        return content.substring(start, end);
    }


    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Wraps each value as key={value}, separated by ";", and a field that was never set prints
        // as "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }
}
