/*
 * Computes item offsets for a list whose first adapter item gets no spacing at all. In a
 * GridLayoutManager, side margins depend on the item's column, and the bottom gap is larger for
 * items in the final row. In a LinearLayoutManager, the raw space value is used as the bottom gap.
 * The context used for dp conversion is the one passed to the constructor, or else the
 * RecyclerView's own. Nothing is drawn.
 */
package com.gl.srpb.ui.recymanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

public class PwtcHomeListDivider extends RecyclerView.ItemDecoration {
    private int space;

    private int distance;
    private Context context;

    public PwtcHomeListDivider(Context context) {
        // Passes 8 and 8 as raw pixel values, with no dp conversion. It then keeps the context for
        // the dp conversions done in getItemOffsets.
        this(8, 8);
        this.context = context;
    }

    public PwtcHomeListDivider(int space, int distance) {
        this.space = space;
        this.distance = distance;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // The two-int constructor leaves this.context null, so the parent's context is used
        // instead.
        Context context = this.context != null ? this.context : parent.getContext();
        // Position 0, and NO_POSITION (-1) for a view not bound to the adapter, receive no
        // offsets.
        if (childAdapterPosition > 0) {
            // Reads the adapter's count, so the parent must have an adapter attached when offsets
            // are requested.
            int totalItemCount = parent.getAdapter().getItemCount();
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
                // 列数
                int spanCount = layoutManager.getSpanCount();
                // 每一个item横向占据的列数
                int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
                int spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, spanCount);
                // Items that fill every column get no side margins.
                if (spanSize < spanCount) {
                    // First column gets 16dp on the left and half of 12dp on the right. Last
                    // column is the mirror image, and middle columns get half of 12dp on each
                    // side, so two neighbours together leave a 12dp gutter. Example with spanCount
                    // 2 and spanSize 1: spanIndex 0 gets left 16dp and right 6dp; spanIndex 1
                    // gives 1+1>=2, so it gets left 6dp and right 16dp.
                    if (spanIndex == 0) {
                        outRect.left = DensityUtil.dp2px(context, 16);
                        outRect.right = DensityUtil.dp2px(context, 12) / 2;
                    } else if (spanIndex + spanSize >= spanCount) {
                        outRect.left = DensityUtil.dp2px(context, 12) / 2;
                        outRect.right = DensityUtil.dp2px(context, 16);
                    } else {
                        outRect.left = DensityUtil.dp2px(context, 12) / 2;
                        outRect.right = DensityUtil.dp2px(context, 12) / 2;
                    }
                }
                // The last item gets 30dp below it. So does the second-to-last item when it does
                // not close its row, meaning the last item sits beside it. Example: with 6 items
                // in 2 columns, position 4 at spanIndex 0 gives 0+1<2, so both 4 and 5 get 30dp;
                // every other item gets 12dp.
                if (childAdapterPosition == totalItemCount - 1 || (childAdapterPosition == totalItemCount - 2 && spanIndex + spanSize < spanCount)) {
                    outRect.bottom = DensityUtil.dp2px(context, 30);
                } else {
                    outRect.bottom = DensityUtil.dp2px(context, 12);
                }
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                // space is applied as given, in pixels.
                outRect.bottom = space;
                if (childAdapterPosition == 0) {
                    outRect.top = space;
                }
            }
        }
    }

    /**
     * Both draw hooks only call the base ItemDecoration, so this decoration works purely through
     * offsets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

}
