/*
 * Lists course entries by their class name for a picker, one text row per entry. The list can be
 * replaced with updateData, which redraws the rows. Callers have to look up the entry by position
 * in their own copy of the list, because getItem returns null and getItemId returns 0 for every
 * row.
 */
package com.gl.srpb.ui.job.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.ResFusionlistBeanNew;

import java.util.ArrayList;
import java.util.List;

public class FusionSelClassAdapterNew extends BaseAdapter {

    private Context context;
    private List<ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean> list = new ArrayList<>();
    private long classPosition;

    public FusionSelClassAdapterNew(Context context, List<ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean> list, long classPosition) {
        this.context = context;
        this.list = list;
        this.classPosition = classPosition;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so getView is never asked for a position in that
        // case.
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
            view = LayoutInflater.from(context).inflate(R.layout.fusion_sel_class_list_item, null);
            holder = new ViewHolder();
            holder.tv = view.findViewById(R.id.tv);
            // Gravity is set only when the row is inflated; recycled rows keep it, because nothing
            // else in this adapter changes it.
            holder.tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv.setText("" + list.get(i).getMoocClassName());
        return view;
    }

    public static class ViewHolder {
        public TextView tv;
    }


    /**
     * Swaps in the new list reference, not a copy, then asks the list view to redraw.
     */
    public void updateData(List<ResFusionlistBeanNew.DataBean.MoocClassListBean.CourseListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
