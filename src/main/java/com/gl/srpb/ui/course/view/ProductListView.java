/*
 * Declares the callbacks ProductListPresenter uses: one each for the product list, the fine
 * product list and the grade list, plus showMsg inherited from MvpView.
 */
package com.gl.srpb.ui.course.view;

import com.gl.srpb.ui.bean.FineProductListBean;
import com.gl.srpb.ui.bean.GradeBean;
import com.gl.srpb.ui.bean.ProductListBean;

import app.mvp.MvpView;

import java.util.ArrayList;

public interface ProductListView extends MvpView {
    /**
     * 作品列表
     * @param data
     */
    void setProductListData(ProductListBean data);

    /**
     * 精品作品列表
     * @param data
     */
    void setFineProductListData(FineProductListBean data);



    /**
     * 年级
     *
     */
    void setGradeData(ArrayList<GradeBean.DataBean> data);
}
