/*
 * Shows a vertical list of playback courses and opens a replay screen when one is tapped.
 * getDateForService asks the presenter for the list, and homeData fills mPlaybackList and the
 * adapter, or shows an empty placeholder when nothing comes back. A tap on a row, or on its state
 * or detail view, first checks the network and the login. It then stores currentPosition and
 * requests a playback token. liveBackTokenData reads that same position to build the launch
 * intent. The listeners and homeData rely on initViews having already created the adapter and the
 * empty view.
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.activity.LiveBackRomeActivity;
import com.gl.srpb.ui.live.adapter.CourseLivedAdapter;
import com.gl.srpb.ui.live.bean.LiveContentListBean;
import com.gl.srpb.ui.live.bean.LiveCourseDetailBean;
import com.gl.srpb.ui.live.bean.LiveSignBean;
import com.gl.srpb.ui.live.presenter.LivePresenter;
import com.gl.srpb.ui.live.view.LiveView;
import com.gl.srpb.ui.login.LoginActivity;
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager;

import androidx.annotation.Nullable;

import app.mvp.BaseMvpFragment;
import app.util.SpUtils;
import app.util.BitmapUtils;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class LiveEndCourseFragment extends BaseMvpFragment<LivePresenter> implements LiveView{

    @BindView(R.id.rcy_live_course)
    public RecyclerView recyclerView;

    /**
     * Rows shown by the adapter; click positions index into this list, so it must stay in step
     * with what the adapter displays.
     */
    private List<LiveContentListBean.ListBean> mPlaybackList =new ArrayList<>();
    private CourseLivedAdapter rcyLivedAdapter;
    private RelativeLayout  emptyView;
    private ImageView iv_black_ii;
    private String courseTitle;
    private Context context;
    /**
     * Row tapped most recently, written just before the token request and read when the token
     * arrives, so a newer tap replaces an older pending one.
     */
    private int currentPosition=0;
    @Override
    public void getDateForService() {
        super.getDateForService();
        // Requests the course list with the fixed argument "2"; the response is delivered to
        // homeData.
        mPresenter.getHomeNewData(context,"2");
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here so the listeners and homeData can use it later; it stays null until this
        // view has been created.
        context=getActivity();
        // Inflated with no parent, so the layout params of the layout's root are not resolved
        // against a container.
        return inflater.inflate(R.layout.fragment_live,null);
    }

    @Override
    public void liveBackTokenData(String s) {
        // A null or empty token only shows a message and launches nothing.
        if (TextUtils.isEmpty(s)){
            showToast("播放token为空，请联系开发人员或重试");
        }else {
            Intent intent = new Intent(getActivity(), LiveBackRomeActivity.class);
            // Uses the row stored at tap time, e.g. a tap on row 2 followed by its token opens
            // mPlaybackList.get(2) with its room id trimmed.
            intent.putExtra("classId", mPlaybackList.get(currentPosition).getRoomId().trim());
            intent.putExtra("token",s);
            intent.putExtra("sessionId","");
            intent.putExtra("title", mPlaybackList.get(currentPosition).getTitle());
            startActivity(intent);
        }
    }

    @Override
    public void liveSignData(LiveSignBean liveSignBean) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public void liveCourseDetailData(LiveCourseDetailBean liveCourseDetailBean) {

    }

    @Override
    public void bindViews(android.view.View view) {

    }

    @Override
    public void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutTryCManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Inflated once and reused; the adapter shows it only after a load returns no rows.
        emptyView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ui_empty_view_live, null);
        iv_black_ii = emptyView.findViewById(R.id.iv_black_ii);
        // Starts with no data; rows arrive in homeData.
        rcyLivedAdapter = new CourseLivedAdapter(null);
        recyclerView.setAdapter(rcyLivedAdapter);
    }

    @Override
    public void initListeners() {
        rcyLivedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked before the login test, so with no connection the user is never sent to
                // the login screen.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast("网络异常，请检查您的网络设置");
                    return;
                }
                // Without a stored registration number the user must log in first
                if (TextUtils.isEmpty(SpUtils.getString(context, "KEY_REG_NUMBER"))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Stored before the asynchronous token request so that liveBackTokenData can find
                // the tapped row.
                currentPosition=position;
                mPresenter.getLiveBackToken(mPlaybackList.get(position).getRoomId());
            }
        });

        // Taps on the state or detail views go through the same network, login and token steps as
        // a tap on the whole row.
        rcyLivedAdapter.addChildClickViewIds(R.id.tv_course_state, R.id.tv_course_detail);
        rcyLivedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast("网络异常，请检查您的网络设置");
                    return;
                }
                if (TextUtils.isEmpty(SpUtils.getString(context, "KEY_REG_NUMBER"))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                currentPosition=position;
                mPresenter.getLiveBackToken(mPlaybackList.get(position).getRoomId());
            }
        });
    }

    @Override
    public void showMsg(String s) {

    }

    @Override
    public void onClick(android.view.View v) {

    }

    @Override
    public void returnMsg(String s, String extra) {

    }

    @Override
    public void homeData(LiveContentListBean liveContentListBean) {
        // Cleared first so that a repeated load replaces the rows instead of appending to them.
        mPlaybackList.clear();
        // For example, three returned rows are copied in and shown, while a null or empty list
        // takes the placeholder branch instead.
        if (liveContentListBean.getList() != null && liveContentListBean.getList().size() > 0) {
            mPlaybackList.addAll(liveContentListBean.getList());
            rcyLivedAdapter.setNewData(mPlaybackList);
            rcyLivedAdapter.notifyDataSetChanged();
        } else {
            // The placeholder image is set only here, when there are no rows to show.
            iv_black_ii.setImageBitmap(BitmapUtils.getBitmap(context, R.mipmap.ic_ydzbkzy_kzt));
            rcyLivedAdapter.setEmptyView(emptyView);
            rcyLivedAdapter.notifyDataSetChanged();
        }
    }
}
