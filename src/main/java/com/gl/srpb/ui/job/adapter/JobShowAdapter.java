package com.gl.srpb.ui.job.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.ResZpjNBeanResult;
import com.gl.srpb.widget.MyGridViewNT;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Binds each work-showcase post to a card with author name, comment and praise counts, content,
 * time and avatar. The post's images go into a nested MyGridViewNT backed by a new
 * FusionMyGridViewAdapterW85. The praise state is highlighted only when the post carries the
 * user's own praise and Applications.sessionKey is non-empty. When a post has no images, the grid
 * is hidden.
 */
public class JobShowAdapter extends BaseQuickAdapter<ResZpjNBeanResult.DataBean, BaseViewHolder> {

    public JobShowAdapter(@Nullable List<ResZpjNBeanResult.DataBean> data) {
        super(R.layout.fusionlist_item_gridview_nt, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ResZpjNBeanResult.DataBean item) {

        ImageView imgOnlyOneT = helper.getView(R.id.img_only_one);
        MyGridViewNT mygridview = helper.getView(R.id.mygridview);
        ImageView imgZan = helper.getView(R.id.img_zan);
        TextView tvZan = helper.getView(R.id.tv_zan);


        // The single-image view is hidden in both branches. With images present, the grid is
        // shown; a null or empty list hides it as well.
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            mygridview.setVisibility(View.VISIBLE);
            imgOnlyOneT.setVisibility(View.GONE);

            // One or two images use two columns, and three or more use three. Example: 3 images
            // give one row of 3, and 2 images give one row of 2.
            if (item.getImgList().size() <= 2)
                mygridview.setNumColumns(2);
            else
                mygridview.setNumColumns(3);

            // A new grid adapter is built each time a card is bound, because the recycled grid
            // must show this post's list, not the previous post's.
            mygridview.setAdapter(new FusionMyGridViewAdapterW85(getContext(), item.getImgList()));
            // The click listener is cleared on each bind, so a recycled card carries no listener
            // from an earlier post, and the nested grid is made non-focusable.
            mygridview.setOnItemClickListener(null);
            mygridview.setFocusable(false);

        } else {
            imgOnlyOneT.setVisibility(View.GONE);
            mygridview.setVisibility(View.GONE);
        }

        // Both states are set explicitly because card views are recycled.
        if (item.getMyPraiseNum() != 0 && !TextUtils.isEmpty(Applications.sessionKey)) {
            imgZan.setSelected(true);
            tvZan.setSelected(true);
        } else {
            imgZan.setSelected(false);
            tvZan.setSelected(false);
        }


        // The counts and content are joined to an empty string so every value passed to setText is
        // a String.
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_pinglun, "" + item.getCommentNum())
                .setText(R.id.tv_detail, "" + item.getContent())
                .setText(R.id.tv_zan, "" + item.getPraiseNum())
                .setText(R.id.tv_time, item.getCreatedStr());

        ImageView iconImg = helper.findView(R.id.image_head);
        Glide.with(getContext()).load(item.getHeadPic()).error(R.mipmap.tu_zhanweitu_houzi_gray).into(iconImg);

    }
}
