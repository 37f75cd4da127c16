/*
 * Shows a vertical list of live courses and, when the user taps a course row or its detail button,
 * fetches a room signature and enters the live room. getDateForService asks LivePresenter for the
 * list. homeData fills mPlayLiveList, which backs the adapter, or shows an empty view when the
 * list is empty. A tap first passes a network check and a login check, then is rejected if the
 * item's live status is "1". Otherwise it records the index in currentPosition and requests a
 * signature, and liveSignData later reads currentPosition to find the room id, so the two sides of
 * that asynchronous call share the field.
 */
package com.gl.srpb.ui.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.adapter.CourseLivingAdapter;
import com.gl.srpb.ui.live.bean.LiveContentListBean;
import com.gl.srpb.ui.live.bean.LiveCourseDetailBean;
import com.gl.srpb.ui.live.bean.LiveSignBean;
import com.gl.srpb.ui.live.presenter.LivePresenter;
import com.gl.srpb.ui.live.view.LiveView;
import com.gl.srpb.ui.login.LoginActivity;
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager;

import androidx.annotation.Nullable;

import app.mvp.BaseMvpFragment;
import app.util.BitmapUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class LiveingCourseFragment extends BaseMvpFragment<LivePresenter> implements LiveView {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    private RelativeLayout emptyView;
    private CourseLivingAdapter rcyLivingAdapter;
    /**
     * Backing list for the adapter, handed to it through setNewData and cleared and refilled on
     * every homeData; the positions reported by both click listeners index into this list.
     */
    private List<LiveContentListBean.ListBean> mPlayLiveList = new ArrayList<>();
    /**
     * Assigned from getActivity in onCreateCustomerView; initViews and the listeners use it, so
     * they rely on that method having run first.
     */
    private Context context;
    private ImageView iv_black_ii;
    /**
     * Index of the last tapped item that passed every check; liveSignData reads it when the
     * signature arrives, and it stays 0 until the first such tap.
     */
    private int currentPosition = 0;

    @Override
    public void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutTryCManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // Inflated once with no parent and kept, so the same empty view is reattached each time
        // homeData receives an empty list.
        emptyView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ui_empty_view_live, null);
        iv_black_ii = (ImageView) emptyView.findViewById(R.id.iv_black_ii);
        // The adapter starts with no data; rows appear only after homeData supplies the list.
        rcyLivingAdapter = new CourseLivingAdapter(null);
        recyclerView.setAdapter(rcyLivingAdapter);
    }

    @Override
    public void initListeners() {
        rcyLivingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both listeners run the same gate: without a network connection nothing is
                // requested and only a toast is shown.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
                    return;
                }
                // An empty stored registration number counts as not logged in, so the login screen
                // opens instead of the room request.
                if (TextUtils.isEmpty(SpUtils.getString(context, "KEY_REG_NUMBER"))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                LogUtils.e("dddddssssss", mPlayLiveList.get(position).getLiveStatus());
                // Items whose live status is "1" cannot be entered; the user gets a toast and no
                // signature is requested.
                if ("1".equals(mPlayLiveList.get(position).getLiveStatus())) {
                    showToast("\u76f4\u64ad\u672a\u5f00\u59cb");
                    return;
                }
                // The position is saved before the request because the signature response carries
                // no index, and liveSignData needs it to find the room id.
                currentPosition = position;
                mPresenter.getLiveSign(context, mPlayLiveList.get(position).getRoomId());//获取签名
            }
        });
        // Registering this child view id makes taps on it go to the child listener below rather
        // than the item listener.
        rcyLivingAdapter.addChildClickViewIds(R.id.tv_course_detail);
        rcyLivingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
                    return;
                }
                if (TextUtils.isEmpty(SpUtils.getString(context, "KEY_REG_NUMBER"))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // The child handler enters the room only when the position falls inside the
                // current list; for a list of 3 items, position 3 does nothing.
                if (mPlayLiveList != null && mPlayLiveList.size() > position) {
                    LogUtils.e("dddddssssss", mPlayLiveList.get(position).getLiveStatus());
                    if ("1".equals(mPlayLiveList.get(position).getLiveStatus())) {
                        showToast("\u76f4\u64ad\u672a\u5f00\u59cb");
                        return;
                    }
                    currentPosition = position;
                    mPresenter.getLiveSign(context, mPlayLiveList.get(position).getRoomId());//获取签名
                }
            }
        });
    }

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_live, null);
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void getDateForService() {
        super.getDateForService();
        // Passes "1" as the number argument of the course-list request; the result comes back
        // through homeData.
        mPresenter.getHomeNewData(context, "1");//直播课列表
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void homeData(LiveContentListBean data) {//课程列表
        // Clearing before the branch ensures that an empty or null response also removes the
        // courses shown before.
        mPlayLiveList.clear();
        if (data.getList() != null && data.getList().size() > 0) {
            mPlayLiveList.addAll(data.getList());
            rcyLivingAdapter.setNewData(mPlayLiveList);
            rcyLivingAdapter.notifyDataSetChanged();
        } else {
            // Empty branch: sets the placeholder image inside the cached empty view, then lets the
            // adapter show that view in place of rows.
            iv_black_ii.setImageBitmap(BitmapUtils.readBitmap(context, R.mipmap.ic_ydzbkzy_kzt));
            rcyLivingAdapter.setEmptyView(emptyView);
            rcyLivingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void liveCourseDetailData(LiveCourseDetailBean data) {

    }

    @Override
    public void liveSignData(LiveSignBean data) {//签名
        // The room id comes from the item saved in currentPosition; for example, a tap on position
        // 2 stores 2, and when the signature returns the room id of the third item is used.
        // Long.parseLong below requires this id to be a numeric string.
        String roomid = mPlayLiveList.get(currentPosition).getRoomId();
        LPUserModel userModel = new LPUserModel();
        userModel.name = data.getUser_name();
        // The user number is taken from Applications.regNumber, while the name and avatar come
        // from the signature response.
        userModel.number = Applications.regNumber;
        userModel.avatar = data.getUser_avatar();
        userModel.type = LPConstants.LPUserType.Student;
        // Combines the numeric room id, the student user model and the server-issued signature,
        // then hands them to the live SDK to open the room screen.
        LPSignEnterRoomModel loginModel = new LPSignEnterRoomModel(Long.parseLong(roomid), userModel, data.getSign());
        LiveSDKWithUI.enterRoom(context, loginModel);
    }

    @Override
    public void liveBackTokenData(String data) {
    }


    @Override
    public void returnDisposable(Disposable d) {

    }

    @Override
    public void returnMsg(String code, String msg) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
