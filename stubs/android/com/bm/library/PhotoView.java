/*
 * Stand-in for com.bm.library.PhotoView, which is not served here.
 * A small stand-in written for this project: a plain ImageView that fits the picture in the view.
 * Pinch/double-tap zoom is not rebuilt, so enable() and setMaxScale() change nothing.
 */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void enable() {
    }

    public void setMaxScale(float maxScale) {
    }
}
