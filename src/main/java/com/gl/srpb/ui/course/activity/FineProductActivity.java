/*
 * Shows a product screen with three lists: grades in a vertical list on the left, tags in a
 * horizontal strip, and products in a vertical list. bindViews creates the three adapters and
 * their click handlers. getDateForService sends the first request through the presenter, and the
 * presenter answers through setFineProductListData, which refills all three lists. A grade or tag
 * click stores that item's code and requests again with both stored codes, so the two filters
 * combine. A product click opens the login screen when no registration number is set, and
 * otherwise opens that product's course list.
 */
package com.gl.srpb.ui.course.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.adapter.FineProuductListAdapter;
import com.gl.srpb.ui.bean.FineProductListBean;
import com.gl.srpb.ui.bean.GradeBean;
import com.gl.srpb.ui.bean.ProductListBean;
import com.gl.srpb.ui.course.adapter.FineProductGradeAdapter;
import com.gl.srpb.ui.course.adapter.FineProductTypeAdapter;
import com.gl.srpb.ui.course.presenter.ProductListPresenter;
import com.gl.srpb.ui.course.view.ProductListView;
import com.gl.srpb.ui.login.LoginActivity;

import app.util.CourseNavigator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class FineProductActivity extends BaseActivityMvp<ProductListPresenter> implements ProductListView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.recyclerViewType)
    public RecyclerView recyclerViewType;

    @BindView(R.id.recyclerViewLeft)
    public RecyclerView recyclerViewLeft;

    private FineProductGradeAdapter productGradeAdapter;
    private FineProductTypeAdapter productTypeAdapter;
    private FineProuductListAdapter homeProuductAdapter;
    @BindView(R.id.constraint_nodate)
    public ConstraintLayout constraint_nodate;

    private String titleName;

    /**
     * The current filter codes. Both start as "-1", which is what the first request sends. A click
     * replaces one of them, and every request sends both.
     */
    private String productGrade = "-1";
    private String productType = "-1";
    /**
     * The same list object is handed to homeProuductAdapter and read by position in the product
     * click handler, so it is refilled in place rather than replaced.
     */
    private List<FineProductListBean.ListDataDTO.ListDTO> productList = new ArrayList<>();
    /**
     * Reassigned to the response's tag list in setFineProductListData, so the type click handler
     * indexes the same list the type adapter was last given.
     */
    private List<FineProductListBean.TagListDTO> productTypeList = new ArrayList<>();
    /**
     * Refilled in place on each response; the grade click handler reads codes from it by position.
     */
    private List<FineProductListBean.GradeListDTO> productGradeList = new ArrayList<>();
    @Override
    public int getContentViewResId() {
        return R.layout.activity_fine_product_list;
    }

    @Override

    public ProductListPresenter createPresenter() {
        return new ProductListPresenter();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void returnMsg(String code, String msg) {

    }

    @Override
    public void bindViews() {
        // titleName is filled by getIntentDate, so the title shows only if that has already run.
        tvTitle.setText(titleName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewLeft.setLayoutManager(layoutManager);
        // Each adapter starts with no data and is filled only by setNewData once a response
        // arrives.
        productGradeAdapter = new FineProductGradeAdapter(null);
        recyclerViewLeft.setAdapter(productGradeAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewType.setLayoutManager(layoutManager1);
        productTypeAdapter = new FineProductTypeAdapter(null);
        recyclerViewType.setAdapter(productTypeAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager2);
        homeProuductAdapter = new FineProuductListAdapter(null);
        recyclerView.setAdapter(homeProuductAdapter);
        
        // A tag click marks that row as selected, keeps its code and reloads with the stored
        // grade. For example, after grade "3" and then tag "A" are clicked, the request is
        // bestListCourses("3", "A").
        productTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                productTypeAdapter.setCurrentPosition(position);
                productType = productTypeList.get(position).getCode();
                mPresenter.bestListCourses(productGrade,productType);
            }
        });

        // A grade click works like the tag click but replaces productGrade and keeps the current
        // productType.
        productGradeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                productGradeAdapter.setCurrentPosition(position);
                productGrade = productGradeList.get(position).getCode();
                mPresenter.bestListCourses(productGrade,productType);
            }
        });

        // Opening a product needs a registration number; when Applications.regNumber is empty, the
        // user is sent to LoginActivity and the product is not opened.
        homeProuductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Not logged in: go to the login screen first
                if (TextUtils.isEmpty(Applications.regNumber)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                int resourceId = productList.get(position).getId();
                String titleName = productList.get(position).getTitle();
                // The integer id is turned into a string by concatenation, so id 42 is passed as
                // "42" along with the product title.
                CourseNavigator.openBasicCourseList(context, resourceId + "", titleName);
                }

            }
        });



    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        // On the first load both codes are still "-1", so this asks for the unfiltered list.
        mPresenter.bestListCourses(productGrade,productType);
    }
    @Override
    public void getIntentDate() {
        super.getIntentDate();
        titleName = getIntent().getStringExtra("titleName");

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.rtv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtv_back) {
            finish();
        }
    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public void setProductListData(ProductListBean productListEntity) {

    }

    @Override
    public void setFineProductListData(FineProductListBean fineProductListEntity) {
        // A null response changes nothing, and all three lists keep their earlier contents.
        if (fineProductListEntity != null) {
            // The grade list is cleared and refilled with the response's grade list. The adapter
            // and click handler use that list from here on.
            productGradeList.clear();
            if (fineProductListEntity.getGradeList() != null) {
                productGradeList.addAll(fineProductListEntity.getGradeList());
            }
            productGradeAdapter.setNewData(productGradeList);
            productGradeAdapter.notifyDataSetChanged();
            // The tag list is not checked for null here, unlike the grade list above.
            productTypeList = fineProductListEntity.getTagList();
            productTypeAdapter.setNewData(productTypeList);
            productTypeAdapter.notifyDataSetChanged();

            // The old products are cleared before the check, so a click can only reach rows from
            // this response.
            productList.clear();
            // The list is shown only when the response holds at least one product. A missing
            // listData, a missing list or an empty list all show the empty placeholder instead.
            if (fineProductListEntity.getListData() != null && fineProductListEntity.getListData().getList() != null && fineProductListEntity.getListData().getList().size() > 0) {
                constraint_nodate.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                productList.addAll(fineProductListEntity.getListData().getList());
                homeProuductAdapter.setNewData(productList);
                homeProuductAdapter.notifyDataSetChanged();
            } else {
                // The list view is hidden and the placeholder is shown; the adapter is not given
                // new data in this case.
                constraint_nodate.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setGradeData(ArrayList<GradeBean.DataBean> msg) {

    }
}
