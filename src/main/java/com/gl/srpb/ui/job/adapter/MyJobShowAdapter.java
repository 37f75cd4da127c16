/*
 * Binds the user's own showcase posts using the same card layout and image-grid rules as the
 * general showcase list. The difference is that the name and avatar come from two strings read
 * through SpUtils once, in the constructor, not from each post. Every card therefore shows the
 * same name and head picture, and a change to those stored values is not seen until a new adapter
 * is created.
 */
package com.gl.srpb.ui.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.util.SpUtils;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.ResZpjNBeanResult;
import com.gl.srpb.widget.MyGridViewNT;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * R.id.tv_name 显示我自己的名字
 */
public class MyJobShowAdapter extends BaseQuickAdapter<ResZpjNBeanResult.DataBean, BaseViewHolder> {


    /**
     * Avatar source read once in the constructor and loaded into every card's head image.
     */
    private String path;
    /**
     * Name read once in the constructor and shown on every card, whatever the post's own nickname
     * is.
     */
    private String nickName;

    public MyJobShowAdapter(Context context, @Nullable List<ResZpjNBeanResult.DataBean> data) {
        super(R.layout.fusionlist_item_gridview_nt, data);
        this.path = SpUtils.getString(context, "tupianlujin");
        this.nickName = SpUtils.getString(context, "user");
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ResZpjNBeanResult.DataBean item) {

        ImageView imgOnlyOneT = helper.getView(R.id.img_only_one);
        MyGridViewNT mygridview = helper.getView(R.id.mygridview);
        ImageView imgZan = helper.getView(R.id.img_zan);
        TextView tvZan = helper.getView(R.id.tv_zan);


        if (item.getImgList() != null && item.getImgList().size() > 0) {
            mygridview.setVisibility(View.VISIBLE);
            imgOnlyOneT.setVisibility(View.GONE);

            // The column count follows the image count: up to 2 images use 2 columns, and 3 or
            // more use 3.
            if (item.getImgList().size() <= 2)
                mygridview.setNumColumns(2);
            else
                mygridview.setNumColumns(3);

            // A fresh grid adapter is built per bind so recycled cards show this post's images.
            mygridview.setAdapter(new FusionMyGridViewAdapterW85(getContext(), item.getImgList()));
            mygridview.setOnItemClickListener(null);
            mygridview.setFocusable(false);

        } else {
            imgOnlyOneT.setVisibility(View.GONE);
            mygridview.setVisibility(View.GONE);
        }

        // Highlighted only for the user's own praise together with a non-empty session key;
        // otherwise it is reset, since the card may be reused.
        if (item.getMyPraiseNum() != 0 && !TextUtils.isEmpty(Applications.sessionKey)) {
            imgZan.setSelected(true);
            tvZan.setSelected(true);
        } else {
            imgZan.setSelected(false);
            tvZan.setSelected(false);
        }


        helper.setText(R.id.tv_name, nickName)
                .setText(R.id.tv_pinglun, "" + item.getCommentNum())
                .setText(R.id.tv_detail, "" + item.getContent())
                .setText(R.id.tv_zan, "" + item.getPraiseNum())
                .setText(R.id.tv_time, item.getCreatedStr());

        ImageView iconImg = helper.findView(R.id.image_head);
        // A null or failing path falls back to the placeholder drawable.
        Glide.with(getContext()).load(path).error(R.mipmap.tu_zhanweitu_houzi_gray).into(iconImg);
    }

}
