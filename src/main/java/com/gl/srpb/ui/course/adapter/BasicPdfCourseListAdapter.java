/*
 * Binds lessons to the same row layout that BasicCourseListAdapter uses. Each row shows the lesson
 * name in tvTitle, a status label when lessonStatus is 2 and, when the lesson has entries, a
 * nested BasicCourseItemAdapter list. A tap on a nested entry, accepted at most once per second
 * across the whole list, posts an EventMessage with code 4003 that carries the lesson row's
 * position, then logs the entry.
 */
package com.gl.srpb.ui.course.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.EventMessage;
import com.gl.srpb.ui.bean.LessionDataBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasicPdfCourseListAdapter extends BaseQuickAdapter<LessionDataBean, BaseViewHolder> {

    /**
     * Shared by all rows; a nested tap within 1000 ms of the last accepted one is dropped.
     */
    private long lastClick;
    private String specificationId;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private OnItemClickListener listener;

    public BasicPdfCourseListAdapter(@Nullable List<LessionDataBean> data, String id) {
        super(R.layout.item_basic_course, data);
        this.specificationId = id;
    }

    private String linkId;

    @Override
    public void convert(@NotNull BaseViewHolder helper, LessionDataBean item) {
        TextView tvStudyType = helper.findView(R.id.tvStudyType);
        // Captured by the nested click handler and sent in the event, so it is the lesson's
        // position at bind time.
        int position = helper.getAdapterPosition();

        helper.setText(R.id.tvTitle, item.chapterName);
        if (2 == item.lessonStatus) {
            tvStudyType.setVisibility(View.VISIBLE);
        } else {
            tvStudyType.setVisibility(View.GONE);
        }
        RecyclerView rvCourseItems = helper.findView(R.id.rvCourseItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseItems.setLayoutManager(layoutManager);

        // Without entries the nested list is hidden and gets no new adapter or click handler.
        BaseQuickAdapter adapter = null;
        List<LessionDataBean.LinkListBean> assemblyList = null;
        if (null != item.list && item.list.size() > 0) {
            rvCourseItems.setVisibility(View.VISIBLE);
            linkId = item.list.get(0).chapterId + "";
            assemblyList = item.list;
            adapter = new BasicCourseItemAdapter(assemblyList);
            rvCourseItems.setAdapter(adapter);
        } else {
            rvCourseItems.setVisibility(View.GONE);
        }
        if (null != adapter) {
            List<LessionDataBean.LinkListBean> finalAssemblyList = assemblyList;
            adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter1, @NonNull View view, int position1) -> {
                if (null != finalAssemblyList && finalAssemblyList.size() > 0) {
                    if (System.currentTimeMillis() - lastClick <= 1000) {
                        return;
                    }
                    lastClick = System.currentTimeMillis();
                    // The event carries the lesson row's position and not the entry index
                    // position1; the entry index is only logged.
                    EventBus.getDefault().post(new EventMessage(4003, null, position));
                    LessionDataBean.LinkListBean linkListBean = finalAssemblyList.get(position1);
                    boolean last = position1 == finalAssemblyList.size() - 1;
                    LogUtils.e("ddddddddd", position + "//" + position1 + "//" + last + "//" +
                            linkListBean.chapterType + "//" + linkListBean.chapterId);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void itemExcand(String linkId, int position);

        void itemStudyClick(String lveled, String lock);
    }
}
