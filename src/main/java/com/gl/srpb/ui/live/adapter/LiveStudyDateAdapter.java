/*
 * Shows one study-date card per bean: its text plus one of two image resources carried by the
 * bean, chosen from the bean's string status and type fields.
 */
package com.gl.srpb.ui.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.bean.LiveStudyDateBean;

import androidx.annotation.Nullable;

import java.util.List;

public class LiveStudyDateAdapter extends BaseQuickAdapter<LiveStudyDateBean, BaseViewHolder> {
    public LiveStudyDateAdapter(@Nullable List<LiveStudyDateBean> data) {
        super(R.layout.item_live_studydate, data);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveStudyDateBean item) {
        holder.setText(R.id.txv_study_card, item.studyContent);
        // The comparisons use string literals, so a null studyStatu or studyType picks
        // studyResourse. "Nomal" is used for status "2" or for type "3" with status "3"; for
        // example, type "1" with status "3" gets studyResourse.
        if ("2".equals(item.studyStatu) || ("3".equals(item.studyType) && "3".equals(item.studyStatu))) {
            holder.setImageResource(R.id.iv_study, item.studyResourseNomal);
        } else {
            holder.setImageResource(R.id.iv_study, item.studyResourse);
        }
    }
}
