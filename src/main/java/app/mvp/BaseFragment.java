/*
 * A Fragment base that splits view setup into fixed hooks and reports page visibility to
 * CollectManager. A page counts as shown only while it is both resumed and not hidden. The three
 * lifecycle callbacks below each report only the changes of that pair, so shown and hidden reports
 * stay balanced. It also owns a CompositeDisposable and a loading dialog, both released in
 * onDestroy.
 */
package app.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.collect.CollectManager;
import app.util.DialogUtils;
import app.util.ProgressDialogHelper;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment template: onCreateCustomerView inflates; once the view is created, getIntentDate, bindViews, initViews, initListeners and
 * getDateForService run in that order. While it is resumed and not hidden it counts as a page in view for the usage
 * statistics (app.collect).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds subscriptions added by subclasses or through returnDisposable; cleared, not disposed,
     * in onDestroy.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    private ProgressDialogHelper progressDialog;
    private Unbinder unbinder;

    public abstract View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void bindViews(View view);

    public abstract void initViews();

    public abstract void initListeners();

    public void getIntentDate() {
    }

    public void getDateForService() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateCustomerView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before the hooks, so views injected by ButterKnife are ready in bindViews and
        // initViews; unbound in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        getIntentDate();
        bindViews(view);
        initViews();
        initListeners();
        getDateForService();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            pageInView(true);
        }
    }

    @Override
    public void onPause() {
        if (!isHidden()) {
            pageInView(false);
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide or show while paused is not reported; onResume reports it later if the page is
        // still visible. For example resume, hide, pause, then resume while hidden gives one shown
        // and one hidden report.
        if (isResumed()) {
            pageInView(!hidden);
        }
    }

    private void pageInView(boolean shown) {
        // The simple class name is passed as both arguments.
        String page = getClass().getSimpleName();
        if (shown) {
            CollectManager.getInstance().onPageShown(page, page);
        } else {
            CollectManager.getInstance().onPageHidden(page, page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showToast(String msg) {
        DialogUtils.showToastMessage(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    public void showProgressDialog() {
        // Avoids stacking a second loading dialog over one that is already showing.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = DialogUtils.showLoadingDialog(getActivity(), null);
        }
    }

    public void dismissProgressDialog() {
        DialogUtils.dismissLoadingDialog(progressDialog);
        // Cleared so the next showProgressDialog creates a new dialog.
        progressDialog = null;
    }
}
