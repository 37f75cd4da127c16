/*
 * Lists course link groups, each with an optional title and a nested vertical list of assembly
 * items built from the group's assembly list. Clicks on nested items are reported through
 * OnItemLiveClickListener with the group's position and the item's position inside it.
 */
package com.gl.srpb.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.bean.LiveAssemblyListBean;
import com.gl.srpb.ui.live.bean.LiveCourseDetailBean;

import java.util.List;

public class LiveCourseDetailAdapter extends BaseQuickAdapter<LiveCourseDetailBean.LinkListBean, BaseViewHolder> {
    /**
     * Receives nested item clicks; while it is null, those clicks are ignored.
     */
    private OnItemLiveClickListener itemLiveClickListener;
    public LiveCourseDetailAdapter(@Nullable List<LiveCourseDetailBean.LinkListBean> data) {
        super(R.layout.item_livecourse_detail, data);
    }
    public void addItemLiveClickListener(OnItemLiveClickListener itemLiveClickListener){
        this.itemLiveClickListener = itemLiveClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, LiveCourseDetailBean.LinkListBean moudle) {
       TextView tvTitle =  helper.getView(R.id.tv_title);
       RecyclerView recyclerView = helper.findView(R.id.recyclerView);
       // An empty or null link name hides the title and gives the nested list the single-item
       // background instead of the regular one.
       if (TextUtils.isEmpty(moudle.getLinkName())){
           tvTitle.setVisibility(View.GONE);
           recyclerView.setBackgroundResource(R.drawable.bg_livecourse_study_oneitem);
       }else{
           tvTitle.setVisibility(View.VISIBLE);
           recyclerView.setBackgroundResource(R.drawable.bg_livecourse_study);
       }
       helper.setText(R.id.tv_title,moudle.getLinkName());

        // Captured as final so the click listener below reports the group position the row had at
        // bind time.
        final int adapterPosition = helper.getAdapterPosition();
        // A new layout manager and nested adapter are created on every bind, replacing whatever
        // the recycled row held.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter<LiveAssemblyListBean, BaseViewHolder> adapter = new LiveCourseDetailItemAdapter(moudle.getAssemblyList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (itemLiveClickListener != null){
                    itemLiveClickListener.onItemClick(adapterPosition,position);
                }
            }
        });
    }
    /**
     * Callback for nested clicks, e.g. the third item in the second group arrives as
     * parentPosition 1 and position 2.
     */
    public interface OnItemLiveClickListener{
        void onItemClick(int parentPosition,int position);
    }
}
