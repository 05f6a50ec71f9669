package com.solrodor.easyclientaa.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * LinearLayoutManager for a RecyclerView placed inside a ScrollView. LinearLayoutManager turns
 * auto-measure on in its constructor (recyclerview 23.2 and later), so with an unbounded height
 * every child is laid out and the list wraps its whole content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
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
