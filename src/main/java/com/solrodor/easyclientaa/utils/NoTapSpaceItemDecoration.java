/*
 * Each item's bottom offset is set to space, and top, left and right stay at zero. The list
 * therefore gets gaps between items and after the last one, but none above the first.
 */
package com.solrodor.easyclientaa.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 同 SpaceItemDecoration，但第一行上方不留间距，只在每项下方留 space（像素）。
 */
public class NoTapSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public NoTapSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
