/*
 * Turns RxJava's Observer callbacks into app-level hooks: subscription goes to onStart, each
 * non-null item to onSuccess, each error to onFailure after ExceptionMapper maps it, and
 * completion to onFinish.
 */
package app.net.rx;

import android.os.Handler;
import android.os.Looper;

import app.network.error.ExceptionMapper;
import app.network.error.ExceptionMapper.ApiError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * api observer
 */
public abstract class ApiObserver<T> implements Observer<T> {
    private Handler handlerUi = new Handler(Looper.getMainLooper());

    public abstract void onStart(Disposable d);

    @Override
    public void onSubscribe(final Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T o) {
        if (o != null) {
            onSuccess(o);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiError apiError = ExceptionMapper.toApiError(e);
        // onFinish does not run after a failure, because RxJava ends a stream with either onError
        // or onComplete, never both.
        onFailure(ExceptionMapper.toApiError(e));
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(ApiError error);

    public abstract void onFinish();
}
