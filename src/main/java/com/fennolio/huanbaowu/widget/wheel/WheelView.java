/*
 * Extends RecyclerView to show a WheelAdapter's strings five rows tall, with two rows of padding
 * above and below so the first and last items can reach the middle row. A LinearSnapHelper aligns
 * rows after a fling. When scrolling comes to rest, the item on the middle row is passed to the
 * listener. The inner adapter turns WheelAdapter texts into fixed-height TextViews and handles
 * taps. Row colors are recomputed on every layout and scroll, so only the row covering the center
 * is dark.
 */
package com.fennolio.huanbaowu.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list wheel of texts: five rows, the middle one between two lines is the current item.
 * Scrolling snaps an item onto the middle row and reports it (isHandClick false); tapping a row
 * moves it there at once and reports it (isHandClick true). setCurrentItem reports nothing.
 */
public class WheelView extends RecyclerView {
    private static final int VISIBLE_ITEMS = 5;
    private final int itemHeight;
    private final Paint linePaint = new Paint();
    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each row is 40 dp, truncated to whole pixels; at density 3 that is 120 px.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        // VISIBLE_ITEMS / 2 is 2 in integer math, so at 120 px per row the padding is 240 px above
        // and below.
        int pad = itemHeight * (VISIBLE_ITEMS / 2);
        setPadding(0, pad, 0, pad);
        // Lets rows draw inside the padding, so the rows around the middle stay visible.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(this);
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Overloads RecyclerView.setAdapter; the call below resolves to the RecyclerView version
     * because Inner is a RecyclerView.Adapter. The back link lets
     * WheelAdapter.notifyDataSetChanged reach Inner.
     */
    public void setAdapter(WheelAdapter wheelAdapter) {
        adapter = wheelAdapter;
        adapter.wheelView = this;
        setAdapter(new Inner());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Puts the item at index on the middle row. */
    public void setCurrentItem(int index) {
        // Stops any running fling first, so it cannot carry the list past the item afterwards.
        stopScroll();
        // Offset 0 puts the item at the top of the area inside the padding, which is the middle
        // row.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    private void select(boolean isHandClick, int index) {
        // NO_POSITION (-1) comes from a view that is not bound to an item; it is not reported.
        if (listener != null && index != NO_POSITION) {
            listener.onItemSelected(isHandClick, index);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View snap = snapHelper.findSnapView(layoutManager);
        // Reports once the snap helper has finished moving the item onto the middle row.
        if (snap != null) {
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snap);
            // A nonzero distance means the snap helper still has to move the list; the idle state
            // that ends that move does the reporting instead.
            if (distance == null || distance[1] == 0) {
                select(false, getChildAdapterPosition(snap));
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        highlight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        highlight();
    }

    private void highlight() {
        // A row counts as the middle one when its span contains the center. With a height of 600
        // that is the row from 240 to 360; because bottom > center is strict, a row ending exactly
        // at 300 stays out.
        int center = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean middle = child.getTop() <= center && child.getBottom() > center;
            ((TextView) child).setTextColor(middle ? 0xff333333 : 0xffaaaaaa);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height is always exactly five rows, whatever the parent asks: 600 px at 120 px per
        // row.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        // The lines sit at the center minus and plus half a row, at 240 and 360 for a 600 px view,
        // framing the middle row.
        float top = getHeight() / 2f - itemHeight / 2f;
        c.drawLine(0, top, getWidth(), top, linePaint);
        c.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    private class Inner extends RecyclerView.Adapter<WheelViewHolder> {
        @Override
        public WheelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setSingleLine();
            final WheelViewHolder holder = new WheelViewHolder(tv);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, since the holder may have been rebound to another item
                    // since it was created.
                    int index = holder.getAdapterPosition();
                    setCurrentItem(index);
                    select(true, index);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(WheelViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(adapter.getItem(position));
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }
    }

    /** Supplies the texts; call notifyDataSetChanged after changing them. */
    public abstract static class WheelAdapter {
        /**
         * Set by WheelView.setAdapter; until then notifyDataSetChanged does nothing.
         */
        private WheelView wheelView;

        protected abstract int getItemCount();

        protected abstract String getItem(int position);

        public void notifyDataSetChanged() {
            if (wheelView != null && wheelView.getAdapter() != null) {
                wheelView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(boolean isHandClick, int index);
    }
}
