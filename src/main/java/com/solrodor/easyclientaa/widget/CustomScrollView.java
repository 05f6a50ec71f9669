package com.solrodor.easyclientaa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Outer ScrollView of the invite screen (InviteActivity scrolls it with smoothScrollTo). The
 * RecyclerView inside it is measured to full height, so plain ScrollView behaviour is enough.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
