/*
 * setViewPager turns the pager adapter's pages into TextView children, one per page in order, so a
 * child's index equals its page position. A tab click moves the pager, and the pager's page-change
 * callback calls select to restyle all tabs. Tapping and swiping therefore share one highlighting
 * path.
 */
package com.solrodor.easyclientaa.widget.smarttablaout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one equal-width tab per page, labelled with the adapter's page
 * title. Tapping a tab shows its page; the tab of the shown page is highlighted.
 */
public class SmartTabLayout extends LinearLayout {

    /**
     * Full-opacity white for the selected tab.
     */
    private static final int COLOR_SELECTED = 0xFFFFFFFF;

    /**
     * The same white at about half opacity for the other tabs.
     */
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Call after the pager has its adapter; the tabs are built from it once.
     */
    public void setViewPager(final ViewPager viewPager) {
        // Drops the tabs of an earlier call, so the children match the current adapter's pages one
        // to one.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter there are no tabs. Adapter changes made later are not picked up, because
        // tabs are built only here.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 splits the row evenly, e.g. three tabs on a 360 px strip
            // get 120 px each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Highlights the current page right away, since onPageSelected only fires on later
        // changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Relies on every child being a tab TextView added by setViewPager.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
