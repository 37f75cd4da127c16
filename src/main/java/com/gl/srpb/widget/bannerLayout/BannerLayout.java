/*
 * Wraps a horizontal RecyclerView whose own adapter sits in front of the caller's and reports
 * Integer.MAX_VALUE items when there are two or more. current holds the looped position last
 * settled on; it drives both the dots (current % count) and where auto-play continues. schedule()
 * is the one place that posts or cancels the next step, and it is rerun on every change of
 * playing, touch, attachment or data.
 */
package com.gl.srpb.widget.bannerLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless horizontal banner: the given adapter's items are shown in a loop (positions past the item count are
 * handed to the adapter, which takes them modulo its size), each slide snaps to the centre, a row of dots marks
 * the current item, and every 4 s the banner moves on by one while playing (the default) and not touched.
 */
public class BannerLayout extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static final long INTERVAL = 4000;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView.Adapter<?> adapter;
    private boolean playing = true;
    private boolean touching;
    private int current;

    /**
     * Moves to the view after the centred one by its snap distance, so that view lands centred. If
     * that view is not laid out yet, it falls back to smoothScrollToPosition; with nothing
     * snapped, it only reschedules.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            View snapped = snapHelper.findSnapView(layoutManager);
            View next = snapped == null ? null : layoutManager.findViewByPosition(layoutManager.getPosition(snapped) + 1);
            if (next != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, next);
                recyclerView.smoothScrollBy(distance[0], 0);
            } else if (snapped != null) {
                recyclerView.smoothScrollToPosition(layoutManager.getPosition(snapped) + 1);
            }
            schedule();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Passes the change on to the looping adapter, which is the one the RecyclerView
            // actually observes.
            recyclerView.getAdapter().notifyDataSetChanged();
            int count = realCount();
            // A current below count means the banner sat at the start, for example because it had
            // 0 or 1 items before. It is then moved to the loop's middle, as in setAdapter, once
            // there are two or more items.
            if (count > 1 && current < count) {
                current = (Integer.MAX_VALUE / 2) / count * count;
                recyclerView.scrollToPosition(current);
            }
            schedule();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                View snapped = snapHelper.findSnapView(layoutManager);
                // Only a settled scroll updates current; it then redraws so the white dot follows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapped != null) {
                    current = layoutManager.getPosition(snapped);
                    invalidate();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(RecyclerView.Adapter<?> bannerAdapter) {
        // Unregistering keeps a replaced adapter's changes from reaching this banner.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = bannerAdapter;
        final RecyclerView.Adapter adapter = bannerAdapter;
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                // A single item is shown alone, without looping; with fewer than two items the
                // dots and auto-play are also skipped.
                return realCount() > 1 ? Integer.MAX_VALUE : realCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position % realCount());
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                adapter.onBindViewHolder(holder, position);
            }
        });
        // Start in the middle of the loop on a multiple of the count, so item 0 shows and both directions work.
        int count = realCount();
        // For 3 items, Integer.MAX_VALUE / 2 is 1073741823, which is already a multiple of 3, and
        // 1073741823 % 3 is 0. For 4 items it rounds down to 1073741820.
        current = count > 1 ? (Integer.MAX_VALUE / 2) / count * count : 0;
        recyclerView.scrollToPosition(current);
        // scrollToPosition leaves the item at the left edge. After layout, the snap distance is
        // scrolled at once so the item starts centred instead of waiting for the first swipe.
        recyclerView.post(() -> {
            View first = layoutManager.findViewByPosition(current);
            if (first != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, first);
                recyclerView.scrollBy(distance[0], 0);
            }
        });
        schedule();
    }

    /** Starts (true) or stops (false) moving on by itself. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        schedule();
    }

    private int realCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void schedule() {
        // Cancelling first keeps at most one step pending, so the 4 s always count from the latest
        // call.
        removeCallbacks(autoPlay);
        // Before attachment nothing is posted; onAttachedToWindow calls schedule again.
        if (playing && !touching && realCount() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Watching here, before the children handle the event, sees touches even when the
        // RecyclerView consumes them. The pause lasts from finger down until up or cancel, and the
        // 4 s restart at release.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = action == MotionEvent.ACTION_DOWN;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = realCount();
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 10 * density;
        // x is the first dot's centre, with the row of (count - 1) gaps centred. For 3 dots at
        // density 2 in a 720 px view, the gap is 20 px and the dots sit at 340, 360 and 380, 16 px
        // above the bottom.
        float x = (getWidth() - (count - 1) * gap) / 2;
        float y = getHeight() - 8 * density;
        for (int i = 0; i < count; i++) {
            // The current item's dot is opaque white; the others are white at about half alpha.
            dotPaint.setColor(i == current % count ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, y, radius, dotPaint);
        }
    }
}
