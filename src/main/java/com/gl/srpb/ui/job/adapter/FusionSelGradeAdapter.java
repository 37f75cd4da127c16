/*
 * Shows the class groups as a single-choice list in which the row at selPosition is highlighted
 * and every other row is greyed out. setSelPosition moves the highlight and redraws. updateData
 * swaps the list in the same way. getItem returns null and getItemId returns 0, so callers read
 * the chosen group from their own list using getSelPosition.
 */
package com.gl.srpb.ui.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.ResFusionlistBeanNew;

import java.util.ArrayList;
import java.util.List;

public class FusionSelGradeAdapter extends BaseAdapter {

    private Context context;
    private List<ResFusionlistBeanNew.DataBean.MoocClassListBean> list = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until setSelPosition is called.
     */
    private int selPosition;

    public FusionSelGradeAdapter(Context context, List<ResFusionlistBeanNew.DataBean.MoocClassListBean> list) {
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

    public int getSelPosition() {
        return selPosition;
    }

    /**
     * There is no range check; a value outside 0 to getCount() - 1 leaves no row highlighted.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fusion_sel_class_list_item, null);
            holder = new ViewHolder();
            holder.tv = view.findViewById(R.id.tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set the text and background colours because rows are recycled; without the
        // else branch, a reused highlighted row would keep its white background after the
        // selection moved.
        if (i == selPosition) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.main_color_2));
            holder.tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv.setTextColor(Color.parseColor("#999999"));
            holder.tv.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }


        holder.tv.setText("" + list.get(i).getClassName());
        return view;
    }

    public static class ViewHolder {
        public TextView tv;
    }


    /**
     * Keeps selPosition as it is, so the same index stays highlighted in the new list.
     */
    public void updateData(List<ResFusionlistBeanNew.DataBean.MoocClassListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
