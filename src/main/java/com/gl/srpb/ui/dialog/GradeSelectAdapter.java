/*
 * Binds one row per grade group: a title plus a three-column grid of that group's grades, each
 * grid backed by its own GradeSelectItemAdapter. The selected grade value lives in userGradeNum,
 * which every group shares. A tap updates it, saves the grade name and value in preferences, and
 * posts the "selectGradeSucess" string on the EventBus. SelectGradeDialogFragment listens for that
 * string and closes itself.
 */
package com.gl.srpb.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.GradeBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class GradeSelectAdapter extends BaseQuickAdapter<GradeBean.DataBean, BaseViewHolder> {

    /**
     * Holds the selected grade's value, which is compared against each item value to pick the
     * highlighted cell. It starts as the value passed in by the dialog.
     */
    private String userGradeNum;

    public GradeSelectAdapter(@Nullable List<GradeBean.DataBean> data, String userGradeNum) {
        super(R.layout.item_select_grade, data);
        this.userGradeNum = userGradeNum;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GradeBean.DataBean item) {
        helper.setText(R.id.textTitle, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.itemRecycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A fresh inner adapter is built on every bind, so each row takes its highlight from
        // userGradeNum at bind time. A tap redraws only the tapped group's grid; other groups pick
        // up the new value when they are next bound.
        GradeSelectItemAdapter gradeSelectItemAdapter = new GradeSelectItemAdapter(item.getValue());
        recyclerView.setAdapter(gradeSelectItemAdapter);
        gradeSelectItemAdapter.setCurrentItem(userGradeNum);


        gradeSelectItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                // An index past the end of this group's list falls back to the first grade instead
                // of being used for get.
                if (i >= item.getValue().size()) {
                    i = 0;
                }

                userGradeNum = item.getValue().get(i).getValue();
                gradeSelectItemAdapter.setCurrentItem(userGradeNum);
                // Preferences are written before the event goes out, so anything handling the
                // event already sees the new "userGrade" name and "userGradeNum" value.
                SpUtils.putString(getContext(), "userGrade", item.getValue().get(i).getName());
                SpUtils.putString(getContext(), "userGradeNum", item.getValue().get(i).getValue());

                EventBus.getDefault().post("selectGradeSucess");


            }
        });

    }
}
