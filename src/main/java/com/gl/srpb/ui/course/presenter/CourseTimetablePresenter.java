/*
 * Sends two independent requests for the current member, identified by Applications.regNumber: the
 * timetable of one date, and the member's course progress. Each request runs on the io scheduler,
 * and its result is handled on the main thread. Each subscription is registered with addSubscribe.
 * A result is delivered only while the view is still attached. A returnCode of "0" sends the data
 * to the view; any other code shows the server's message instead.
 */
package com.gl.srpb.ui.course.presenter;

import com.gl.srpb.Applications;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.CourseProcessBean;
import com.gl.srpb.ui.bean.CourseTimeTableBean;
import com.gl.srpb.ui.course.view.CourseTimetableView;

import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the timetable of one day (yyyy-MM-dd) and the study progress of the member's courses.
 */
public class CourseTimetablePresenter extends RxPresenter<CourseTimetableView> {

    public void getCourseTimetable(String date) {
        // The date is passed through unchanged, followed by the member number and a fixed "3".
        RetrofitClient.getInstance().getApiService().getCourseTimetable(date, Applications.regNumber, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CourseTimeTableBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Registering the disposable lets the presenter cancel the request when it
                        // is detached.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(CourseTimeTableBean data) {
                        // Checks attachment before calling mViewWR.get(), so a reply that comes
                        // after the view is gone is dropped. A null body is dropped silently.
                        if (!isAttachedView() || data == null) return;
                        if ("0".equals(data.getReturnCode())) {
                            mViewWR.get().timetableData(data);
                        } else {
                            mViewWR.get().showMsg(data.getReturnMsg());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        // Any failure shows one generic network message; the error details are not
                        // shown.
                        if (isAttachedView()) mViewWR.get().showMsg("网络异常");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void getCourseProcess() {
        // Takes no argument; the progress is looked up by member number only.
        RetrofitClient.getInstance().getApiService().getCourseProcess(Applications.regNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CourseProcessBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(CourseProcessBean data) {
                        if (!isAttachedView() || data == null) return;
                        if ("0".equals(data.getReturnCode())) {
                            mViewWR.get().courseProcessData(data);
                        } else {
                            mViewWR.get().showMsg(data.getReturnMsg());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        if (isAttachedView()) mViewWR.get().showMsg("网络异常");
                    }

                    // Left empty because this screen shows no progress indicator.
                    @Override
                    public void onFinish() {
                    }
                });
    }
}
