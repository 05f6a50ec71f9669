package com.solrodor.easyclientaa.widget;

import android.content.Context;

/**
 * List divider drawn with the theme's android:listDivider. orientation is
 * LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
