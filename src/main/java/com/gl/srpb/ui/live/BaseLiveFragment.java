package com.gl.srpb.ui.live;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.mvp.LiveRoomPresenter;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Dialog shown over the live room: inflates getLayoutId() into contentView, then init(); the window gets a
 * transparent background and whatever setWindowParams sets. Subscriptions in disposables end with the dialog.
 */
public abstract class BaseLiveFragment extends DialogFragment {
    protected View contentView;
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected LiveRoomPresenter basePresenter;

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState, Bundle args);

    /** Changes to the dialog window's attributes; nothing by default. */
    protected void setWindowParams(WindowManager.LayoutParams params) {
    }

    protected void setBasePresenter(LiveRoomPresenter presenter) {
        basePresenter = presenter;
    }

    /** Removes the dialog title bar; call from init. */
    protected void hideTitleBar() {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        init(savedInstanceState, getArguments());
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams params = window.getAttributes();
            setWindowParams(params);
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
