package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog: a spinner with an optional message on a dark rounded panel. Its owner is the
 * activity behind the given context, so DialogUtils can check that the owner is still alive.
 */
public class ProgressDialogHelper extends Dialog {

    private ProgressDialogHelper(Context context) {
        super(context);
    }

    /**
     * @param message               shown under the spinner; null or empty shows the spinner alone
     * @param indeterminate         whether the spinner runs without a set progress
     * @param cancelOnTouchOutside  whether a touch outside the panel closes it
     * @param cancelable            whether Back closes it
     * @param cancelListener        told when the dialog is cancelled; may be null
     */
    public static ProgressDialogHelper createDialog(Context context, String message, boolean indeterminate,
            boolean cancelOnTouchOutside, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialogHelper dialog = new ProgressDialogHelper(context);
        Activity owner = findActivity(context);
        if (owner != null) {
            dialog.setOwnerActivity(owner);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);

        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(indeterminate);
        panel.addView(bar);
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, pad / 2, 0, 0);
            panel.addView(text);
        }
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
