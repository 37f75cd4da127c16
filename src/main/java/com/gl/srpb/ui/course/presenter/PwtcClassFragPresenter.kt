/*
 * Requests the study-class list for a product type and passes it to the attached
 * PwtcClassFragView. The call sends an empty string as its second argument and registers its
 * Disposable through addSubscribe. When returnCode is "0" it delivers model.data; any other code
 * shows returnMsg, and a transport failure shows a fixed network-error text.
 */
package com.gl.srpb.ui.course.presenter

import app.network.error.ExceptionMapper
import app.net.rx.ApiObserver
import app.net.rx.RetrofitClient
import com.gl.srpb.base.RxPresenter
import com.gl.srpb.ui.bean.ClassBean
import com.gl.srpb.ui.bean.ResponseData
import com.gl.srpb.ui.course.view.PwtcClassFragView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PwtcClassFragPresenter : RxPresenter<PwtcClassFragView>() {
    fun getWorksDataFromService(productType: String?) {
        RetrofitClient.getInstance().apiService.listStudyClasses(productType,"")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResponseData<ClassBean>>() {
                override fun onStart(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onSuccess(model: ResponseData<ClassBean>?) {
                    // model is nullable: a null model makes returnCode null, which takes the else
                    // branch and passes a null message to showMsg.
                    if (model?.returnCode == "0") {
                        if(isAttachedView()){
                            mViewWR.get()?.setClassData(model.data)
                        }
                    }else{
                        if(isAttachedView()){
                            mViewWR.get()?.showMsg(model?.returnMsg)
                        }
                    }
                }

                override fun onFailure(msg: ExceptionMapper.ApiError) {
                    if (isAttachedView()) {
                        mViewWR.get()?.showMsg("网络异常")
                    }
                }

                override fun onFinish() {}
            })
    }

}
