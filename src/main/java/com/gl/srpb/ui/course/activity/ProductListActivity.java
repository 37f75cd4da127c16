/*
 * Shows a product screen with a horizontal strip of tags above a two-column grid of products.
 * getIntentDate reads the screen title and a sale product type. getDateForService sends the first
 * request, and the presenter answers through setProductListData, which refills the tags and the
 * grid. A tag click asks again for that tag's code together with the same sale product type. A
 * product click opens the login screen when no registration number is set, and otherwise opens
 * that product's course list.
 */
package com.gl.srpb.ui.course.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.adapter.ProuductListAdapter;
import com.gl.srpb.ui.bean.FineProductListBean;
import com.gl.srpb.ui.bean.GradeBean;
import com.gl.srpb.ui.bean.ProductListBean;
import com.gl.srpb.ui.course.adapter.ProductTypeAdapter;
import com.gl.srpb.ui.course.presenter.ProductListPresenter;
import com.gl.srpb.ui.course.view.ProductListView;
import com.gl.srpb.ui.login.LoginActivity;

import app.util.CourseNavigator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ProductListActivity extends BaseActivityMvp<ProductListPresenter> implements ProductListView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.recyclerViewType)
    public RecyclerView recyclerViewType;
    private ProductTypeAdapter productTypeAdapter;
    private ProuductListAdapter homeProuductAdapter;
    @BindView(R.id.constraint_nodate)
    public ConstraintLayout constraint_nodate;

    /**
     * Read once from the intent and sent unchanged with every product request.
     */
    private String saleProductType;
    private String titleName;

    /**
     * Used only by getDateForService. The tag click handler declares its own local code, so this
     * field stays "-1".
     */
    private String code = "-1";
    /**
     * Shared with homeProuductAdapter and read by position in the product click handler, so it is
     * cleared and refilled instead of replaced.
     */
    private List<ProductListBean.ListDataDTO.ListDTO> productList = new ArrayList<>();
    private List<ProductListBean.TagListDTO> productTypeList = new ArrayList<>();

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        saleProductType = getIntent().getStringExtra("saleProductType");
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    public ProductListPresenter createPresenter() {
        return new ProductListPresenter();
    }

    @Override
    public void returnMsg(String code, String msg) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public void setGradeData(ArrayList<GradeBean.DataBean> msg) {

    }

    @Override
    public void showMsg(String msg) {

    }
    @Override
    public void bindViews() {
        tvTitle.setText(titleName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewType.setLayoutManager(layoutManager);
        productTypeAdapter = new ProductTypeAdapter(null);
        recyclerViewType.setAdapter(productTypeAdapter);

        // GridLayoutManager is a LinearLayoutManager, so it fits this variable. Here it lays
        // products out in two columns that scroll vertically.
        LinearLayoutManager layoutManager2 = new GridLayoutManager(context,2);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager2);
        homeProuductAdapter = new ProuductListAdapter(null);
        recyclerView.setAdapter(homeProuductAdapter);


        // A tag click marks that tag as selected and requests with its code. Only the tag code
        // changes; saleProductType stays as read from the intent.
        productTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                productTypeAdapter.setCurrentPosition(position);
                String code = productTypeList.get(position).getCode();
                mPresenter.getProductList(code,saleProductType);
            }
        });

        // Opening a product needs Applications.regNumber. If it is empty, the user is sent to
        // LoginActivity and nothing is opened.
        homeProuductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Not logged in: go to the login screen first
                if (TextUtils.isEmpty(Applications.regNumber)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                int resourceId = productList.get(position).getId();
                String title = productList.get(position).getTitle();
                    // The id is passed as a string, so 7 becomes "7".
                    CourseNavigator.openBasicCourseList(context, resourceId + "", title);
                }

            }
        });



    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        // The first load sends code "-1" with the intent's sale product type.
        mPresenter.getProductList(code,saleProductType);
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
    public void setProductListData(ProductListBean productListEntity) {
        // A null response leaves the tags and the grid as they were.
        if (productListEntity != null) {
            // The tag list and productList are cleared and refilled, keeping the objects the
            // adapters hold.
            productTypeList.clear();
            if (productListEntity.getTagList() != null) {
                productTypeList.addAll(productListEntity.getTagList());
            }
            productTypeAdapter.setNewData(productTypeList);
            productTypeAdapter.notifyDataSetChanged();

            productList.clear();
            // The grid is shown only when the response has a non-null listData holding a non-empty
            // list. Otherwise the placeholder is shown and the grid is hidden.
            if (productListEntity.getListData() != null && productListEntity.getListData().getList() != null && productListEntity.getListData().getList().size() > 0) {
                constraint_nodate.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                productList.addAll(productListEntity.getListData().getList());
                homeProuductAdapter.setNewData(productList);
                homeProuductAdapter.notifyDataSetChanged();
            } else {
                constraint_nodate.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void setFineProductListData(FineProductListBean productListEntity) {

    }
}
