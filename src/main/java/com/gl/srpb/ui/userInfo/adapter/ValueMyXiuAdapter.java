/*
 * Shows list items, each with a cover image and a flower count. getView caches child views in a
 * ViewHolder tag, loads the cover through Glide with a placeholder and error image, and sets the
 * title but hides it.
 */
package com.gl.srpb.ui.userInfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.ValueSATMyXiuBean;

import java.util.List;

public class ValueMyXiuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept as passed in, not copied; it must not be null, since getCount calls size() on it.
     */
    private List<ValueSATMyXiuBean.DataBean.ListBean> lists;

    public ValueMyXiuAdapter(Context context, List<ValueSATMyXiuBean.DataBean.ListBean> data) {
        this.context = context;
        this.lists = data;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;

        // Rows are inflated once and their views reused through the tag, so every value below is
        // set again on each bind.
        if (null == convertView) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.value_set_xiu_list_item, null);
            mViewHolder.tv_book_name = convertView
                    .findViewById(R.id.tv_book_name);
            mViewHolder.tv_flower_num = convertView
                    .findViewById(R.id.tv_flower_num);
            mViewHolder.img_tu = convertView
                    .findViewById(R.id.img_tu);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        String wsCover = lists.get(position).getWsCover();
        // A null or empty cover loads null, so Glide shows the tu_zhanweitu error image and a
        // recycled row keeps no previous cover.
        if (wsCover != null && !"".equals(wsCover)) {
            Glide.with(context).load(wsCover).error(R.mipmap.tu_zhanweitu).placeholder(R.mipmap.tu_zhanweitu).into(mViewHolder.img_tu);

        } else {
            Glide.with(context).load((String) null).error(R.mipmap.tu_zhanweitu).placeholder(R.mipmap.tu_zhanweitu).into(mViewHolder.img_tu);
        }
        mViewHolder.tv_book_name.setText(lists.get(position).getTitle());
        // The title is set and then hidden on every bind.
        mViewHolder.tv_book_name.setVisibility(View.GONE);
        // Appending "" turns the flower value into text for display.
        mViewHolder.tv_flower_num.setText(lists.get(position).getFlowers() + "");
        return convertView;
    }

    public static class ViewHolder {

        public TextView tv_book_name;
        public TextView tv_flower_num;
        public ImageView img_tu;

    }

}
