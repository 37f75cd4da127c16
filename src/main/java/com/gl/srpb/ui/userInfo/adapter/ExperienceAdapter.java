/*
 * Feeds a ListView with reading-experience entries from a list that is passed in at construction
 * and held by reference. Changes to that list therefore appear after notifyDataSetChanged. Each
 * row shows a title and three labelled figures built by string concatenation, and recycled rows
 * reuse a ViewHolder kept in the view's tag.
 */
package com.gl.srpb.ui.userInfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ExperienceBean;

import app.util.LogUtils;

import java.util.List;

/**
 * A BaseAdapter content information list
 */
public class ExperienceAdapter extends BaseAdapter {
    private Context context;
    private List<ExperienceBean.DataEntity> lists;

    public ExperienceAdapter(Context context, List<ExperienceBean.DataEntity> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // Logs the size under a fixed tag on every call. A null list throws here before any row is
        // built.
        LogUtils.e("nimei",""+lists.size());
        return lists.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent and tagged with its holder, so later calls for
            // a recycled view skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_experience, null);
            holder = new ViewHolder();
            holder.tv_book_name = (TextView) convertView
                    .findViewById(R.id.tv_book_name);
            holder.tv_shichang = (TextView) convertView
                    .findViewById(R.id.tv_shichang);
            holder.tv_num = (TextView) convertView
                    .findViewById(R.id.tv_num);
            holder.tv_zishu = (TextView) convertView
                    .findViewById(R.id.tv_zishu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_book_name.setText(lists.get(position).getTitle());
        // Values are appended as they are with a unit suffix. For example, a read time of 12 gives
        // "阅读时长 : 12h", and a null value prints "null".
        holder.tv_shichang.setText("阅读时长"+" : "+lists.get(position).getReadTime()+"h");
        holder.tv_num.setText("共读人数"+" : "+lists.get(position).getGdrs()+"人");
        holder.tv_zishu.setText("阅读字数"+" : "+lists.get(position).getWordsNumber()+"万");
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_book_name;
        public TextView tv_shichang;
        public TextView tv_num;
        public TextView tv_zishu;
    }
}
