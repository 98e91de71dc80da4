/*
 * Draws a scrolling column of text rows and snaps to one of them. All motion is held in the float
 * offset: drags change it directly, while a Scroller animates it for flings and taps.
 * computeScroll copies the Scroller position into it each frame, and settle rounds it to the
 * nearest row and calls the listeners. In cycle mode indexAt wraps row numbers so the items repeat
 * endlessly; otherwise clamp keeps offset between the first and last item.
 */
package com.fennolio.huanbaowu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel drawn on a canvas: drag or fling to turn it, tap a row to turn to it. It always comes
 * to rest with one item on the centre row between two divider lines, then reports that item.
 */
public class WheelViewNew extends View {
    private final List<WheelItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector detector;
    private DividerConfig dividerConfig = new DividerConfig();
    private OnItemSelectListener onItemSelectListener;
    private OnWheelListener onWheelListener;
    private int textColor = 0xff0288ce;
    private float textSize;
    private int visibleItemCount = 5;
    private boolean cycle = true;
    /**
     * Set only by setItems (clamped into range) and by settle, so it stays a valid index whenever
     * items is not empty.
     */
    private int selectedIndex;
    /** Scroll position in px: item i is on the centre row at offset i * itemHeight(). */
    private float offset;
    /**
     * Set true by a drag or fling and false by a tap; settle passes it on to OnWheelListener.
     */
    private boolean userScroll;

    public WheelViewNew(Context context) {
        this(context, null);
    }

    public WheelViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default of 16sp is converted to px with scaledDensity, so the text follows the
        // user's font scale.
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching the wheel stops a running fling at once. Returning true lets the
                // detector keep receiving the rest of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                userScroll = true;
                // GestureDetector's distanceY is the previous y minus the current y, so dragging
                // up raises offset and brings later items to the centre.
                offset = clamp(offset + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                userScroll = true;
                // In cycle mode the bounds are effectively unlimited. Otherwise, with 10 items and
                // itemHeight 40, a fling stays between 0 and 360.
                int max = cycle ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight();
                // The velocity is negated because an upward fling has negative vy but must raise
                // offset, in the same direction as a drag.
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, cycle ? -max : 0, max);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                userScroll = false;
                // This counts how many rows the tap lies from the centre. With height 200 and
                // itemHeight 40, a tap at y 185 gives round(85 / 40) = 2 rows below the centre.
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                // Starts from the row nearest the current offset and animates to the tapped row;
                // settle runs when computeScroll sees the animation finish.
                scrollTo(clamp((Math.round(offset / itemHeight()) + rows) * itemHeight()));
                return true;
            }
        });
    }

    /** Shows the texts with the item at index on the centre row; reports nothing. */
    public void setItems(List<String> list, int index) {
        items.clear();
        for (String s : list) {
            items.add(new StringItem(s));
        }
        // Stopping the animation keeps computeScroll from overwriting the offset set below.
        scroller.forceFinished(true);
        // An out-of-range index is pulled into range: 9 with 4 items gives 3, and an empty list
        // gives 0.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        // The chosen item jumps straight to the centre row, with no animation and no listener
        // call.
        offset = selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    public List<WheelItem> getItems() {
        return items;
    }

    /** true: the first item does not follow the last. */
    public void setCycleDisable(boolean cycleDisable) {
        cycle = !cycleDisable;
    }

    /** Colour of the centre item; the others fade out towards the edges. */
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(float sp) {
        textSize = sp * getResources().getDisplayMetrics().scaledDensity;
        // itemHeight depends on textSize, so offset is recomputed to keep the selected item
        // centred.
        offset = selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    /** Rows shown; an even count is raised to the next odd one so there is a centre row. */
    public void setVisibleItemCount(int count) {
        // For example, 4 becomes 5, which leaves two rows above and two below the centre row.
        visibleItemCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    private int itemHeight() {
        // Each row is 2.5 times the text size: 16sp at scaledDensity 3 is 48px text and 120px
        // rows.
        return (int) (textSize * 2.5f);
    }

    private float clamp(float value) {
        if (cycle) {
            return value;
        }
        // With 10 items and itemHeight 40, offset is kept between 0 and 360.
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight()));
    }

    private int indexAt(int row) {
        int n = items.size();
        // The second modulo turns negative rows into valid indices: row -1 with 5 items gives (-1
        // + 5) % 5 = 4, the last item.
        return ((row % n) + n) % n;
    }

    private void scrollTo(float target) {
        // Scroller works in whole pixels, so both ends are rounded; the move takes 250ms.
        scroller.startScroll(0, Math.round(offset), 0, Math.round(target) - Math.round(offset), 250);
        invalidate();
    }

    /** Turns to the nearest row, then reports it. */
    private void settle() {
        // Rounds to the nearest row: offset 95 with itemHeight 40 gives round(2.375) = 2, so the
        // target is 80.
        float target = clamp(Math.round(offset / itemHeight()) * itemHeight());
        // If offset is at least 1px from the target, the wheel animates there first. computeScroll
        // calls settle again when that animation ends, and this time the check falls through.
        if (Math.abs(target - offset) >= 1) {
            scrollTo(target);
            return;
        }
        offset = target;
        // In cycle mode offset can be negative or past the end: offset -40 is row -1, which
        // indexAt maps to the last item.
        selectedIndex = indexAt(Math.round(offset / itemHeight()));
        invalidate();
        if (onItemSelectListener != null) {
            onItemSelectListener.onSelected(selectedIndex);
        }
        if (onWheelListener != null) {
            onWheelListener.onSelected(userScroll, selectedIndex, items.get(selectedIndex).getName());
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame copies the Scroller position into offset, and the invalidate leads to
            // another computeScroll call while the animation runs.
            offset = scroller.getCurrY();
            invalidate();
            // computeScrollOffset returns true on the final frame and marks the Scroller finished
            // then, so settle runs once when each animation ends.
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            // With no items the wheel does not consume touches.
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // This stops a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector has already seen this up event, so a fling would already be running here. A
        // finished Scroller means the drag ended without a fling, and settle snaps to the nearest
        // row; a fling settles later in computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float maxWidth = 0;
        for (WheelItem item : items) {
            maxWidth = Math.max(maxWidth, paint.measureText(item.getName()));
        }
        // The width is the widest item text plus one text size of room on each side, plus padding.
        int width = (int) (maxWidth + textSize * 2) + getPaddingLeft() + getPaddingRight();
        // With 5 visible rows of 120px, the wanted height is 600px plus padding; resolveSize then
        // fits both sizes to the parent's measure spec.
        int height = itemHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Since ascent is negative, adding this to a row's y centres the glyphs vertically on that
        // y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // One extra row is drawn beyond the visible ones on each side so rows sliding in are
        // already drawn: 5 visible rows give half 3, so 7 rows are drawn.
        int half = visibleItemCount / 2 + 1;
        int centreRow = Math.round(offset / itemHeight);
        for (int row = centreRow - half; row <= centreRow + half; row++) {
            if (!cycle && (row < 0 || row >= items.size())) {
                continue;
            }
            // A row's y moves up as offset grows: with centerY 300 and itemHeight 40, row 3 at
            // offset 100 is drawn at y 320.
            float y = centerY + row * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            // setColor runs for every row to reset the alpha left on the paint by the row before.
            paint.setColor(textColor);
            if (distance >= itemHeight / 2f) {
                // Rows more than half a row from the centre fade with distance, down to a minimum
                // of 0.15: with half 3 and itemHeight 40, a distance of 40 gives 0.7 - 0.6 * 40 /
                // 120 = 0.5, which is alpha 127.
                paint.setAlpha((int) (255 * Math.max(0.15f, 0.7f - 0.6f * distance / (half * itemHeight))));
            }
            canvas.drawText(items.get(indexAt(row)).getName(), centerX, y + baseline, paint);
        }
        DividerConfig d = dividerConfig;
        paint.setColor(d.color);
        // The alpha is set after the colour so that it replaces the colour's own alpha.
        paint.setAlpha(d.alpha);
        paint.setStrokeWidth(d.thick);
        // With ratio 0.1, each line covers the middle 80% of the width.
        float left = getWidth() * d.ratio;
        float right = getWidth() * (1 - d.ratio);
        // The two lines sit half a row above and half a row below the centre, framing the centre
        // row.
        canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f, paint);
        canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f, paint);
    }

    /** The two lines around the centre row. */
    public static class DividerConfig {
        /**
         * Defaults used until setDividerConfig replaces the whole config object.
         */
        private int color = 0xff83cde6;
        private int alpha = 220;
        private float ratio = 0.1f;
        private float thick = 2;

        public void setColor(int color) {
            this.color = color;
        }

        /** 0 to 255. */
        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        /** Part of the width left free at each end of a line. */
        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        /** Line width in px. */
        public void setThick(float thick) {
            this.thick = thick;
        }
    }

    /**
     * Wraps each string passed to setItems so the items list can hold WheelItem values; its name
     * is both the text drawn and the text reported.
     */
    private static class StringItem implements WheelItem {
        private final String name;

        StringItem(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public interface OnItemSelectListener {
        /**
         * Receives only the index that settle chose; OnWheelListener also receives the item's
         * text.
         */
        void onSelected(int index);
    }

    /** isUserScroll is false when the item was tapped. */
    public interface OnWheelListener {
        void onSelected(boolean isUserScroll, int index, String item);
    }
}
