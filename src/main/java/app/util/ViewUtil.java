package app.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Small view helpers of the account forms.
 */
public class ViewUtil {

    /** Shows the field's clear icon only while the field has focus and holds text. */
    public static void updateClearIcon(EditText editText, ImageView clearIcon, boolean hasFocus) {
        clearIcon.setVisibility(hasFocus && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public static void toggleClearIcon(EditText editText, ImageView clearIcon, boolean hasFocus) {
        updateClearIcon(editText, clearIcon, hasFocus);
    }

    public static void toggleDeleteIcon(EditText editText, ImageView clearIcon, boolean hasFocus) {
        updateClearIcon(editText, clearIcon, hasFocus);
    }

    /**
     * Marks the focused field as activated, for backgrounds with an activated state, and puts the
     * cursor after its text.
     */
    public static void updateFocusStyle(EditText editText, boolean hasFocus) {
        editText.setActivated(hasFocus);
        if (hasFocus) {
            editText.setSelection(editText.length());
        }
    }

    public static void onFocusChanged(EditText editText, boolean hasFocus) {
        updateFocusStyle(editText, hasFocus);
    }

    public static void showMessage(Context context, String message) {
        DialogUtils.showToastMessage(context, message, Toast.LENGTH_SHORT);
    }
}
