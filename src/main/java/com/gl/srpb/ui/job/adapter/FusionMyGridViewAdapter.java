/*
 * Fills a post's image grid. Each cell inflates its ImageView layout once and keeps it in a
 * ViewHolder tag for reuse, and Glide loads the URL string at that position into it. FusionAdapter
 * creates a new instance for each bound post from the post's image URLs.
 */
package com.gl.srpb.ui.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;

import java.util.List;

public class FusionMyGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> mList;


    public FusionMyGridViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.fusionlist_mygridview_item, null, false);
            holder.imageview = (ImageView) view.findViewById(R.id.imageview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Skips loading when there is no list or the inflated layout has no imageview, leaving the
        // cell empty.
        if (mList != null && holder.imageview != null) {
            Glide.with(mContext)
                    .load(mList.get(position))
                    .into(holder.imageview);
        }
        return view;
    }

    public static class ViewHolder {
        public ImageView imageview;

        /**
         * Private constructor, so holders are created only inside this adapter.
         */
        private ViewHolder() {
        }
    }
}
