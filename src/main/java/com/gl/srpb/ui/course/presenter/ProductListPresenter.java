/*
 * Loads products, fine products and grades from the API and passes each result to the
 * ProductListView. All three methods share one shape: request on an io thread, deliver on the main
 * thread, register the disposable via addSubscribe, then check the response code. On success a
 * setter is called, otherwise showMsg is, and the view is skipped whenever isAttachedView is
 * false. The methods keep no shared state, so they can run in any order or overlap.
 */
package com.gl.srpb.ui.course.presenter;

import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.FineProductListBean;
import com.gl.srpb.ui.bean.GradeBean;
import com.gl.srpb.ui.bean.ProductListBean;
import com.gl.srpb.ui.course.view.ProductListView;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductListPresenter extends RxPresenter<ProductListView> {

    /**
     * 作品列表
     *
     * @param pageNo
     * @param pageSize
     */
    public void getProductList(String pageNo, String pageSize) {
        // pageNo and pageSize go to listProducts unchanged as strings. No paging state is kept
        // here, so the caller tracks which page it asked for.
        RetrofitClient.getInstance().getApiService().listProducts(pageNo, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<ProductListBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }
                    @Override
                    public void onSuccess(ApiResult<ProductListBean> data) {
                        // A code of 0 delivers the page to setProductListData; any other code
                        // shows getMessage() through showMsg.
                        if (data.getCode() == 0) {
                            if (isAttachedView()) {
                                mViewWR.get().setProductListData(data.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(data.getMessage());
                            }
                        }
                    }

                    // Failures surface their message through showMsg.
                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        if (isAttachedView()) {
                            mViewWR.get().showMsg(e.message);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
    /**
     * 获取精品服务的作品列表接口
     *
     * @param pageNo
     * @param pageSize
     */
    public void bestListCourses(String pageNo,String pageSize) {
        // Same flow as getProductList against listFineProducts, delivering to
        // setFineProductListData.
        RetrofitClient.getInstance().getApiService()
                .listFineProducts(pageNo,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult<FineProductListBean>>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }
                    @Override
                    public void onSuccess(ApiResult<FineProductListBean> data) {
                        if (data.getCode() == 0) {
                            if (isAttachedView()) {
                                mViewWR.get().setFineProductListData(data.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        if (isAttachedView()) {
                            mViewWR.get().showMsg(e.message);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 年级
     */
    public void showGrade() {
        // Unlike the other calls, the response is a GradeBean rather than an ApiResult wrapper.
        // Success is therefore the string returnCode "0", and errors use getReturnMsg.
        RetrofitClient.getInstance().getApiService()
                .getGrade().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GradeBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }
                    @Override
                    public void onSuccess(GradeBean data) {
                        // Calling "0".equals tolerates a null returnCode, which falls to the error
                        // branch.
                        if ("0".equals(data.getReturnCode())) {
                            if (isAttachedView()) {
                                // getData() is handed to setGradeData, which takes it as
                                // ArrayList<GradeBean.DataBean>.
                                mViewWR.get().setGradeData(data.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(data.getReturnMsg());
                            }
                        }
                    }

                    // Failures surface their message through showMsg.
                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        if (isAttachedView()) {
                            mViewWR.get().showMsg(e.message);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

}
