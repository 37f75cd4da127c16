/*
 * Gives each MVP activity its presenter and answers the MvpView calls with BaseActivity's helpers:
 * progress goes to the progress dialog, messages go to toasts, and disposables handed back by
 * requests join the activity's disposables.
 */
package com.gl.srpb.base;

import app.mvp.MvpPresenter;
import app.mvp.MvpView;
import io.reactivex.disposables.Disposable;

/**
 * A BaseActivity with a presenter, made by createPresenter() once the content view is bound, attached to this view
 * and detached in onDestroy.
 */
public abstract class BaseActivityMvp<P extends MvpPresenter> extends BaseActivity implements MvpView {
    protected P mPresenter;

    public abstract P createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void afterContentView() {
        // createPresenter may return null, and both uses here check for that, so such an activity
        // simply runs without a presenter.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    /**
     * Empty by default; screens that react to a result code override it.
     */
    @Override
    public void returnMsg(String code, String msg) {
    }

    @Override
    public void returnDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
