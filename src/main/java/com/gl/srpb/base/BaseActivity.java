/*
 * Gives every screen a fixed creation sequence and a shared teardown. onCreate registers the
 * activity in Applications.activityStack and attaches the swipe-back helper before any subclass
 * hook runs. onDestroy then reports the page close, removes the screen from the stack, clears
 * subscriptions, closes the loading dialog and unbinds the views.
 */
package com.gl.srpb.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gl.srpb.Applications;
import com.gl.srpb.swipebacklayout.SwipeBackLayout;

import app.collect.CollectManager;
import app.swipeback.SwipeBackActivityBase;
import app.swipeback.SwipeBackHelper;
import app.util.DialogUtils;
import app.util.ProgressDialogHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Activity template: beforeContentView, setContentView(getContentViewResId()), view binding, then getIntentDate,
 * bindViews, initViews, initListeners, intData and getDateForService in that order.
 * Every screen can be swiped away from the left edge, and records its page enter/leave/stay/close and base clicks
 * for the usage statistics (app.collect).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, SwipeBackActivityBase {
    protected Context context;
    /**
     * Subscriptions added here are cleared in onDestroy; clear() leaves the container usable,
     * unlike dispose().
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds at most one loading dialog: showProgressDialog reuses it while it shows, and
     * dismissProgressDialog drops the reference.
     */
    private ProgressDialogHelper progressDialog;
    private Unbinder unbinder;
    private SwipeBackHelper swipeBackHelper;

    public abstract int getContentViewResId();

    public abstract void bindViews();

    public abstract void initViews();

    public abstract void initListeners();

    public void beforeContentView() {
    }

    public void getIntentDate() {
    }

    public void intData() {
    }

    public void getDateForService() {
    }

    @Override
    public void onClick(View v) {
        // Counts the click under this screen's simple class name; a subclass that overrides
        // onClick must call super for the click to be counted.
        CollectManager.getInstance().addClick(getClass().getSimpleName(), v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Applications.activityStack.add(this);
        swipeBackHelper = new SwipeBackHelper(this);
        // onPostCreate and the swipe methods rely on this helper, so it is created here even for
        // screens that turn the gesture off with setSwipeBackEnable(false).
        swipeBackHelper.attachToActivity();
        beforeContentView();
        setContentView(getContentViewResId());
        // Binding right after setContentView sets the ButterKnife fields before afterContentView
        // and every later hook; a hook that reads views earlier sees null.
        unbinder = ButterKnife.bind(this);
        afterContentView();
        // Runs before bindViews and initViews, so values taken from the intent are ready when the
        // views are set up.
        getIntentDate();
        bindViews();
        initViews();
        initListeners();
        intData();
        getDateForService();
    }

    /** Runs between binding the views and getIntentDate; BaseActivityMvp makes its presenter here. */
    protected void afterContentView() {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes the swipe-back setup once creation has finished, using the helper made in
        // onCreate.
        swipeBackHelper.onPostCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages are keyed by simple class name plus title; String.valueOf turns a null title into
        // "null".
        CollectManager.getInstance().onPageShown(getClass().getSimpleName(), String.valueOf(getTitle()));
    }

    @Override
    protected void onPause() {
        CollectManager.getInstance().onPageHidden(getClass().getSimpleName(), String.valueOf(getTitle()));
        super.onPause();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onDestroy() {
        CollectManager.getInstance().addPageClose(getClass().getSimpleName(), String.valueOf(getTitle()));
        Applications.activityStack.remove(this);
        // Clearing stops pending asynchronous results from reaching a destroyed screen.
        disposables.clear();
        // The loading dialog is closed while the activity is still being destroyed, so it does not
        // outlive its window.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showToast(String msg) {
        DialogUtils.showToastMessage(this, msg, Toast.LENGTH_SHORT);
    }

    public void showToastLong(String msg) {
        DialogUtils.showToastMessage(this, msg, Toast.LENGTH_LONG);
    }

    public void showProgressDialog() {
        // Builds a new dialog only when none is showing, so repeated calls during one load show
        // one spinner.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = DialogUtils.showLoadingDialog(this, null);
        }
    }

    public void dismissProgressDialog() {
        DialogUtils.dismissLoadingDialog(progressDialog);
        // The reference is dropped even if dismissal did nothing, so the next showProgressDialog
        // builds a fresh dialog.
        progressDialog = null;
    }

    public void hideSoftInput() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
