/*
 * Renders a mixed list of ItemModel rows in three layouts: one summary top row, chapter heading
 * rows and audio lesson rows. setNewData replaces the rows, the top row's product name and counts,
 * and the highlighted position, then rebinds everything. getItemViewType maps each row's type
 * field to a layout, onCreateViewHolder inflates that layout, and onBindViewHolder casts the row's
 * object to the bean that matches the holder. Lesson rows show lock, study and evaluation status,
 * and a tap on a row's content passes its chapter id and lock value to the listener registered
 * with setListener.
 */
package com.gl.srpb.ui.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.AudioChapterDetailBean;
import com.gl.srpb.ui.bean.ItemModel;
import com.gl.srpb.ui.bean.LessionDataBean;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter {

    /**
     * Row type codes compared with ItemModel.type; TOP, ITEM and HEADER each select one of the
     * three layouts.
     */
    public static final int TOP = 1;
    /**
     * Rows owned by the adapter; setNewData copies the caller's elements into it, so later
     * additions or removals in the caller's list don't show until setNewData is called again.
     */
    private List<ItemModel> list = new ArrayList<>();
    public static final int ITEM = 2;
    public static final int HEADER = 3;

    private Context context;
    /**
     * May stay null; lesson taps are then ignored.
     */
    private OnItemClickListener listener;

    /**
     * Holds the title of a HEADER row, filled from a LessionDataBean's chapterName.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Holds the three summary texts of the TOP row, filled from the adapter's productName, total
     * and progress fields rather than from the row's object.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCourseTitle;
        private TextView tvCount;
        private TextView tvTotal;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCourseTitle = itemView.findViewById(R.id.tvCourseGrade);
            tvCount = itemView.findViewById(R.id.tvCourseCount);
            tvTotal = itemView.findViewById(R.id.tvCourseTotal);
        }
    }

    /**
     * Holds one lesson row; ivPlaying marks the row at currentPosition and ivClock marks a locked
     * lesson.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        // 内容view
        private ConstraintLayout clContent;

        private TextView tvTitle;
        private TextView tvStudy;
        private TextView tvPractice;
        private TextView tvTime;

        private ImageView ivPlaying;

        private ImageView ivClock;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            clContent = itemView.findViewById(R.id.clContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvStudy = itemView.findViewById(R.id.tvStudy);
            tvPractice = itemView.findViewById(R.id.tvPractice);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivPlaying = itemView.findViewById(R.id.ivPlaying);
            ivClock = itemView.findViewById(R.id.ivClock);

        }
    }

    public AudioListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Returns the row's own type when it is one of the three codes; any other value falls back to
     * the RecyclerView default of 0, which onCreateViewHolder sends to the lesson layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).type == ITEM) {
            return ITEM;
        } else if (list.get(position).type == HEADER) {
            return HEADER;
        } else if (list.get(position).type == TOP) {
            return TOP;
        }
        return super.getItemViewType(position);
    }

    /**
     * The branch is chosen by holder class, so each row's object must be the matching bean: a
     * LessionDataBean for HEADER rows and an AudioChapterDetailBean for lesson rows, otherwise the
     * cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            LessionDataBean bean = (LessionDataBean) list.get(position).object;
            vh.tvTitle.setText(bean.chapterName);
        } else if (holder instanceof TopViewHolder) {
            TopViewHolder vh = (TopViewHolder) holder;
            // Example: with total 12 and progress 8, the count label shows 12 and the updated
            // label shows 8.
            vh.tvCourseTitle.setText(productName);
            vh.tvCount.setText("共" + total + "节");
            vh.tvTotal.setText("/已更新" + progress + "节");
        } else if (holder instanceof TextViewHolder) {
            AudioChapterDetailBean audioChapterDetailBean =
                    (AudioChapterDetailBean) list.get(position).object;
            TextViewHolder vh = (TextViewHolder) holder;
            vh.tvTitle.setText(audioChapterDetailBean.getProductChapterTitle());
            vh.tvTime.setText(audioChapterDetailBean.getChapterStartTime() + " " + audioChapterDetailBean.getWeekDes());
            // A lock value of "1" hides both status labels and shows the clock. Each branch sets
            // every view that the other branch changes, because a recycled holder keeps the
            // previous row's settings. INVISIBLE keeps the play icon's space, so the title doesn't
            // shift.
            if ("1".equals(audioChapterDetailBean.getLock())) {
                vh.tvPractice.setVisibility(View.GONE);
                vh.tvStudy.setVisibility(View.GONE);
                vh.ivClock.setVisibility(View.VISIBLE);
                vh.ivPlaying.setVisibility(View.INVISIBLE);
                vh.tvTitle.setTextColor(Color.parseColor("#A6252533"));
            } else {
                vh.tvStudy.setVisibility(View.VISIBLE);
                vh.ivClock.setVisibility(View.GONE);
                // Adapter positions are compared, so currentPosition counts the top and header
                // rows too; with one top row and one header, the first lesson is position 2.
                if (currentPosition == position) {
                    vh.tvTitle.setTextColor(Color.parseColor("#FFDC5436"));
                    vh.ivPlaying.setVisibility(View.VISIBLE);
                } else {
                    vh.tvTitle.setTextColor(Color.parseColor("#FF252533"));
                    vh.ivPlaying.setVisibility(View.INVISIBLE);
                }
                // A chatperStatus of "1" selects the learned icon, text and selected state; any
                // other value selects the unlearned ones.
                if (audioChapterDetailBean.getChatperStatus().equals("1")) {
                    setDrawable(R.mipmap.ic_learn, vh.tvStudy);
                    vh.tvStudy.setSelected(true);
                    vh.tvStudy.setText("已学完");
                } else {
                    setDrawable(R.mipmap.ic_unlearn, vh.tvStudy);
                    vh.tvStudy.setSelected(false);
                    vh.tvStudy.setText("未学完");
                }


                if ("1".equals(audioChapterDetailBean.getIsEvaluation())) {
                    vh.tvPractice.setVisibility(View.VISIBLE);
                } else {
                    vh.tvPractice.setVisibility(View.GONE);
                }
                // The practice label's icon and text are set even when the label is hidden; a
                // questionStatus of "3" selects the completed state and any other value the
                // uncompleted one.
                if (audioChapterDetailBean.getQuestionStatus().equals("3")) {
                    setDrawable(R.mipmap.ic_practice, vh.tvPractice);
                    vh.tvPractice.setSelected(true);
                    vh.tvPractice.setText("测评已完成");
                } else {
                    setDrawable(R.mipmap.ic_unpractice, vh.tvPractice);
                    vh.tvPractice.setSelected(false);
                    vh.tvPractice.setText("测评未完成");
                }

            }

            // A new listener is attached on every bind and captures this row's bean, replacing the
            // one from the holder's previous row. Locked lessons still report taps, with their raw
            // lock value passed along.
            vh.clContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.itemStudyClick(audioChapterDetailBean.getProductChapterId(),audioChapterDetailBean.getLock());
                    }
                }
            });

        }
    }

    /**
     * Any type other than HEADER or TOP, including the fallback from getItemViewType, gets the
     * lesson layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_audio_title, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_audio_top, parent, false);
            return new TopViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_audio_list, parent, false);
            return new TextViewHolder(view);
        }
    }


    /**
     * Places the icon to the left of the text at its intrinsic size; the zeros clear the other
     * three sides.
     */
    public void setDrawable(int res, TextView text) {
        text.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }


    /**
     * Summary values and the highlighted position, set only by setNewData and read while binding
     * TOP and lesson rows.
     */
    private int progress;
    private int total;
    private int currentPosition;
    private String productName;

    /**
     * A null or empty list keeps the current rows, but the summary values and the highlight are
     * still replaced and every row is rebound. For example, setNewData(null, name, 3, 10, 2)
     * refreshes only the top row and the highlight.
     */
    public void setNewData(List<ItemModel> list, String productName, int progress, int total, int currentPosition) {
        if (null != list && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        this.productName = productName;
        this.progress = progress;
        this.total = total;
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chapter id and the raw lock value of a tapped lesson row.
     */
    public interface OnItemClickListener {
        void itemStudyClick(String productChapterId,String lock);

    }
}
