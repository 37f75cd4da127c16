/*
 * Anything that is handed its presenter of type P from outside.
 */
package app.mvp;

public interface PresenterHost<P> {
    void setPresenter(P presenter);
}
