/*
 * Shows the first-run guide as four swipeable fragment pages with a tab strip that follows the
 * pager. initView builds the adapter from the page list, gives it to the pager, and then binds the
 * tab strip to that pager.
 */
package com.solrodor.easyclientaa.view.activity;

import android.support.v4.view.ViewPager;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.view.fragment.GuideFragment1;
import com.solrodor.easyclientaa.view.fragment.GuideFragment2;
import com.solrodor.easyclientaa.view.fragment.GuideFragment3;
import com.solrodor.easyclientaa.view.fragment.GuideFragment4;
import com.solrodor.easyclientaa.widget.smarttablaout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;

    @Override
    protected void initView() {
        // WelcomeActivity and MainActivity's third tab pass the same value, so the guide keeps the
        // splash's status bar colour.
        setStatusBarColor(-12859932);
        // The order of the add calls sets the page order, and the titles "1" to "4" become the tab
        // labels. Each page is given as a fragment class, not an instance, so the adapter creates
        // the fragment itself.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("1", GuideFragment1.class)
                        .add("2", GuideFragment2.class)
                        .add("3", GuideFragment3.class)
                        .add("4", GuideFragment4.class)
                        .create());

        viewPager.setAdapter(adapter);
        // This must follow setAdapter, because the tab strip is bound to a pager that already has
        // its four pages.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
