/*
 * Stand-in for com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter (SmartTabLayout
 * utils-v4), which is not served here. A small replacement written for this project: a support-v4
 * FragmentPagerAdapter that creates each page's Fragment from its FragmentPagerItem and gives the
 * page titles to the tab strip.
 */
package com.ogaclejapan.smarttablayout.utils.v4;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
