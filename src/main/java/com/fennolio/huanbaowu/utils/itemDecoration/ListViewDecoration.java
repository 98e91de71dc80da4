/*
 * Reserves one pixel below every item and fills that pixel row across the list's inner width,
 * between its left and right padding, with a grey line.
 */
package com.fennolio.huanbaowu.utils.itemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px light grey line under each item of a vertical list.
 */
public class ListViewDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public ListViewDecoration() {
        paint.setColor(0xffe5e5e5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 1px bottom offset matches the 1px height of the rect drawn in onDraw, so the line
        // fills the reserved space.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only the currently attached children are drawn, and the last one gets a line too.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin because the item offset is added
            // outside that margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
