/*
 * Supplies a RecyclerView banner with one image per NoticeRuleBean.DataBean. Each item view is
 * inflated from item_banner_image, given a width that is a fixed fraction of the available width,
 * filled by Glide from the item's image URL, and made to report its list index to a BannerLayout
 * click listener. The adapter keeps the caller's list by reference. The listener is read at tap
 * time, so setting it after binding still affects views that are already on screen.
 */
package com.gl.srpb.widget.bannerLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.noticeDialog.NoticeRuleBean;

import app.util.DensityUtil;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference and not copied; a null list yields zero items, and each
     * element's getDdImgUrl supplies the image to load.
     */
    private List<NoticeRuleBean.DataBean> urlList;
    /**
     * May stay null, in which case taps on banner images do nothing.
     */
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<NoticeRuleBean.DataBean> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    private void scaleAnimation(View view) {
        ObjectAnimator scaleAnini_x = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f);
        scaleAnini_x.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnini_x.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleAnini_y = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        scaleAnini_y.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnini_y.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnini_x, scaleAnini_y);
        animatorSet.setDuration(1000);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds nothing instead of failing.
        return urlList != null ? urlList.size() : 0;
    }

    /**
     * Can be called before or after binding, because each click handler looks up this field only
     * when it runs.
     */
    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public void onBindViewHolder(final MzViewHolder holder, int position) {
        // Guards the modulo below against division by zero when the list is empty.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        //根据position获取相应的url
        final int realPosition = position % urlList.size();
        // With realPosition wrapped, a position of 5 over a 3-item list maps to index 2.
        NoticeRuleBean.DataBean dataBean = urlList.get(realPosition);
        String url = dataBean.getDdImgUrl();
        ImageView imageView = holder.imageView;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // item width: a fixed share of the screen width minus the side margins
        layoutParams.width = (int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 14.0F) - 64) * 0.888);
        // This overwrites the width set in onCreateViewHolder, which was based on the parent's
        // width, so the screen-based width is the one used after binding.
        imageView.setLayoutParams(layoutParams);
        // The buy label is hidden on every bind, so recycled views never show it.
        holder.tvBuy.setVisibility(View.GONE);
        imageView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        // The same mipmap is used while loading and when loading fails, so a null or broken URL
        // still shows an image.
        Glide.with(context).load(url).placeholder(com.gl.srpb.R.mipmap.tu_weijiazai_wodekecheng).
                error(com.gl.srpb.R.mipmap.tu_weijiazai_wodekecheng).into(holder.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the wrapped data index, not the adapter position, so the listener can
                // index urlList directly.
                if (onBannerItemClickListener != null)
                    onBannerItemClickListener.onItemClick(realPosition);
            }
        });
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives RecyclerView layout params, which
        // makes the cast on the next line hold.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // For example, with a 1000px parent and dp2px returning 42, the width is (1000 - 42 - 64)
        // * 0.888, which truncates to 793.
        lp.width = (int) ((parent.getWidth() - DensityUtil.dp2px(context, 14.0F) - 64) * 0.888);
        view.setLayoutParams(lp);
        return new WebBannerAdapter.MzViewHolder(view);
    }

    public class MzViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tvBuy;

        public MzViewHolder(View itemView) {
            super(itemView);
            // Both views must exist in item_banner_image, because bind uses them without null
            // checks.
            imageView = (ImageView) itemView.findViewById(R.id.image);
            tvBuy = (TextView) itemView.findViewById(R.id.tvBuy);
        }
    }

}
