/*
 * Binds each current-comment entry to a row with its title, date, image and one styled line. That
 * line puts the commenter's name in bold dark text before the comment body. An empty or null
 * comment body is replaced by a fixed prompt to open the detailed result.
 */
package com.gl.srpb.ui.job.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.ResponseCurrentComBean;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JobCurAndComAdapter extends BaseQuickAdapter<ResponseCurrentComBean.DataBean, BaseViewHolder> {
    public JobCurAndComAdapter(@Nullable List<ResponseCurrentComBean.DataBean> data) {
        super(R.layout.jobcurandcom_list_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ResponseCurrentComBean.DataBean item) {
        helper.setText(R.id.text_name_tt, item.getTitle())
                .setText(R.id.text_name_time, item.getCommentDate());

        String commentContent = item.getCommentContent();
        // Null and the empty string both get the prompt, so the styled line always ends with some
        // text.
        if (commentContent == null || "".equals(commentContent)) {
            commentContent = "点击查看详细点评结果";
        }

        // The name and the content are joined into raw HTML, so any markup inside them is
        // interpreted by Html.fromHtml, not shown as plain text.
        helper.setText(R.id.text_dianping, Html.fromHtml("<font color=#333333><b>" + item.getCommentName() + "：</b></font>" + commentContent));

        ImageView imageView = helper.findView(R.id.imageView);
        Glide.with(getContext()).load(item.getImg()).into(imageView);
    }
}
