/*
 * Keeps the view behind a WeakReference and the started requests in one CompositeDisposable.
 * detachView disposes the requests and clears the reference, so isAttachedView() is false before
 * attachView, after detachView, or once the view has been collected.
 */
package com.gl.srpb.base;

import java.lang.ref.WeakReference;

import app.mvp.MvpPresenter;
import app.mvp.MvpView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds its view weakly and the requests it started, which detachView() cancels.
 */
public class RxPresenter<V extends MvpView> implements MvpPresenter<V> {
    protected WeakReference<V> mViewWR;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        mViewWR = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        // clear() rather than dispose() leaves the composite usable, so a later attach can add new
        // requests.
        mCompositeDisposable.clear();
        if (mViewWR != null) {
            mViewWR.clear();
        }
    }

    public boolean isAttachedView() {
        return mViewWR != null && mViewWR.get() != null;
    }

    public void addSubscribe(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }
}
