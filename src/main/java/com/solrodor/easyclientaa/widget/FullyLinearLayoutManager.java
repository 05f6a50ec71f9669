package com.solrodor.easyclientaa.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager for a RecyclerView placed inside a ScrollView. Auto-measure wraps the rows
 * that are laid out, but from API 23 a ScrollView hands its child a size hint with the unbounded
 * height, and the rows would stop at that hint; the extra layout space lays out every row, so the
 * list wraps its whole content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return 1 << 20;
    }
}
