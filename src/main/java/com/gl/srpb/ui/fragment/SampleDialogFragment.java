package com.gl.srpb.ui.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Platform DialogFragment that shows a ready-made view (setContentView) with the given DialogFragment style
 * (0 normal, 1 no title), theme and gravity. Added to a container instead of shown, it is an ordinary fragment.
 */
public class SampleDialogFragment extends DialogFragment {
    private View contentView;
    private DialogInterface.OnCancelListener onCancelListener;

    public SampleDialogFragment() {
    }

    public static SampleDialogFragment newInstance(int style, int themeResId, int gravity) {
        SampleDialogFragment fragment = new SampleDialogFragment();
        Bundle args = new Bundle();
        args.putInt("style", style);
        args.putInt("theme", themeResId);
        args.putInt("gravity", gravity);
        fragment.setArguments(args);
        return fragment;
    }

    public static SampleDialogFragment newInstance(int style, int themeResId) {
        return newInstance(style, themeResId, Gravity.CENTER);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        onCancelListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(getArguments().getInt("style"), getArguments().getInt("theme"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is set by code, so a dialog recreated after a restart has none.
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(getArguments().getInt("gravity"));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
