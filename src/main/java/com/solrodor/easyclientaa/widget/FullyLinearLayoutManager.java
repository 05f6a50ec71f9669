package com.solrodor.easyclientaa.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView placed inside a ScrollView. LinearLayoutManager turns
 * auto-measure on in its constructor (recyclerview 23.2 and later), so with an unbounded height
 * every child is laid out and the list wraps its whole content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
