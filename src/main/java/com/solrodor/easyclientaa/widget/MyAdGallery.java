/*
 * start rebuilds the shared images and dots lists, puts a fresh AdAdapter over images and posts
 * the switcher runnable, which reposts itself. Page selection, whether from a swipe or the timer,
 * goes through onPageSelected to selectDot. Touch events, attaching and detaching cancel or repost
 * the same runnable. The started flag keeps that rescheduling off until start has set switchTime.
 */
package com.solrodor.easyclientaa.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrodor.easyclientaa.utils.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页滚动广告
 * A banner pager that moves to the next image every switchTime ms (wrapping to the first) and
 * keeps one indicator dot per image in the given layout. Touching it pauses the rotation.
 */
public class MyAdGallery<T> extends ViewPager {

    /**
     * Page views served by AdAdapter. Each one's index equals its position in the list given to
     * start.
     */
    private final List<ImageView> images = new ArrayList<ImageView>();

    /**
     * Same length as images when an ovalLayout was given; otherwise empty, and selectDot then does
     * nothing.
     */
    private final List<ImageView> dots = new ArrayList<ImageView>();

    private int switchTime;

    private int dotFocused;

    private int dotNormal;

    /**
     * Before the first start, switchTime is still 0, so touches and reattaching must not post the
     * switcher.
     */
    private boolean started = false;

    private MyOnItemClickListener myOnItemClickListener;

    /**
     * Each run advances one page and posts itself again. With one image or none it stops without
     * reposting. Example: with 3 images on page 2, (2 + 1) % 3 = 0 moves smoothly back to the
     * first image.
     */
    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % images.size(), true);
                postDelayed(this, switchTime);
            }
        }
    };

    public MyAdGallery(Context context) {
        this(context, null);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * @param mUris        image urls, shown in order
     * @param mAdsId       local drawable ids used instead when mUris is null
     * @param switchTime   ms between automatic moves
     * @param ovalLayout   receives one dot per image (callers clear it first)
     * @param dotFocused   dot drawable for the shown image
     * @param dotNormal    dot drawable for the others
     */
    public void start(Context context, List<T> mUris, int[] mAdsId, int switchTime,
                      LinearLayout ovalLayout, int dotFocused, int dotNormal) {
        this.switchTime = switchTime;
        this.dotFocused = dotFocused;
        this.dotNormal = dotNormal;
        // Cancels the timer from an earlier start, so two pending switchers never advance the
        // pages together.
        removeCallbacks(switcher);
        images.clear();
        dots.clear();
        // The urls take priority over the drawable ids. When both are null the count is 0 and the
        // pager stays empty.
        int count = mUris != null ? mUris.size() : (mAdsId != null ? mAdsId.length : 0);
        // A 4 dp dot margin in pixels, e.g. 8 px at density 2.0.
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mUris != null) {
                // The image loader is set up by the application; without it the page stays blank.
                if (ImageLoader.getInstance().isInited()) {
                    // String.valueOf accepts any T whose string form is the url.
                    UniversalImageLoader.getInstance().displayImage(String.valueOf(mUris.get(i)), iv);
                }
            } else {
                iv.setImageResource(mAdsId[i]);
            }
            // A final copy of i, so each click reports its own image's index.
            final int index = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnItemClickListener != null) {
                        myOnItemClickListener.onItemClick(index);
                    }
                }
            });
            images.add(iv);

            if (ovalLayout != null) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, 0, margin, 0);
                ovalLayout.addView(dot, lp);
                dots.add(dot);
            }
        }
        // A new adapter on each start makes the pager reload its pages from the rebuilt list.
        setAdapter(new AdAdapter());
        // Highlights the first dot to match the first page.
        selectDot(0);
        started = true;
        // The first automatic move comes switchTime ms after start.
        postDelayed(switcher, switchTime);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? dotFocused : dotNormal);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is still passed to super, so swipes and clicks keep working. A down press
        // stops the timer so the page does not move under the finger, and an up or cancel restarts
        // the full interval.
        if (started) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(switcher);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Removing before posting leaves only one pending switcher, even after repeated up
                // events.
                removeCallbacks(switcher);
                postDelayed(switcher, switchTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the pending run, so the timer is posted again when the view returns to
        // a window.
        if (started) {
            removeCallbacks(switcher);
            postDelayed(switcher, switchTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer while the view is off the window.
        removeCallbacks(switcher);
        super.onDetachedFromWindow();
    }

    /**
     * Hands out the prebuilt ImageViews as page objects. destroyItem only takes a view out of the
     * pager; it stays in images and is added again when its page returns.
     */
    private class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = images.get(position);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface MyOnItemClickListener {
        /**
         * curIndex is the index of the tapped image in the list given to start.
         */
        void onItemClick(int curIndex);
    }
}
