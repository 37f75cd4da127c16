/*
 * A DialogFragment base that shows a title-less dialog on a transparent window, so the subclass
 * layout draws its own background, centred with an optional vertical offset. The chained setters
 * only store the cancel flag and the offset, which are applied in onCreate and onStart. canCancel
 * should therefore be set before show(), since setCancelable reads it in onCreate.
 */
package app.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A centred dialog without a title; subclasses inflate their layout into rootView in onCreateView.
 */
public abstract class BaseDialog extends DialogFragment {
    protected View rootView;
    protected Activity activity;
    private boolean canCancel = true;
    private int y;

    /**
     * Callback types for subclasses' buttons; the right button of the pair also passes a value
     * string.
     */
    public interface ButtonClickListener {
        void OnButtonClicked(BaseDialog dialog);
    }

    public interface DualButtonListener {
        void OnLeftClicked(BaseDialog dialog);

        void OnRightClicked(BaseDialog dialog, String value);
    }

    public BaseDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        return this;
    }

    /** Moves the dialog this many pixels down from the centre. */
    public BaseDialog setY(int y) {
        this.y = y;
        return this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the back key; cancelling on an outside touch is set separately in onStart, once
        // the dialog exists.
        setCancelable(canCancel);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(canCancel);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.y = y;
            window.setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before DialogFragment sets the content view, because window features
        // must be requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void show(FragmentActivity activity) {
        show(activity, getClass().getSimpleName());
    }

    public void show(FragmentActivity activity, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // commitAllowingStateLoss lets this run even after the activity has saved its state,
        // instead of throwing; the tag defaults to the class's simple name.
        activity.getSupportFragmentManager().beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
