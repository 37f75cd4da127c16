/*
 * Shows the signed-in user's courses as a horizontal strip of category tags above a two-column
 * grid, and lets the user redeem an activation code. Requests go through the presenter's
 * getHomeCourse with the fixed page, the page size and the current courseType. The presenter
 * replies through setProductListData, showActiveSuccess or showMsg. An empty
 * Applications.regNumber is treated as signed out: the login overlay is shown and no request is
 * sent. The "loginSuccess" and "Logout" strings on the default EventBus switch between these
 * states, which relies on the registration made in bindViews and undone in onDestroy.
 */
package com.gl.srpb.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.adapter.MyCourseListAdapter;
import com.gl.srpb.ui.bean.MyCourseListBean;
import com.gl.srpb.ui.course.activity.CourseTimetableActivity;
import com.gl.srpb.ui.course.adapter.MyCoueseTypeAdapter;
import com.gl.srpb.ui.dialog.ActivationCourseDialog;
import com.gl.srpb.ui.dialog.ActivationSuccessDialog;
import com.gl.srpb.ui.login.LoginActivity;
import com.gl.srpb.ui.presenter.CourseFragPresenter;
import com.gl.srpb.ui.view.CourseFragView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.NonNull;

import app.mvp.BaseDialog;
import app.mvp.BaseMvpFragment;
import app.util.CourseNavigator;
import app.util.NetworkUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseMvpFragment<CourseFragPresenter> implements CourseFragView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_jihuo)
    public TextView tv_jihuo;//激活

    @BindView(R.id.tvActivation)
    public TextView tvActivation;//激活按钮
    @BindView(R.id.edtCode)
    public EditText edtCode;
    @BindView(R.id.llJihuo)
    public LinearLayout llJihuo;


    @BindView(R.id.recyclerViewType)
    public RecyclerView recyclerViewType;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.constraint_nodate)
    public ConstraintLayout constraint_nodate;
    @BindView(R.id.constraint_nologin)
    public ConstraintLayout constraint_nologin;
    /**
     * Set to the host activity in onCreateCustomerView and used by every later launch, toast and
     * keyboard call.
     */
    private Context context;

    /**
     * The type sent with every request. Category clicks replace it, and "0" is the starting value
     * and the one whose empty result shows the activation area.
     */
    private String courseType = "0";
    /**
     * Never changed in this class, and load-more stays off, so every request asks for page 1 with
     * 10 items.
     */
    private int page = 1;
    private int pageSize = 10;
    private MyCourseListAdapter homeProuductAdapter;
    private MyCoueseTypeAdapter productTypeAdapter;
    /**
     * These same list instances are given to the adapters by setNewData, so they are cleared and
     * refilled in place rather than replaced.
     */
    private List<MyCourseListBean.PageDataBean.ListBean> productList = new ArrayList<>();
    private List<MyCourseListBean.TagListBean> productTypeList = new ArrayList<>();


    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void bindViews(View rootView) {
        EventBus.getDefault().register(this);
        // The timetable link opens its activity without checking the sign-in state.
        rootView.findViewById(R.id.tv_timetable).setOnClickListener(v -> startActivity(new Intent(context, CourseTimetableActivity.class)));
    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        // When signed out, only the login overlay is shown and no course request is made.
        if (TextUtils.isEmpty(Applications.regNumber)) {
            constraint_nologin.setVisibility(View.VISIBLE);
        } else {
            constraint_nologin.setVisibility(View.GONE);
            mPresenter.getHomeCourse(page, pageSize, courseType);
        }
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh starts disabled and is first enabled by a non-null response in
        // setProductListData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(layout -> loadCourseList(layout));
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewType.setLayoutManager(linearLayoutManager);
        productTypeAdapter = new MyCoueseTypeAdapter(null);
        recyclerViewType.setAdapter(productTypeAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        homeProuductAdapter = new MyCourseListAdapter(null);
        recyclerView.setAdapter(homeProuductAdapter);

        productTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes productTypeList, which is the list this adapter shows, so
                // it matches the tapped tag; page stays 1 for the new category.
                productTypeAdapter.setCurrentPosition(position);
                MyCourseListBean.TagListBean fm = productTypeList.get(position);
                courseType = fm.getCourseType();
                mPresenter.getHomeCourse(page, pageSize, courseType);
            }
        });
        homeProuductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a course while signed out opens login instead of the course.
                if (TextUtils.isEmpty(Applications.regNumber)) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    int id = productList.get(position).getId();
                    String courseName = productList.get(position).getTitle();
                    // The numeric id is passed as a string, so 42 becomes "42".
                    CourseNavigator.openBasicCourseList(context, "" + id, courseName);
                }

            }
        });

    }

    @Override
    public CourseFragPresenter createPresenter() {
        return new CourseFragPresenter();
    }

    @OnClick({R.id.tvLogin, R.id.tvActivation, R.id.tv_jihuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.tvActivation:
                // The code is trimmed first, so a code made only of spaces counts as empty and
                // stops here with a toast, leaving the keyboard as it is.
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastShortMessage("请输入激活码");
                    return;
                }
                hideKeyboard();
                mPresenter.activeMycode(code);
                break;
            case R.id.tv_jihuo:
                if (TextUtils.isEmpty(Applications.regNumber)) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    showActivationCourseDialog();
                }
                break;
        }
    }

    private void showActivationCourseDialog() {
        // Only the right button does anything; it passes the code typed in the dialog straight to
        // activeMycode.
        BaseDialog activationCourseDialog = ActivationCourseDialog.newInstance(new BaseDialog.DualButtonListener() {
            @Override
            public void OnLeftClicked(BaseDialog dialog) {
            }

            @Override
            public void OnRightClicked(BaseDialog dialog, String str) {
                hideKeyboard();
                mPresenter.activeMycode(str);
            }
        });
        activationCourseDialog.setCanCancel(true);
        activationCourseDialog.show(getActivity(), "ActivationCourseDialog");

    }

    //    关闭软键盘
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard state is flipped through toggleSoftInput with HIDE_NOT_ALWAYS rather than
        // hidden through a window token.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void setProductListData(MyCourseListBean bean) {

        // The refresh is finished before the null check, so the spinner ends even when the
        // response is null; a null bean changes nothing else.
        refreshLayout.finishRefresh();
        if (bean != null) {
            refreshLayout.setEnableRefresh(true);
            productList.clear();
            // The result counts as having courses only when the tag list is non-null and the page
            // list is non-null and non-empty. In that case the grid and tag strip are shown and
            // the activation area is hidden.
            if (bean.getTagList() != null && bean.getPageData().getList() != null && bean.getPageData().getList().size() > 0) {
                constraint_nodate.setVisibility(View.GONE);
                llJihuo.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewType.setVisibility(View.VISIBLE);
                productList.addAll(bean.getPageData().getList());
                // setNewData gets the same productList instance, and notifyDataSetChanged then
                // redraws it.
                homeProuductAdapter.setNewData(productList);
                homeProuductAdapter.notifyDataSetChanged();
            } else {
                //全部分类下没有课程时显示激活入口
                if ("0".equals(courseType)) {
                    constraint_nodate.setVisibility(View.GONE);
                    llJihuo.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    recyclerViewType.setVisibility(View.GONE);
                    // Refresh is turned back off here, so a user with no courses at all cannot
                    // pull to reload.
                    refreshLayout.setEnableRefresh(false);
                } else {
                    // Any other category with no courses shows the empty view but keeps the tag
                    // strip, so the user can pick another category; refresh stays enabled.
                    constraint_nodate.setVisibility(View.VISIBLE);
                    llJihuo.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    recyclerViewType.setVisibility(View.VISIBLE);
                }
            }
            // The tags are rebuilt from every non-null response, including responses that have no
            // courses.
            productTypeList.clear();
            if (bean.getTagList() != null) {
                productTypeList.addAll(bean.getTagList());
            }
            productTypeAdapter.setNewData(productTypeList);
            productTypeAdapter.notifyDataSetChanged();

        }
    }

    private void loadCourseList(RefreshLayout refreshLayout) {
        // With no network the refresh ends as failed and a toast is shown. When signed out it ends
        // as failed without a message. Otherwise the current category is reloaded.
        if (!NetworkUtils.isNetworkConnected(context)) {
            showToast("没有网络，请连接网络");
            refreshLayout.finishRefresh(false);
            return;
        }
        if (TextUtils.isEmpty(Applications.regNumber)) {
            refreshLayout.finishRefresh(false);
            return;
        }
        mPresenter.getHomeCourse(page, pageSize, courseType);
    }


    @Override
    public void showActiveSuccess() {

        // The current category is reloaded first so the newly activated course appears, and then
        // the success dialog is shown with no listener.
        mPresenter.getHomeCourse(page, pageSize, courseType);

        BaseDialog activationSuccessDialog = ActivationSuccessDialog.newInstance(null);
        activationSuccessDialog.setCanCancel(true);
        activationSuccessDialog.show(getActivity(), "ActivationSuccessDialog");

    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSynEvent(String Message) {
        // Runs on the main thread; strings other than these two are ignored.
        if ("loginSuccess".equals(Message)) {//会员登陆成功之后
            constraint_nologin.setVisibility(View.GONE);
            mPresenter.getHomeCourse(page, pageSize, courseType);
        } else if ("Logout".equals(Message)) {//会员退出登录之后
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            constraint_nologin.setVisibility(View.VISIBLE);
            // Both lists are emptied and their views hidden, and refresh and load-more are
            // disabled. The adapters are not refreshed here; the next setProductListData call
            // redraws them.
            productList.clear();
            productTypeList.clear();
            recyclerView.setVisibility(View.GONE);
            recyclerViewType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in bindViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMsg(String str) {
        // Also ends a pending refresh, so an error reply stops the spinner.
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        refreshLayout.finishRefresh();
    }

    /**
     * This callback and the two below have empty bodies, so this fragment keeps no disposable and
     * ignores these messages.
     */
    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void returnMsg(String method, String msg) {

    }
}
