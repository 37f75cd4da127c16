/*
 * Shows the images picked for a job submission as grid cells, each with a delete button, plus an
 * optional trailing "add" tile. The add tile is an empty-string entry appended to the list.
 * showHideView appends it and sets ishowAdd, and hideView removes it and clears the flag before
 * handing off to the base class. Deleting a cell removes the same index from both this list and
 * the GalleryConfig path list, redraws, and then reports the position to the registered delete
 * listener.
 */
package com.gl.srpb.ui.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import app.util.DensityUtil;
import com.gl.srpb.R;
import com.gl.srpb.ui.adapter.GridViewBaseAdapter;

import com.yancy.gallerypick.config.GalleryConfig;

import java.io.File;
import java.util.List;

public class RCSubmitGridViewJobShowAdapter extends GridViewBaseAdapter<String> {

    /**
     * The add tile is appended only while getCount() is below this. Example: 5 images give 5 < 9,
     * so a tile is added; 9 images get no tile.
     */
    private static final int MAX_IMG_NUM = 9;

    private GalleryConfig mGalleryConfig;

    private int picWidth;

    /**
     * True while the last grid position is the add tile and not a real image.
     */
    private boolean ishowAdd = false;

    public RCSubmitGridViewJobShowAdapter(Context context, List<String> list, boolean ishowAdd, GalleryConfig galleryConfig) {
        super(context, list);
        this.ishowAdd = ishowAdd;
        this.mGalleryConfig = galleryConfig;
        // Square size in pixels passed to Glide's override, so each image is decoded at picWidth
        // by picWidth and then center-cropped.
        picWidth = DensityUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp200));
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_submit_job, null, false);
            holder.rel_img = view.findViewById(R.id.rel_img);
            holder.rel_add = view.findViewById(R.id.rel_add);
            holder.imgJob = view.findViewById(R.id.imgJob);
            holder.iv_delete = view.findViewById(R.id.iv_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The position equal to hidePosition (from the base class) keeps its space but makes its
        // image container INVISIBLE.
        if (i != hidePosition) {
            //显示图片
            if (ishowAdd && i == getCount() - 1) {
                holder.rel_img.setVisibility(View.GONE);
                holder.rel_add.setVisibility(View.VISIBLE);
                holder.iv_delete.setVisibility(View.GONE);
            } else {
                holder.iv_delete.setVisibility(View.VISIBLE);
                holder.rel_img.setVisibility(View.VISIBLE);
                holder.rel_add.setVisibility(View.GONE);
            }
        } else {
            holder.rel_img.setVisibility(View.INVISIBLE);
        }

        // The bounds check stops get(i) from failing when getCount() reports more positions than
        // the list holds.
        if (list != null && list.size() > 0 && i < list.size()) {
            Glide.with(context).load(new File(list.get(i))).override(picWidth, picWidth).centerCrop().into(holder.imgJob);
            // A new listener is attached on every bind so the captured index matches this cell's
            // current position after recycling.
            holder.iv_delete.setOnClickListener(new MyClickLister(i));
        }
        return view;
    }

    public static class ViewHolder {
        public ImageView imgJob;
        public ImageView iv_delete;
        public RelativeLayout rel_img;
        public RelativeLayout rel_add;
    }

    @Override
    public void showHideView() {
        // The empty string is the add-tile marker; getView decides to show the tile from the
        // position and ishowAdd, not from the entry's value.
        if (getCount() < MAX_IMG_NUM) {
            ishowAdd = true;
            list.add("");
        }
        super.showHideView();
    }

    @Override
    public void hideView(int pos) {
        // The tile is removed only if one is present, so calling this twice does not drop a real
        // image.
        if (ishowAdd) {
            list.remove(getCount() - 1);
            ishowAdd = false;
        }
        super.hideView(pos);
    }

    /**
     * Only updates the flag; it neither adds nor removes the placeholder entry, so the caller has
     * to keep the list consistent with it.
     */
    public void setIshowAdd(boolean ishowAdd) {
        this.ishowAdd = ishowAdd;
    }

    public class MyClickLister implements View.OnClickListener {

        public int mPosition;

        public MyClickLister(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Removing the same index from both lists keeps them aligned. This assumes the adapter
            // list and the gallery path list hold the same images in the same order, and it fails
            // if the path list is shorter than mPosition + 1.
            list.remove(mPosition);
            mGalleryConfig.getPathList().remove(mPosition);//删除选择图集
            notifyDataSetChanged();
            // The listener is told after the redraw, and it receives the index the item had before
            // removal.
            if (adapterItemDeleteListener != null) {
                adapterItemDeleteListener.setPosition(mPosition);
            }
        }
    }


    /* 定义接口 */
    public interface onAdapterItemDeleteListener {
        public void setPosition(int pos);
    }

    /* 删除监听器 */
    private onAdapterItemDeleteListener adapterItemDeleteListener;

    /**
     * Pass null to stop delete callbacks; onClick checks for null before calling.
     */
    public void setOnAdapterItemDeleteListener(onAdapterItemDeleteListener adapterItemDeleteListener) {
        this.adapterItemDeleteListener = adapterItemDeleteListener;
    }

}
