/*
 * A presenter bound to a view of type V between attachView and detachView.
 */
package app.mvp;

public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
