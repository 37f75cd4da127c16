package app.common.core.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtils {

    /**
     * Focuses the field and opens the keyboard for it. The keyboard is asked for a moment later,
     * since a field that is not yet laid out (as in onCreate) cannot receive it.
     */
    public static void showKeyboard(EditText editText, Context context) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.postDelayed(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT), 200);
        }
    }
}
