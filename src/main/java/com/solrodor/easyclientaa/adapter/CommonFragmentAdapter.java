package com.solrodor.easyclientaa.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：ViewPager的Fragment Adapter
 * Pages and titles are kept in the order addFragment is called. Fragments must all be added before
 * the adapter is given to the ViewPager.
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<Fragment>();

    private final List<String> titles = new ArrayList<String>();

    public CommonFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * TabLayout.setupWithViewPager builds its tab texts from this.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
