package app.mvp;

import io.reactivex.disposables.Disposable;

/**
 * What every presenter may ask of its view.
 */
public interface MvpView {
    void showProgress();

    void hideProgress();

    void showMsg(String msg);

    void returnMsg(String code, String msg);

    void returnDisposable(Disposable disposable);
}
