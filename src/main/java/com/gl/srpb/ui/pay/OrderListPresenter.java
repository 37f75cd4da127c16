/*
 * Runs the order-list screen's two network calls: loading the list and cancelling one order. Each
 * call subscribes on Schedulers.io and delivers results on the Android main thread. It registers
 * its Disposable through addSubscribe, and it touches the view through mViewWR only after
 * isAttachedView() returns true. A progress indicator is shown only for the first list load. A
 * successful cancel tells the view to remove the order by its number, and failures show a message.
 */
package com.gl.srpb.ui.pay;

import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.OrderListBeanRes;
import com.gl.srpb.ui.bean.ResData;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderListPresenter extends RxPresenter<OrderListView> {
    /**
     * Cleared only when a list load starts with the view attached. A first load started while
     * detached leaves it true, so the next load still shows progress.
     */
    private boolean isFirstLoad=true;

    /**
     * 获取订单列表
     */
    public void getOrderListFromService() {
        RetrofitClient.getInstance().getApiService().listOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<OrderListBeanRes>() {

                    @Override
                    public void onStart(Disposable d) {
                        // Registering the Disposable lets RxPresenter's cleanup stop the request.
                        addSubscribe(d);
                        if(isAttachedView()&&isFirstLoad){
                            isFirstLoad=false;
                            mViewWR.get().showProgress();
                        }
                    }

                    @Override
                    public void onSuccess(OrderListBeanRes orderListBeanRes) {
                        if (isAttachedView()){
                            // Called on every success, even on later loads where no progress was
                            // shown.
                            mViewWR.get().hideProgress();
                        }


                        // A null body leads to showMsg with an empty string and no list update.
                        if (orderListBeanRes==null){
                            if (isAttachedView()) {
                                mViewWR.get().showMsg("");
                            }
                            return;
                        }
                        // The list response's code is compared as the string "200", whereas the
                        // cancel response below compares its code numerically with 200.
                        if ("200".equals(orderListBeanRes.getCode())) {
                            if (isAttachedView()) {
                                mViewWR.get().initOrderListData(orderListBeanRes.getData());
                            }
                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(orderListBeanRes.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        // Logs the mapped error, then hides progress and shows an empty message.
                        LogUtils.log("orderList","----/"+apiError.toString());
                        if (isAttachedView()){
                            mViewWR.get().hideProgress();
                            mViewWR.get().showMsg("");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    public void handleItemClick(){

    }
    public void handleGotoPay(){

    }

    /**
     * Delegates to the one-argument getOrderListFromService overload, which sends the cancelOrder
     * request.
     */
    public void handleCancelOrder(String orderSn) {
        getOrderListFromService(orderSn);
    }

    /**
     * 取消订单
     */
    public void getOrderListFromService(final String orderSn) {
        // orderSn is final because the observer reads it on success to tell the view which order
        // to drop.
        RetrofitClient.getInstance().getApiService().cancelOrder(orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResData<String>>() {

                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResData<String> listBeanRes) {
                        if (listBeanRes==null){
                            if (isAttachedView()){
                                mViewWR.get().showMsg("");
                            }
                            return;
                        }
                        if (listBeanRes.getCode() == 200) {
                            if (isAttachedView()){
                                // Always passes false as the auto-cancel flag, whichever path
                                // started the cancel.
                                mViewWR.get().cancelOrder(orderSn,false);
                            }

                        } else {
                            if (isAttachedView()) {
                                mViewWR.get().showMsg(listBeanRes.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError apiError) {
                        LogUtils.log("orderList","----/"+apiError.toString());
                        if (isAttachedView()){
                            mViewWR.get().showMsg("");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
