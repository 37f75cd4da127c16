/*
 * Shows the correction-history entries as a row of numbered labels in which the entry at selPos is
 * emphasised. setSelPos moves the emphasis and redraws every row. Each row's divider is hidden on
 * the last item, so dividers appear only between entries.
 */
package com.gl.srpb.ui.job.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.CorrectRecordListBean;

import androidx.annotation.Nullable;

import java.util.List;

public class StuModifyHistoryAdapter extends BaseQuickAdapter<CorrectRecordListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first entry is emphasised until setSelPos is called.
     */
    private int selPos = 0;

    public StuModifyHistoryAdapter(@Nullable List<CorrectRecordListBean> data) {
        super(R.layout.item_current_list_layout, data);
    }

    public void setSelPos(int pos) {
        selPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, CorrectRecordListBean course) {

        TextView tv = holder.getView(R.id.tv_course_num);
        tv.setText(course.getIndex());
        // The selected entry gets solid white text at 16sp, and the others get translucent white
        // at 15sp. Both values are set on every bind because rows are recycled.
        tv.setTextColor(Color.parseColor(selPos == holder.getLayoutPosition() ? "#ffffff" : "#80ffffff"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, selPos == holder.getLayoutPosition() ? 16 : 15);

        // Example: with 4 items, positions 0 to 2 show the line and position 3 hides it.
        holder.setVisible(R.id.view_line, !(holder.getLayoutPosition() == getItemCount() - 1));

    }
}
