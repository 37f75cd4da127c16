/*
 * Fetches notices for a scene and grade, hands them out as banners, and shows them one at a time
 * as picture dialogs under per-notice repeat rules kept through SpUtils. After init and the
 * setters, run subscribes to the request; a good response is appended to listNotice and mapped to
 * banners. handleDataBean pops the head into the instance fields and dispatches on alertType; each
 * rule either shows the dialog or recurses into handleDataBean. Each dialog outcome except a tap
 * with no link also calls handleDataBean, so the queue drains until empty and
 * DialogManager.dismissDialog runs. release cancels the request and drops the context.
 */
package com.gl.srpb.noticeDialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.gl.srpb.ui.JSWebViewActivity;
import com.gl.srpb.ui.dialogManager.DialogManager;

import app.mvp.BaseDialog;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeDialogManager {
    private Context context;
    private NoticeDialogInterface noticeDialogInterface;
    /**
     * Fields of the notice now being handled. handleDataBean overwrites them and the dialog
     * callbacks read them later, so call order inside those callbacks matters.
     */
    private String noticeId, noticeType, url, gradeId, id, posterId, imgUrl;
    private String daysApart, openDate;
    private boolean isShowNotice;
    private boolean haveCutOff;
    /**
     * Queue of pending notices: getNoticeData appends, and handleDataBean removes index 0.
     */
    public List<NoticeDataBean> listNotice = new ArrayList<>();
    /**
     * Used both as the key suffix and as the stored value; any non-empty value under noticeId +
     * CUT_OFF blocks that notice.
     */
    private static final String CUT_OFF = "cutOff";
    private BannerServiceObserver bannerServiceObserver;

    public interface NoticeDialogInterface {
        void handleClickDialog();
    }

    /**
     * @desc 弹框类型，1：仅弹1次，2:每天1次，3：每次都弹 4：每隔N天弹1次
     */
    private static final String ONLY_ONCE = "1";
    private static final String ONCE_DAY = "2";
    private static final String EVERY_TIME = "3";
    private static final String MORE_TIME = "4";
    private static final String ddType = "2";
    /**
     * Sent as the last argument of both service requests.
     */
    private static final String device = "5";


    public NoticeDialogManager setGradeId(String gradeId) {
        this.gradeId = gradeId;
        return this;
    }

    public NoticeDialogManager setSceneId(String id) {
        this.id = id;
        return this;
    }

    public NoticeDialogManager setContext(Context context) {
        this.context = context;
        return this;
    }


    /**
     * Callers chain setContext, setSceneId, setGradeId and setBannerServiceObserver before run,
     * because getNoticeData reads id and gradeId when it builds the request.
     */
    public static NoticeDialogManager init() {
        return new NoticeDialogManager();
    }

    /**
     * Only starts the request; no dialog appears until handleDataBean is called.
     */
    public void run() {
        getNoticeData();
    }

    public void setNoticeData(NoticeRuleBean.DataBean dataData) {

    }


    public NoticeDialogManager setBannerServiceObserver(BannerServiceObserver bannerServiceObserver) {
        this.bannerServiceObserver = bannerServiceObserver;
        return this;
    }

    private void getNoticeData() {

        // The request runs on the io scheduler and its callbacks on the main thread, so listNotice
        // and the observer are updated on the main thread.
        getServiceObservable(gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<NoticeRuleBean>() {
                    @Override
                    public void onStart(Disposable d) {
                        // Kept so release can cancel a request still in flight.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(NoticeRuleBean obj) {
                        if (obj == null) {
                            if (bannerServiceObserver != null) {
                                bannerServiceObserver.onFailure();
                            }
                            return;
                        }
                        // A nonzero code or a missing data list reports failure and leaves
                        // listNotice untouched. Data is appended, not replaced, so a second run
                        // adds to notices still queued.
                        if (obj.getCode() == 0 && obj.getData() != null) {
                            listNotice.addAll(obj.getData());
                            if (bannerServiceObserver != null) {
                                List<BannerDataBean> banners = new ArrayList<>();
                                for (NoticeDataBean notice : obj.getData()) {
                                    BannerDataBean banner = new BannerDataBean();
                                    banner.setDdId(notice.getDdId());
                                    banner.setDdImgUrl(notice.getDdImgUrl());
                                    banner.setPosterId(notice.getPosterId());
                                    banner.setUrl(notice.getUrl());
                                    banners.add(banner);
                                }
                                bannerServiceObserver.onSuccess(banners);
                            }
                        } else if (bannerServiceObserver != null) {
                            bannerServiceObserver.onFailure();
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError err) {
                        LogUtils.log("noticeD", err.code + "/" + err.message + "/" + err);
                        if (bannerServiceObserver != null) {
                            bannerServiceObserver.onFailure();
                        }
                    }


                    @Override
                    public void onFinish() {

                    }

                });
    }

    public Observable<NoticeRuleBean> getServiceObservable() {
        Observable<NoticeRuleBean> observable;
        observable = RetrofitClient.getInstance()
                .getApiService()
                .getRpDataByType(device);
        return observable;
    }

    public Observable<NoticeRuleBean> getServiceObservable(String gradeId) {
        Observable<NoticeRuleBean> observable;
        observable = RetrofitClient.getInstance()
                .getApiService()
                .getRpData(id, gradeId, device);
        return observable;
    }


    /**
     * With an empty queue it closes the dialog through DialogManager and stops, which ends every
     * recursive chain. Otherwise blockType "1" sets haveCutOff and the rule for alertType runs.
     */
    public void handleDataBean() {
        LogUtils.log("botice_data_h", listNotice.size() + "//");
        if (listNotice == null || listNotice.size() <= 0) {
            DialogManager.dismissDialog();
            return;
        }
        NoticeDataBean dataBean = listNotice.get(0);
        noticeType = dataBean.getAlertType();
        haveCutOff = "1".equals(dataBean.getBlockType());
        noticeId = dataBean.getDdId();
        imgUrl = dataBean.getDdImgUrl();
        url = dataBean.getUrl();
        posterId = dataBean.getPosterId();
        daysApart = dataBean.getDaysApart();
        openDate = dataBean.getOpenDate();
        // Removed before the rule runs, so a rule that recurses here moves to the next notice
        // instead of repeating this one.
        listNotice.remove(0);
        handleDialogRule();
    }

    private void showToast(String content) {
    }

    private void showNoticeDialog() {
        // After release the context is null, so nothing shows and the queue stops at this notice.
        if (context == null) return;
        try {
            NoticeDialogFragment.newInstance("", imgUrl, new BaseDialog.DualButtonListener() {
                @Override
                public void OnLeftClicked(BaseDialog dialog) {
                    LogUtils.log("noticeM", url + "");
                    // With no link the tap does nothing and the dialog stays open.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // handleDialogClick has to run before handleDataBean, which overwrites url,
                    // posterId, noticeId and noticeType with the next notice.
                    handleDialogClick();
                    handleDataBean();
                    if (noticeDialogInterface != null) {
                        noticeDialogInterface.handleClickDialog();
                    }
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                }

                @Override
                public void OnRightClicked(BaseDialog dialog, String editText) {
                    // The fragment has already dismissed itself, so only the next notice is
                    // handled.
                    handleDataBean();
                }
            }).setImgLoadInterface(new NoticeDialogFragment.ImgLoadInterface() {
                @Override
                public void loadError() {
                    // Undoes the show record stored just before showing, so this notice can appear
                    // on a later pass, then moves on.
                    handleDialogImgloadError();
                    handleDataBean();
                }
            }).setCanCancel(true).show((FragmentActivity) context, "NoticeDialogManager");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


      /*noticeType //弹窗类型 1仅被弹一次，2每天一次，3每次都弹
        haveCutOff //是否有阻断 false:没有阻断，true：有阻断
        noticeId  //弹窗id
        url     //点击弹窗链接
        imgUrl    //弹窗URL
       */

    private void handleDialogRule() {
        LogUtils.log("botice_data", "handleDialogRule  noticeType = " + noticeType);
        // A null or unknown alertType skips the notice. For example, a queue with types "9" then
        // "1" skips the first notice and applies the show-once rule to the second.
        switch (noticeType == null ? "" : noticeType) {
            case ONLY_ONCE:
                handleOnlyOnce();
                break;
            case ONCE_DAY:
                handleOnceADay();
                break;
            case EVERY_TIME:
                handleEveryTime();
                break;
            case MORE_TIME:
                handlefewTime();
                break;
            default:
                handleDataBean();
                break;
        }

    }

    private void handleDialogClick() {
        // Opens the link for each type, but records cut-off only when blockType was "1".
        // noticeType is one of the four known values here, because only those branches reach
        // showNoticeDialog.
        context.startActivity(new Intent(context, JSWebViewActivity.class).putExtra("url", url).putExtra("posterId", posterId));
        if (!haveCutOff) return;
        switch (noticeType) {
            case ONLY_ONCE:
                handleOnlyOnceClick();
                break;
            case ONCE_DAY:
                handleOnceADayClick();
                break;
            case EVERY_TIME:
                handleEveryTimeClick();
                break;
            case MORE_TIME:
                handlefewTimeClick();
                break;
            default:
                break;
        }
    }

    /**
     * Resets what the show path stored: the show-once marker goes back to empty, and the
     * last-shown times go to -1, which the daily and every-N-days rules read as never shown. The
     * every-time rule stores nothing, so it needs no reset.
     */
    private void handleDialogImgloadError() {
        switch (noticeType) {
            case ONLY_ONCE:
                SpUtils.putString(context, noticeId, "");
                break;
            case ONCE_DAY:
                SpUtils.putLong(context, noticeId + "onceDayTime", -1);
                break;
            case MORE_TIME:
                SpUtils.putLong(context, noticeId + "fewDayTime", -1);
                break;
            default:
                break;
        }
    }

    //仅弹一次
    private static final String ONLYONCE_TEST = "【仅弹一次】：";
    private static final String HAVEDSHOW_TEST = "已经弹过";

    /**
     * Marks the notice before showing it, so later passes skip it unless an image load error
     * clears the marker. A stored null or empty value means not yet shown.
     */
    private void handleOnlyOnce() {
        String judge = SpUtils.getString(context, noticeId);//仅弹一次的弹框id，没有阻断
        boolean judge1 = judge == null || "".equals(judge);
        if (judge1) {
            SpUtils.putString(context, noticeId, "onlyOnce");
            showNoticeDialog();
        } else {
            showToast(ONLYONCE_TEST + HAVEDSHOW_TEST);
            handleDataBean();
        }
    }

    /**
     * Nothing to record, because the marker was already set when the dialog opened.
     */
    private void handleOnlyOnceClick() {
    }

    //每天1次
    private static final String ONCEDAY_TEST = "【每天一次】：";
    private static final String CUTOFF_TEST = "被阻断";

    /**
     * A cut-off stored by an earlier link tap skips the notice on every later pass; otherwise the
     * daily check decides.
     */
    private void handleOnceADay() {
        if (haveCutOff) {
            String cutOffStr = SpUtils.getString(context, noticeId + CUT_OFF);
            boolean cutOff = cutOffStr == null || "".equals(cutOffStr);
            if (!cutOff) {
                showToast(ONCEDAY_TEST + CUTOFF_TEST);
                handleDataBean();
            } else {
                todayIsShowOnceADay();
            }
        } else {
            todayIsShowOnceADay();
        }
    }

    /**
     * Shows when the stored time is -1 or today's formatted date sorts after the stored one, then
     * stores the current time. Example: if the stored time formats to the same string as now,
     * compareDay is 0 and the notice is skipped.
     */
    private void todayIsShowOnceADay() {
        long time = SpUtils.getLong(context, noticeId + "onceDayTime");
        boolean isToday = time == -1 || compareDay(time) > 0;
        if (!isToday) {
            showToast(ONCEDAY_TEST + HAVEDSHOW_TEST);
            handleDataBean();
        } else {
            SpUtils.putLong(context, noticeId + "onceDayTime", System.currentTimeMillis());
            showNoticeDialog();
        }
    }

    private void handleOnceADayClick() {
        SpUtils.putString(context, noticeId + CUT_OFF, CUT_OFF);
    }

    //每次弹
    private static final String EVRYTIME_TEST = "【每次都弹】：";

    private void handleEveryTime() {
        if (haveCutOff) {//有阻断
            String cutOffStr = SpUtils.getString(context, noticeId + CUT_OFF);
            boolean cutOff = cutOffStr == null || "".equals(cutOffStr);
            if (!cutOff) {
                showToast(EVRYTIME_TEST + CUTOFF_TEST);
                handleDataBean();
            } else {
                showNoticeDialog();
            }
        } else {//没阻断
            showNoticeDialog();
        }
    }

    private void handleEveryTimeClick() {
        SpUtils.putString(context, noticeId + CUT_OFF, CUT_OFF);
    }

    //N天弹一次
    private static final String MORETIME_TEST = "【每隔N天弹一次】：";

    private void handlefewTime() {
        if (haveCutOff) {
            String cutOffStr = SpUtils.getString(context, noticeId + CUT_OFF);
            boolean cutOff = cutOffStr == null || "".equals(cutOffStr);
            if (!cutOff) {
                showToast(MORETIME_TEST + CUTOFF_TEST);
                handleDataBean();
            } else {
                showfewDay();
            }
        } else {
            showfewDay();
        }
    }

    private void handlefewTimeClick() {
        SpUtils.putString(context, noticeId + CUT_OFF, CUT_OFF);
    }

    /**
     * daySpeed is the cycle length: daysApart "2" gives 3, and empty or "0" gives 1. With no
     * stored time (-1 or 0), counting starts at openDate: the notice shows when today is not
     * before openDate and the day count since openDate divides by daySpeed. Otherwise counting
     * starts at the last show: with daySpeed 3, counts 3 and 6 show, counts 1, 2 and 4 skip, and 0
     * never shows.
     */
    private void showfewDay() {
        int daySpeed = 1;
        if (!TextUtils.isEmpty(daysApart) && !daysApart.equals("0")) {
            daySpeed = Integer.parseInt(daysApart) + 1;
        }
        long time = SpUtils.getLong(context, noticeId + "fewDayTime");
        if (time == -1 || time == 0) {
            if (compareDay(openDate) >= 0 && compareDayCount(openDate) % daySpeed == 0) {
                SpUtils.putLong(context, noticeId + "fewDayTime", System.currentTimeMillis());
                showNoticeDialog();
            } else {
                handleDataBean();
            }
        } else {
            //判断时间差
            boolean isShow = compareDayCount(time) > 0 && compareDayCount(time) % daySpeed == 0;//判断是否弹
            if (isShow) {
                SpUtils.putLong(context, noticeId + "fewDayTime", System.currentTimeMillis());
                showNoticeDialog();
            } else {
                showToast(MORETIME_TEST + HAVEDSHOW_TEST);
                handleDataBean();
            }
        }

    }

    /**
     * Compares as text, so the sign orders days correctly only when both strings share
     * TimeUtils.formatDate's fixed layout; a positive result means today sorts later.
     */
    public static int compareDay(String date) {
        String currentDay = TimeUtils.formatDate(System.currentTimeMillis());
        return currentDay.compareTo(date);
    }

    /**
     * Same comparison for a stored millisecond time, formatted first.
     */
    private int compareDay(long time) {
        String date = TimeUtils.formatDate(time);//账号上一次弹窗的时间
        String currentDay = TimeUtils.formatDate(System.currentTimeMillis());//当前时间
        return currentDay.compareTo(date);
    }

    /**
     * Parses both days with yyyy-MM-dd and returns TimeUtils.daysBetween for them. On a
     * ParseException the error is printed and 0 is returned.
     */
    public static int compareDayCount(String date) {
        int count = 0;
        String currentDay = TimeUtils.formatDate(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(date);
            Date d2 = sdf.parse(currentDay);//当前时间一条时间线
            count = TimeUtils.daysBetween(d1, d2);//求解时间间隔天数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Same as above, starting from a millisecond time formatted with TimeUtils.formatDate.
     */
    public static int compareDayCount(long time) {
        String date = TimeUtils.formatDate(time);//账号上一次弹窗的时间
        String currentDay = TimeUtils.formatDate(System.currentTimeMillis());//当前时间
        int count = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = sdf.parse(date);//账号上一次弹窗的时间一条时间线
            Date d2 = sdf.parse(currentDay);//当前时间一条时间线
            count = TimeUtils.daysBetween(d1, d2);//求解时间间隔天数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return count;
    }


    //CompositeDisposable
    private CompositeDisposable compositeDisposable;

    /**
     * Each instance starts with its own CompositeDisposable to hold the request subscription.
     */
    public NoticeDialogManager() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    /**
     * Cancels any pending request and drops the context, so the manager stops holding the
     * activity. After this, showNoticeDialog shows nothing.
     */
    public void release() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        if (context != null) {
            context = null;
        }
    }


    /**
     * The callback fires after a link tap, once the next notice has already been handled.
     */
    public void setNoticeDialogInterface(NoticeDialogInterface noticeDialogInterface) {
        this.noticeDialogInterface = noticeDialogInterface;
    }

}
