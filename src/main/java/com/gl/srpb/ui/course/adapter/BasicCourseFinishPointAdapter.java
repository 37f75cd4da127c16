/*
 * Lists the points entries of a finish dialog, one IntegralListBean per row, in a single layout.
 */
package com.gl.srpb.ui.course.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.BasicAssemblyFinishBean;

import java.util.List;

public class BasicCourseFinishPointAdapter extends BaseQuickAdapter<BasicAssemblyFinishBean.IntegralListBean, BaseViewHolder> {
    public BasicCourseFinishPointAdapter(@Nullable List<BasicAssemblyFinishBean.IntegralListBean> data) {
        super(R.layout.item_basiccourse_finish_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BasicAssemblyFinishBean.IntegralListBean item) {
        // The value is prefixed with a plus sign, so a value of 5 shows as "+5".
        helper.setText(R.id.tvName, item.getIntegralName()).setText(R.id.tvValue, "+" + item.getIntegralValue());
    }
}
