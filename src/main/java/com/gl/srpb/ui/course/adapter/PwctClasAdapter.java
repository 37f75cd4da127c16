/*
 * Builds a course schedule list from ItemModel entries of three kinds: a top row with no bound
 * data, week header rows showing a Course's week and title, and chapter rows showing a Chapter's
 * date, title and study, practice and share status. Each entry's type field picks both the layout
 * and the class its object is cast to, so the two must agree. Taps on a chapter's practice area or
 * study button are passed to the registered OnItemClickListener with the chapter id. setNewData
 * copies rows into the adapter's own list and refreshes it.
 */
package com.gl.srpb.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.Chapter;
import com.gl.srpb.ui.bean.Course;
import com.gl.srpb.ui.bean.ItemModel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PwctClasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps its own list. setNewData copies the entries in rather than keeping the
     * caller's list.
     */
    private List<ItemModel> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    /**
     * View type codes, compared against each ItemModel's type in getItemViewType and
     * onCreateViewHolder.
     */
    public static final int TOP = 1;
    public static final int ITEM = 2;
    public static final int HEADER = 3;

    public PwctClasAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1, 2 or 3 falls back to the superclass default of 0.
        // onCreateViewHolder then inflates a chapter row for it.
        if (list.get(position).type == ITEM) {
            return ITEM;
        } else if (list.get(position).type == HEADER) {
            return HEADER;
        } else {
            if (list.get(position).type == TOP) {
                return TOP;
            }
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class, not the view type. A TopViewHolder matches neither branch,
        // so the top row keeps its inflated layout unchanged.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // A header row's object must be a Course, or this cast throws ClassCastException.
            Course course = (Course) list.get(position).object;
            // Week and title are joined by a colon, so week "W1" with title "Intro" shows
            // "W1:Intro".
            viewHolder.tvTitle.setText(course.getWeek() + ":" + course.getWeekTitle());

        } else if (holder instanceof TextViewHolder) {
            Chapter course = (Chapter) list.get(position).object;
            TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.tvWeek.setText(course.getWeekDes());
            viewHolder.tvTime.setText(course.getCourseStartDate());
            viewHolder.tvTitle.setText(course.getProductChapterTitle());
            // Status flags are strings compared with "1". Any other value, including null, counts
            // as unset. The practice area is shown only when the chapter has a job.
            if ("1".equals(course.isJob())) {
                viewHolder.llPractice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llPractice.setVisibility(View.GONE);
            }
            // Each status view has its icon, selected state and label set together, and both
            // branches run because holders are reused by other chapters.
            if ("1".equals(course.isStudy())) {
                setDrawable(R.mipmap.ic_learn, viewHolder.tvLearn);
                viewHolder.tvLearn.setSelected(true);
                viewHolder.tvLearn.setText("已学习");
            } else {
                setDrawable(R.mipmap.ic_unlearn, viewHolder.tvLearn);
                viewHolder.tvLearn.setSelected(false);
                viewHolder.tvLearn.setText("未学习");
            }
            if ("1".equals(course.isAnswer())) {
                setDrawable(R.mipmap.ic_practice, viewHolder.tvPractice);
                viewHolder.tvPractice.setSelected(true);
                viewHolder.tvPractice.setText("已练习");
            } else {
                setDrawable(R.mipmap.ic_unpractice, viewHolder.tvPractice);
                viewHolder.tvPractice.setSelected(false);
                viewHolder.tvPractice.setText("未练习");
            }
            if ("1".equals(course.isShare())) {
                setDrawable(R.mipmap.ic_share, viewHolder.tvShare1);
                viewHolder.tvShare1.setSelected(true);
                viewHolder.tvShare1.setText("已分享");
            } else {
                setDrawable(R.mipmap.ic_unshare, viewHolder.tvShare1);
                viewHolder.tvShare1.setSelected(false);
                viewHolder.tvShare1.setText("未分享");
            }
            // Only the action label changes with jobStatus. The click handler is the same either
            // way.
            if ("1".equals(course.getJobStatus())) {
                viewHolder.tvPractices.setText("查看");
            } else {
                viewHolder.tvPractices.setText("去练笔");
            }
            viewHolder.tvLb.setText("练笔：" + course.getPractiseTitle());
            //去练笔
            viewHolder.llPractice.setOnClickListener(v -> {
                onPracticeClick(course,v);
            });
            //去学习
            viewHolder.tvStudy.setOnClickListener(v -> {
                onStudyClick(course,v);
            });
        }

    }

    /**
     * 去学习
     */
    private void onStudyClick(Chapter course, View v) {
        // Does nothing until setListener is called. Besides the id, it passes the chapter's
        // current study flag, evaluated the same way as in binding.
        if (null != listener){
            listener.itemStudyClick(course.getProductChapterId(),"1".equals(course.isStudy()));
        }


    }

    /**
     * 去练笔
     */
    private void onPracticeClick(Chapter course, View v) {
        // Only the chapter id is sent. The tapped view is not used.
        if (null != listener){
            listener.itemPracticeClick(course.getProductChapterId());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HEADER and TOP get their own layouts. ITEM and any other code get the chapter layout.
        if (viewType == HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_pwtc_class, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pwtc_class_top, parent, false);
            return new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_pwtc_class_secound, parent, false);
            return new TextViewHolder(view);
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        /**
         * Looks up the title view once, so binding reuses the reference.
         */
        public HeaderViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * The top row has a fixed layout and nothing is bound to it.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        public TopViewHolder(@NonNull View view) {
            super(view);
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        private TextView tvWeek, tvTime, tvTitle, tvStudy, tvLearn, tvShare1, tvPractice, tvPractices, tvLb;
        private LinearLayout llPractice;

        /**
         * Finds every chapter-row view once at creation, so each bind only sets values.
         */
        public TextViewHolder(@NonNull View view) {
            super(view);
            tvWeek = view.findViewById(R.id.tvWeek);
            tvTime = view.findViewById(R.id.tvTime);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvStudy = view.findViewById(R.id.tvStudy);
            tvLearn = view.findViewById(R.id.tvLearn);
            tvShare1 = view.findViewById(R.id.tvShare1);
            tvPractice = view.findViewById(R.id.tvPractice);
            tvPractices = view.findViewById(R.id.tvPractices);
            tvLb = view.findViewById(R.id.tvLb);
            llPractice = view.findViewById(R.id.llPractice);
        }
    }

    public void setNewData(List<ItemModel> list) {
        // A null or empty list leaves the current rows in place, although the refresh still runs,
        // so passing an empty list does not clear the adapter.
        if (null != list && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setDrawable(int id, TextView tv) {
        // Places the resource as the top drawable at its intrinsic size and clears the left, right
        // and bottom drawables.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
    }

    public void setListener(OnItemClickListener listener) {
        // Can be set before or after data, because each click reads this field when it happens.
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Both callbacks receive the chapter id from getProductChapterId.
         */
        void itemPracticeClick(String chapterId);
        void itemStudyClick(String chapterId,boolean isStudy);
    }

}
