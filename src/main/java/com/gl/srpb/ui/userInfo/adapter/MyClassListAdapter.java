/*
 * Binds class membership items into item_myclass rows, showing the class name and join date and
 * choosing the exit button's label from the flow flag.
 */
package com.gl.srpb.ui.userInfo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.MyClassCountBean;

import androidx.annotation.Nullable;

import java.util.List;

public class MyClassListAdapter extends BaseQuickAdapter<MyClassCountBean.DataBean, BaseViewHolder> {

    public MyClassListAdapter(@Nullable List<MyClassCountBean.DataBean> data) {
        super(R.layout.item_myclass, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyClassCountBean.DataBean item) {
        helper.setText(R.id.tv_school_name, item.getClassName());
        helper.setText(R.id.tv_join_time, item.getJoinDate());
        // The button is set invisible on every bind before its text is chosen. Only "1" also
        // replaces its background, while "2" and any other value change only the label. A null
        // flag throws NullPointerException at equals.
        helper.setVisible(R.id.btn_exit_school, false);
        if (item.getIsFlow().equals("1")) {
            helper.setText(R.id.btn_exit_school, "审核中");
            helper.setBackgroundResource(R.id.btn_exit_school, R.drawable.btn_chage_write_shape);
        } else if (item.getIsFlow().equals("2")) {
            helper.setText(R.id.btn_exit_school, "退班");
        } else {
            helper.setText(R.id.btn_exit_school, "调班");
        }
    }
}
