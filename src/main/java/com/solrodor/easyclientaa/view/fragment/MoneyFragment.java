/*
 * Holds two tabs, fixed-term and current products, each a child fragment paged by a ViewPager. The
 * adapter uses the child fragment manager, so the pages belong to this fragment rather than to the
 * activity.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.support.v4.view.ViewPager;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.smarttablaout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_money)
public class MoneyFragment extends FormBaseFragment {

    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @Override
    protected void initView() {
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getActivity())
                .add("定期", RegularFragment.class)
                .add("活期", CurrentFragment.class).create());
        viewPager.setAdapter(adapter);
        // The pager gets its adapter before the tab strip is bound to it; the tab titles are the
        // strings passed to add.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {

    }
}
