/*
 * Supplies banner images to a RecyclerView, loading each entry's image URL with Glide and
 * reporting taps by data index to a BannerLayout click listener. Each item's width is derived from
 * the parent's width at creation time, and positions are reduced modulo the list size before the
 * data is indexed.
 */
package com.gl.srpb.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.noticeDialog.BannerDataBean;
import com.gl.srpb.widget.bannerLayout.BannerLayout;

import app.util.DensityUtil;
import app.util.LogUtils;

import java.util.List;

public class PwtcBannerAdapter extends RecyclerView.Adapter<PwtcBannerAdapter.MzViewHolder> {
    private List<BannerDataBean> urlList;
    private Context context;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public PwtcBannerAdapter(Context context, List<BannerDataBean> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of throwing.
        return urlList != null ? urlList.size() : 0;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pwtc_home_fragment_banner, parent, false);
        // The cast relies on the inflated root carrying RecyclerView layout params, which
        // inflating with the parent and attachToRoot false provides.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) inflate.getLayoutParams();
        // Width is 0.888 of the parent width minus 38dp. A 1080px parent where 38dp is 114px gives
        // (1080 - 114) * 0.888 = 857.8, truncated to 857px.
        layoutParams.width = (int) ((parent.getWidth() - DensityUtil.dp2px(context, 38.0F)) * 0.888);
        inflate.setLayoutParams(layoutParams);
        return new MzViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        if (null != urlList && !urlList.isEmpty()) {
            // Wraps the position into the data range, so with 3 banners position 4 shows index 1.
            final int urlIndex = position % urlList.size();
            String url = urlList.get(urlIndex).getDdImgUrl();
            // The same image serves as placeholder and error fallback. dontAnimate swaps recycled
            // images without a fade.
            Glide.with(context).load(url)
                    .error(R.mipmap.tu_weijiazai_banner)
                    .placeholder(R.mipmap.tu_weijiazai_banner)
                    .dontAnimate()
                    .into(holder.imageView);
            // Reports the wrapped data index, not the adapter position.
            holder.imageView.setOnClickListener(v -> onBannerClick(urlIndex, v));
            LogUtils.e("banner_url", url+"???");
        }

    }

    public class MzViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MzViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image_banner);
        }
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    private void onBannerClick(int position, View view) {
        // Taps are ignored until a listener is set.
        if (null != onBannerItemClickListener) {
            onBannerItemClickListener.onItemClick(position);
        }
    }
}
