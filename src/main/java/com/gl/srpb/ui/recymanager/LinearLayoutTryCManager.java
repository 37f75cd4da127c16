/*
 * Wraps LinearLayoutManager so that an IndexOutOfBoundsException thrown while laying out children
 * or scrolling vertically is caught instead of escaping to RecyclerView. The constructors only
 * forward their arguments to the base class; all other behaviour is inherited.
 */
package com.gl.srpb.ui.recymanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutTryCManager extends LinearLayoutManager {
    public LinearLayoutTryCManager(Context context) {
        super(context);
    }

    /**
     * Fixes reverseLayout to false, so items are laid out from the start edge.
     */
    public LinearLayoutTryCManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public LinearLayoutTryCManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutTryCManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The exception is printed and dropped, so this layout pass ends without rethrowing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 reports that no pixels were scrolled in this step. Horizontal scrolling is
        // not wrapped and goes straight to the base class.
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }
}
