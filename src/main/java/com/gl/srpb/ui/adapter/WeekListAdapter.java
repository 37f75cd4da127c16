/*
 * Shows a strip of week days, each a weekday label over a day text. The entry at currentPosition
 * is highlighted, and the entry whose text is "今" is marked. A small indicator view shows only
 * when Applications.regNumber is non-empty.
 */
package com.gl.srpb.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.WeekDataListBean;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WeekListAdapter extends BaseQuickAdapter<WeekDataListBean, BaseViewHolder> {
    /**
     * Index of the highlighted entry, 3 until setCurrentPosition changes it.
     */
    private int currentPosition = 3;

    public WeekListAdapter(@Nullable List<WeekDataListBean> data) {
        super(R.layout.item_course_week, data);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinding every row lets the old selection lose its background as the new one gains it;
        // moving from 3 to 5 redraws both.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, WeekDataListBean data) {
        int position = baseViewHolder.getAdapterPosition();
        TextView tvDay = baseViewHolder.getView(R.id.tvDay);
        baseViewHolder.setText(R.id.tv_week, data.getWeek()).setText(R.id.tvDay, data.getData());
        // A selected "今" entry gets the bg_red_oval background with white text, and any other
        // selected entry gets bg_red_oval_20 with dark text. Colors are #AARRGGBB strings with
        // full opacity.
        if (position == currentPosition) {
            if ("今".equals(data.getData()))
            {
                tvDay.setBackgroundResource(R.drawable.bg_red_oval);
                tvDay.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            else {
                tvDay.setBackgroundResource(R.drawable.bg_red_oval_20);
                tvDay.setTextColor(Color.parseColor("#FF333333"));
            }

        } else {
            if ("今".equals(data.getData())) {
                tvDay.setTextColor(Color.parseColor("#FFDD5437"));
            } else {
                tvDay.setTextColor(Color.parseColor("#FF333333"));
            }
            // Unselected entries clear the background, so a recycled row that was selected before
            // loses its oval.
            tvDay.setBackground(null);
        }
        if (TextUtils.isEmpty(Applications.regNumber)) {
            baseViewHolder.setVisible(R.id.view, false);
        } else {
            baseViewHolder.setVisible(R.id.view, true);
        }

    }
}
