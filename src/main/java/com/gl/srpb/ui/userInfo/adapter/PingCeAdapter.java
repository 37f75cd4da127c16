/*
 * Feeds a ListView with test results from a list held by reference. Each row shows the course
 * title in book-title brackets, the score coloured against a pass mark, and the share of
 * classmates exceeded. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.gl.srpb.ui.userInfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.PingCeBean;

import java.util.List;

public class PingCeAdapter extends BaseAdapter {
    private Context context;
    private List<PingCeBean.DataEntity> lists;

    public PingCeAdapter(Context context, List<PingCeBean.DataEntity> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.pingce_list_item, null);
            holder = new ViewHolder();
            holder.tv_book_name = (TextView) convertView
                    .findViewById(R.id.tv_book_name);
            holder.tv_code = (TextView) convertView
                    .findViewById(R.id.tv_code);
            holder.tv_code2 = (TextView) convertView
                    .findViewById(R.id.tv_code2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_book_name.setText("《"+lists.get(position).getCourseTitle()+"》");
        // Together the two tests mean score >= 60, so a score of 60 or 85 shows green and 59 shows
        // red. Both branches write the same text and differ only in colour. Because every bind
        // sets a colour, a recycled row never keeps the previous one.
        if (lists.get(position).getScore()>60||lists.get(position).getScore()==60){
            holder.tv_code.setText("分数"+" : "+lists.get(position).getScore()+"分");
            holder.tv_code.setTextColor(Color.GREEN);
        }else {
            holder.tv_code.setText("分数"+" : "+lists.get(position).getScore()+"分");
            holder.tv_code.setTextColor(Color.RED);
        }
        // The percentage value is inserted unformatted between the fixed prefix and suffix.
        holder.tv_code2.setText("超过同班级的"+lists.get(position).getExceedPer()+"的小伙伴");
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_book_name;
        public TextView tv_code;
        public TextView tv_code2;
    }
}
