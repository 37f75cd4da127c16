/*
 * Shows the user's achievement member list and opens a detail screen for a tapped item. The host
 * pushes the list in through setData and the certification flag through setIsTrueName. A tap
 * either asks the host, through AchieveShowPopInterface, to show its real-name prompt, or launches
 * AchievementDeatilActivity with the item's id, URLs and prize flag. setJumpToActivity opens the
 * same screen for a given position without the prompt check. While this fragment is registered on
 * the default EventBus, MessageEvents either replace one item's stored prize URL or clear the
 * flag.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.AchievementBean;
import com.gl.srpb.ui.bean.MessageEvent;
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager;
import com.gl.srpb.ui.recymanager.SpaceItemVerticalDecoration;
import com.gl.srpb.ui.userInfo.AchievementDeatilActivity;
import com.gl.srpb.ui.userInfo.adapter.AchievementListAdapter;

import app.mvp.BaseFragment;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AchievementFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;
    @BindView(R.id.iv_black)
    public ImageView ivBlack;

    /**
     * Refers to the list passed to setData, not a copy. Positions from clicks, events and
     * setJumpToActivity all index into it, so each must be below its size.
     */
    private List<AchievementBean.DataBean.MemberListBean> lists = new ArrayList<>();
    /**
     * Replaced by every non-empty setData call and null until the first one.
     */
    private AchievementListAdapter adapter;
    private AchieveShowPopInterface pooInterface; // 查看真实名字

    //  是否认证
    private boolean haveTrueName = false;
    //  传给详情页的认证状态："0" 已认证，"1" 未认证
    private String imgStatus;


    /**
     * Used by both launch paths; onActivityResult does not look at it.
     */
    public static final int OPEN_ACHIEVEMENT_DETAIL_REQUEST_CODE = 1001; // 打开详情请求码


    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_achievement, null);
    }

    @Override
    public void bindViews(View view) {
        // 使用排布方式
        LinearLayoutManager manager = new LinearLayoutTryCManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        // 添加下划线
        swipeTarget.addItemDecoration(new SpaceItemVerticalDecoration(12));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        // Registers this fragment for onDataSynEvent, and the unregister in onDestroy balances it.
        // EventBus throws if the same instance is registered twice without an unregister in
        // between.
        EventBus.getDefault().register(this);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results stop here; an OK result is only logged, and the list is not reloaded.
        if (resultCode != Activity.RESULT_OK) return;

        LogUtils.e("dddddd", "" + requestCode + "///" + resultCode + "//" + intent);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement AchieveShowPopInterface, otherwise this cast throws
        // ClassCastException on attach.
        pooInterface = (AchieveShowPopInterface) activity;
    }

    public void setData(List<AchievementBean.DataBean.MemberListBean> memberList) {

        // Any exception here is printed and swallowed. A call made while the views are unbound
        // therefore fails at setVisibility and leaves the old list and adapter in place.
        try {
            // Null or empty input only shows the empty-state image; the previous list and adapter
            // stay as they were.
            if (memberList != null && memberList.size() > 0) {
                ivBlack.setVisibility(View.GONE);
                this.lists = memberList;
                // Each call installs a new adapter and a new click listener on the RecyclerView.
                adapter = new AchievementListAdapter(this.lists);
                swipeTarget.setAdapter(adapter);
                // 设置item的点击事件
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        LogUtils.e("dddddd", "" + AchievementFragment.this.haveTrueName + "///");
                        // The host sets this while the user has no real name: it is asked for first, and the
                        // certificate opens once it is saved (setJumpToActivity).
                        if (haveTrueName) {
                            pooInterface.showTruenamePop(position);
                            return;
                        }
                        // 先判断有无绑定身份证
                        if (!haveTrueName) { // 已认证
                            // The true case has already returned above, so this branch always runs
                            // here and the detail screen always gets "0" from this path.
                            imgStatus = "0";
                        } else {
                            // 直接显示未认证的样式
                            imgStatus = "1";
                        }

                        // The four values are read fresh from the current list at click time, so a
                        // prize URL replaced by onDataSynEvent is the one passed on.
                        String achievementMemberId = AchievementFragment.this.lists.get(position).getAchievementMemberId();
                        String achievementUrl = AchievementFragment.this.lists.get(position).getAchievementUrl();
                        String getPrizeUrl = AchievementFragment.this.lists.get(position).getGetPrizeUrl();
                        String getIsPrize = AchievementFragment.this.lists.get(position).getIsPrize();

                        // Every extra except position is a string; the "" + value form turns a
                        // null URL or prize flag into the text "null".
                        startActivityForResult(new Intent(AchievementFragment.this.getActivity(), AchievementDeatilActivity.class)
                                        .putExtra("achievementMemberId", achievementMemberId)
                                        .putExtra("achievementUrl", "" + achievementUrl)
                                        .putExtra("getPrizeUrl", "" + getPrizeUrl)
                                        .putExtra("getIsPrize", "" + getIsPrize)
                                        .putExtra("imgStatus", imgStatus)
                                        .putExtra("position", position)
                                , OPEN_ACHIEVEMENT_DETAIL_REQUEST_CODE);
                    }
                });

            } else {
                ivBlack.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread, so the list and the adapter are only touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MessageEvent event) {
        String message = event.getMessage();

        LogUtils.e("ddddddddddddd", message + "//- | -");

        // Posted by the prize page with the list position and the new prize URL carried in the
        // share-image field. The stored URL at that position is replaced and the whole list is
        // redrawn.
        if (message.equals("AchievePrizeNoticeRefreshUrl")) {
            int pos = event.getPos();
            String imgUrl = event.getShareImg();
            lists.get(pos).setGetPrizeUrl(imgUrl);
            adapter.notifyDataSetChanged();

        } else if (message.equals("changeNameSuccess")) {
            // After a successful name change the flag is cleared, so the next tap skips the prompt
            // and opens the detail screen directly.
            this.haveTrueName = false;
        }
    }

    // 设置是否认证
    public void setIsTrueName(boolean haveTrue) {
        // A value of true sends later taps to the host's real-name prompt instead of the detail
        // screen.
        this.haveTrueName = haveTrue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in getIntentDate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Implemented by the host activity, which receives the tapped list position so the prompt can
     * act on that item.
     */
    public interface AchieveShowPopInterface {
        void showTruenamePop(int position);
    }

    /**
     * Opens the detail screen for the given position with no flag check and no imgStatus extra.
     * The position must index into the current list.
     */
    public void setJumpToActivity(int position) {
        String achievementMemberId = lists.get(position).getAchievementMemberId();
        String achievementUrl = lists.get(position).getAchievementUrl();
        String getPrizeUrl = lists.get(position).getGetPrizeUrl();
        String getIsPrize = lists.get(position).getIsPrize();

        startActivityForResult(new Intent(AchievementFragment.this.getActivity(), AchievementDeatilActivity.class)
                        .putExtra("achievementMemberId", achievementMemberId)
                        .putExtra("achievementUrl", "" + achievementUrl)
                        .putExtra("getPrizeUrl", "" + getPrizeUrl)
                        .putExtra("getIsPrize", "" + getIsPrize)
                        .putExtra("position", position)
                , OPEN_ACHIEVEMENT_DETAIL_REQUEST_CODE);
    }
}
