/*
 * Gives list rows vertical spacing: the first laid-out row gets a top and a bottom gap, and every
 * later row gets only a bottom gap. Both sizes are passed in dp and converted once in the
 * constructor.
 */
package com.gl.srpb.ui.recymanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

public class OrderListItemDecoration extends RecyclerView.ItemDecoration {
    private int topSpace, bottomSpace;

    public OrderListItemDecoration(Context context, int topSpace, int bottomSpace) {
        // Stored already converted, so getItemOffsets writes the values straight into outRect as
        // pixels.
        this.topSpace = DensityUtil.dp2px(context, topSpace);
        this.bottomSpace = DensityUtil.dp2px(context, bottomSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Layout position is used, so the head row is whichever view sits at layout slot 0. A view
        // with no position reports RecyclerView.NO_POSITION and falls through both branches,
        // getting no offset.
        int itemPosition = parent.getChildLayoutPosition(view);
        if (itemPosition == 0) {
            // Rows are separated by bottomSpace alone, and only the head of the list also gets
            // topSpace above it.
            outRect.top = topSpace;
            outRect.bottom = bottomSpace;
        } else if (itemPosition != RecyclerView.NO_POSITION) {
            outRect.bottom = bottomSpace;
        }
    }
}
