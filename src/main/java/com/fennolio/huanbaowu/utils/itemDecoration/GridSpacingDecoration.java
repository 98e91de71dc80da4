/*
 * Splits each horizontal gap between the two cells beside it so every cell loses the same total
 * width. It also puts the vertical gap above every row except the first.
 */
package com.fennolio.huanbaowu.utils.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the cells of a GridLayoutManager only, none at the outer edges; columns stay
 * equally wide.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public GridSpacingDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The cast requires a GridLayoutManager, and position % spanCount gives the right column
        // only when every item takes a single span.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // For example, with spanCount 3 and horizontal 30, columns get left/right offsets of 0/20,
        // 10/10 and 20/0: each cell loses 20px and neighbours end up exactly 30px apart.
        outRect.left = column * horizontal / spanCount;
        outRect.right = horizontal - (column + 1) * horizontal / spanCount;
        // Positions below spanCount are in the first row, so they get no top gap.
        outRect.top = position >= spanCount ? vertical : 0;
    }
}
