/*
 * Shows a numbered list of correction remarks, one row per JobModifyCorrectPostilsListBean. A row
 * whose remark is null or empty is collapsed, and its number and text are hidden. upDateList swaps
 * the backing list and redraws. getItem and getItemId return fixed values, so callers index the
 * list themselves.
 */
package com.gl.srpb.ui.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.JobModifyCorrectPostilsListBean;

import java.util.ArrayList;
import java.util.List;

public class JobCommentDetailAdapter extends BaseAdapter {

    private Context context;
    private List<JobModifyCorrectPostilsListBean> list = new ArrayList<>();

    public JobCommentDetailAdapter(Context context, List<JobModifyCorrectPostilsListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return (list != null && list.size() > 0) ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_job_comment_detail_list, null);
            holder = new ViewHolder();
            holder.tv_pos_num = view.findViewById(R.id.tv_pos_num);
            holder.tv_comment_txt = view.findViewById(R.id.tv_comment_txt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String remark = list.get(i).getPostilRemark();
        // The number shown comes from the list position, not from how many rows are visible.
        // Example: remarks ["a", "", "b"] show rows numbered 1 and 3, and the middle row is GONE.
        if (remark != null && !"".equals(remark)) {
            // Visibility is restored here because a recycled view may have come from a collapsed
            // row.
            holder.tv_pos_num.setVisibility(View.VISIBLE);
            holder.tv_comment_txt.setVisibility(View.VISIBLE);
            holder.tv_pos_num.setText("" + (i + 1));
            holder.tv_comment_txt.setText(list.get(i).getPostilRemark());
        }else {
            // GONE rather than INVISIBLE, so an empty remark takes no vertical space in the list.
            holder.tv_pos_num.setVisibility(View.GONE);
            holder.tv_comment_txt.setVisibility(View.GONE);
        }


        return view;
    }

    public static class ViewHolder {
        public TextView tv_pos_num;
        public TextView tv_comment_txt;

    }

    /**
     * Replaces the reference without copying; later changes to the caller's list appear on the
     * next redraw.
     */
    public void upDateList(List<JobModifyCorrectPostilsListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
