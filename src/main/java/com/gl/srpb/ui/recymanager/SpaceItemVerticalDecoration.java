/*
 * Adds a fixed gap above every item view that has a position, the first item included.
 */
package com.gl.srpb.ui.recymanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemVerticalDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemVerticalDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // space is used as pixels exactly as passed. A view reporting NO_POSITION leaves outRect
        // untouched and gets no gap.
        if (parent.getChildPosition(view) != RecyclerView.NO_POSITION)
            outRect.top = space;
    }
}
