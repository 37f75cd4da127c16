/*
 * Binds one comment row per DataBean for the comment list: commenter name, praise count, text,
 * time and avatar. The praise icon and count are shown as selected only when the item reports the
 * user's own praise and Applications.sessionKey is non-empty. The avatar is loaded with Glide and
 * falls back to a placeholder image if loading fails.
 */
package com.gl.srpb.ui.job.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.util.LogUtils;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.FusionDetailCommentListBean;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FusionPinglunAdapter extends BaseQuickAdapter<FusionDetailCommentListBean.DataBean, BaseViewHolder> {


    public FusionPinglunAdapter(@Nullable List<FusionDetailCommentListBean.DataBean> data) {
        super(R.layout.fusion_pinglun_list_teacher_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FusionDetailCommentListBean.DataBean item) {

        ImageView imgZan = helper.getView(R.id.iv_pinglun_zan);
        TextView tvZan = helper.getView(R.id.tv_pinglun_zan);

        LogUtils.e("ddddddddddd", item.getMyPraiseNum() + "////" + TextUtils.isEmpty(Applications.sessionKey));
        // Both branches set the selected state because rows are recycled; a row reused from a
        // praised comment would otherwise keep its highlight. Example: myPraiseNum 1 with an empty
        // session key still shows as unselected.
        if (item.getMyPraiseNum() != 0 && !TextUtils.isEmpty(Applications.sessionKey)) {
            imgZan.setSelected(true);
            tvZan.setSelected(true);
        } else {
            imgZan.setSelected(false);
            tvZan.setSelected(false);
        }


        // The praise count is joined to an empty string so setText receives a String, not an int.
        helper.setText(R.id.tv_pinglun_name, item.getNickName())
                .setText(R.id.tv_pinglun_zan, "" + item.getPraiseNum())
                .setText(R.id.tv_pinglun_content, item.getContent())
                .setText(R.id.tv_pinglun_time, item.getCreatedStr());

        ImageView iconImg = helper.findView(R.id.image_head);
        // The error drawable is shown whenever the head picture fails to load.
        Glide.with(getContext()).load(item.getHeadPic()).error(R.mipmap.tu_zhanweitu_houzi_gray).into(iconImg);

    }
}
