/*
 * Binds points history items into rows showing the description, date and value, and hides the
 * divider under the last row.
 */
package com.gl.srpb.ui.userInfo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.IntegralBean;

import androidx.annotation.Nullable;

import java.util.List;

public class MyIntegralAdapter extends BaseQuickAdapter<IntegralBean.ListBean, BaseViewHolder> {

    public MyIntegralAdapter(@Nullable List<IntegralBean.ListBean> data) {
        super(R.layout.item_rcy_integral_detail_list, data);

    }

    @Override
    public void convert(BaseViewHolder helper, IntegralBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getIntegralDescribe()).setText(R.id.tv_time, item.getCreateDate());
        helper.setText(R.id.tv_num, item.getIntegralValue());
        // The line is hidden only when the row's layout position equals getItemCount() - 1. With 5
        // items, position 4 loses its divider and positions 0 to 3 keep theirs.
        helper.setVisible(R.id.view_line, helper.getLayoutPosition() == getItemCount() - 1 ? false : true);

    }
}
