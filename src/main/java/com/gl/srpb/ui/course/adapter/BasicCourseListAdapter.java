/*
 * Binds each lesson (LessionDataBean) to a row holding its name, a status label and a nested
 * vertical list of its link entries, which is rebuilt with BasicCourseItemAdapter on every bind.
 * Taps on the lesson name or the finish icon report the row position through itemExcand. Taps on a
 * nested entry are throttled and post an EventMessage. Depending on the entry's resourceType, they
 * then open the video screen, pass the entry to itemStudyClick, or open the document screen. The
 * courseId given to the constructor is passed to every screen that opens.
 */
package com.gl.srpb.ui.course.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.EventMessage;
import com.gl.srpb.ui.bean.LessionDataBean;
import com.gl.srpb.ui.bean.VideoResouceListBean;
import com.gl.srpb.ui.course.activity.BasicCoursePdfViewDetailActivity;
import com.gl.srpb.ui.course.activity.BasicCourseVideoDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasicCourseListAdapter extends BaseQuickAdapter<LessionDataBean, BaseViewHolder> {

    private String courseId;
    /**
     * Time of the last accepted nested tap. It is shared by all rows, so a tap within 1000 ms of
     * any earlier accepted tap in the list is dropped.
     */
    private long lastClick;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; while it is null, header taps and taps on resourceType 2 entries do nothing.
     */
    private OnItemClickListener listener;

    public BasicCourseListAdapter(@Nullable List<LessionDataBean> data, String id) {
        super(R.layout.item_basic_course, data);
        this.courseId = id;
    }

    private String linkId;
    @Override
    public void convert(@NotNull BaseViewHolder helper, LessionDataBean item) {
        TextView tvStudyType = helper.findView(R.id.tvStudyType);
        ImageView ivFinish = helper.findView(R.id.ivFinish);
        View lineBottom = helper.findView(R.id.lineBottom);
        TextView tvCount = helper.findView(R.id.tvCount);
        // Read at bind time and captured by the click handlers below, so the handlers use the
        // position the row had when it was bound.
        int position = helper.getAdapterPosition();

        if (position == getData().size()) {
            lineBottom.setVisibility(View.INVISIBLE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }

        // The name and the finish icon make the same itemExcand call, with an empty id and this
        // row's position.
        tvCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.itemExcand("", position);
                }
            }
        });
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.itemExcand("", position);
                }
            }
        });
        LinearLayout llMid = helper.findView(R.id.llMid);
        helper.setText(R.id.tvCount, item.chapterName);
        // A lessonStatus of 2 shows the status label; any other value hides it.
        if (2 == item.lessonStatus) {
            tvStudyType.setVisibility(View.VISIBLE);
        } else {
            tvStudyType.setVisibility(View.GONE);
        }

        // A new layout manager, and a new nested adapter when there are entries, are set on every
        // bind, so the nested list shows this row's entries and not those of a recycled row.
        RecyclerView rvCourseItems = helper.findView(R.id.rvCourseItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseItems.setLayoutManager(layoutManager);

        BaseQuickAdapter adapter = null;
        List<LessionDataBean.LinkListBean> assemblyList = null;
        // With entries, the middle section shows and the finish icon hides. With a null or empty
        // list it is the reverse, and no nested adapter or click handler is set.
        if (null != item.list && item.list.size() > 0) {
            llMid.setVisibility(View.VISIBLE);
            ivFinish.setVisibility(View.GONE);
            linkId = item.list.get(0).chapterId + "";
            assemblyList = item.list;
            adapter = new BasicCourseItemAdapter(assemblyList);
            rvCourseItems.setAdapter(adapter);
        } else {
            llMid.setVisibility(View.GONE);
            ivFinish.setVisibility(View.VISIBLE);
        }
        if (null != adapter) {
            List<LessionDataBean.LinkListBean> finalAssemblyList = assemblyList;
            // position1 is the index within this lesson's entries, while position is the lesson
            // row's position.
            adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter1, @NonNull View view, int position1) -> {
                if (null != finalAssemblyList && finalAssemblyList.size() > 0) {
                    // Example: a tap at 10,500 ms after one accepted at 10,000 ms is ignored, and
                    // so is one at 11,000 ms; a tap at 11,001 ms passes.
                    if (System.currentTimeMillis() - lastClick <= 1000) {
                        return;
                    }
                    lastClick = System.currentTimeMillis();
                    // As in BasicPdfCourseListAdapter: the screen takes this chapter as the one being studied.
                    EventBus.getDefault().post(new EventMessage(4003, null, position));
                    LessionDataBean.LinkListBean linkListBean = finalAssemblyList.get(position1);
                    int resourceType = linkListBean.resourceType;
                    List<VideoResouceListBean> coursewareList = linkListBean.coursewareList;
                    boolean last = position1 == finalAssemblyList.size() - 1;
                    LogUtils.e("ddddddddd", position + "//" + position1 + "//" + last + "//" + linkListBean.chapterId + "//" +
                            linkListBean.chapterType + "//" + (null == coursewareList ? 0 : coursewareList.size()));
                    // An entry without coursewares stops here with a toast saying the lesson isn't
                    // open yet; the event above has already been posted by then.
                    if (null == coursewareList || coursewareList.size() <= 0) {
                        Toast.makeText(getContext(), "课节还没有开放", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Type 1 opens the video screen with the first courseware cast to Parcelable.
                    // Types 3 and 4 open the document screen with the first courseware's URL and
                    // the entry's name. Type 2 goes to the listener, and any other type does
                    // nothing. Chapter ids are passed as strings.
                    if (1 == resourceType) {//视频播放
                        getContext().startActivity(new Intent(getContext(), BasicCourseVideoDetailActivity.class)
                                .putExtra("baseCourceBean", (Parcelable) coursewareList.get(0))
                                .putExtra("courseId", courseId)
                                .putExtra("chapterId", linkListBean.chapterId + ""));
                    } else if (2 == resourceType) {
                        if (null != listener) {
                            listener.itemStudyClick(linkListBean);
                        }
                    } else if (3 == resourceType || 4 == resourceType) {//文档
                        String resourceUrl = coursewareList.get(0).getResourceUrl();
                        getContext().startActivity(new Intent(getContext(), BasicCoursePdfViewDetailActivity.class)
                                .putExtra("path", resourceUrl)
                                .putExtra("courseId", courseId)
                                .putExtra("chapterId", linkListBean.chapterId + "").putExtra("title", linkListBean.chapterName));
                    }

                }
            });
        }
    }

    /**
     * itemExcand receives taps on a lesson row's name or finish icon; itemStudyClick receives
     * nested entries whose resourceType is 2.
     */
    public interface OnItemClickListener {
        void itemExcand(String linkId, int position);

        void itemStudyClick(LessionDataBean.LinkListBean quesBean);
    }
}
