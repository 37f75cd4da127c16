/*
 * Builds the image cells of a small nested grid, one cell per image address in the list, by
 * inflating an item layout and loading the string into its ImageView with Glide. Recycled cells
 * reuse the holder stored in the view's tag, so findViewById runs only when a cell is first
 * created. A null list is treated as empty.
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

public class FusionMyGridViewAdapterW85 extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public FusionMyGridViewAdapterW85(Context context, List<String> list) {
        mContext = context;
        mList = list;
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
    public View getView(int position, View view, ViewGroup parent) {
        // A new holder is built and tagged only for a fresh view; otherwise the one saved in the
        // tag is reused, so each cell view keeps one holder for its lifetime.
        ViewHolder holder = null;
        View v;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.fusionlist_mygridview_item_w85, null, false);
            holder.imageview = view.findViewById(R.id.imageview);
            view.setTag(holder);
            v = view;
        } else {
            holder = (ViewHolder) view.getTag();
            v = view;
        }


        // Each call starts a new Glide load into the recycled ImageView, replacing whatever image
        // the reused cell showed before.
        if (mList != null && holder.imageview != null) {
            Glide.with(mContext).load(mList.get(position)).into(holder.imageview);
        }
        return v;
    }

    public static class ViewHolder {
        public ImageView imageview;
    }

}
