/*
 * Creates the presenter right after inflation in onCreateView, so it is attached before
 * onViewCreated runs the setup hooks, and detaches it in onDestroy. The MvpView methods route to
 * BaseFragment's loading dialog, its toast and its disposable set.
 */
package app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

/**
 * A BaseFragment with a presenter, made by createPresenter() after the view is inflated, and attached to this view.
 */
public abstract class BaseMvpFragment<P extends MvpPresenter> extends BaseFragment implements MvpView {
    protected P mPresenter;

    public abstract P createPresenter();

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateCustomerView(inflater, container, savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Detached before super.onDestroy clears the disposables.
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

    @Override
    public void returnMsg(String code, String msg) {
    }

    @Override
    public void returnDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
