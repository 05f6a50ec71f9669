package com.solrodor.easyclientaa.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

/**
 * Grid counterpart of FullyLinearLayoutManager: with an unbounded height it wraps all rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Inside a ScrollView the height spec is UNSPECIFIED but still carries the viewport's leftover
     * size (API 23+), and the layout would stop after the rows that fit in it. Reporting no height
     * while measuring makes the layout treat the space as unbounded and lay out every row.
     */
    @Override
    public int getHeight() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? 0 : super.getHeight();
    }
}
