package app.util;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Closes every dialog fragment of the activity a view belongs to, in both the platform and the
 * androidx fragment managers. DialogUtils shows its dialogs all under one tag, so removing by tag
 * reaches only one of them; this closes the rest.
 */
public class DialogDismisser {

    public static void dismiss(View view) {
        Activity activity = findActivity(view == null ? null : view.getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment) {
                        ((DialogFragment) fragment).dismissAllowingStateLoss();
                    }
                }
            }
            if (activity instanceof FragmentActivity) {
                for (androidx.fragment.app.Fragment fragment
                        : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof androidx.fragment.app.DialogFragment) {
                        ((androidx.fragment.app.DialogFragment) fragment).dismissAllowingStateLoss();
                    }
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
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
