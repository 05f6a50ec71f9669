/*
 * Adds pixel gaps around RecyclerView items. isFirstRow decides which items also get a top gap, by
 * comparing the adapter position with the grid span count.
 */
package com.solrodor.easyclientaa.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 行间距（像素）：每项下方留 space，第一行上方也留 space；withSides 为 true 时左右也各留 space。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean withSides;

    public SpaceItemDecoration(int space) {
        this(space, false);
    }

    public SpaceItemDecoration(int space, boolean withSides) {
        this.space = space;
        this.withSides = withSides;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        // Items being removed report NO_POSITION and get no top gap.
        if (isFirstRow(parent.getChildAdapterPosition(view), parent)) {
            outRect.top = space;
        }
        if (withSides) {
            outRect.left = space;
            outRect.right = space;
        }
    }

    /**
     * Package-private and static, so other decorations in this package can use the same first-row
     * test.
     */
    static boolean isFirstRow(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) return false;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any non-grid layout counts as one span. In a 3-span grid, positions 0 to 2 are the first
        // row, and in a list only position 0 is.
        int span = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        return position < span;
    }
}
