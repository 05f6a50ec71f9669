/*
 * Shows the user's transaction records as five swipeable pages under a tab strip. The intent extra
 * "0" picks the page that is open first. The ViewPager is given its adapter before the TabLayout
 * is linked to it, and the starting page is chosen last, so the tabs and pages stay in step.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.CommonFragmentAdapter;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.view.fragment.Record1Fragment;
import com.solrodor.easyclientaa.view.fragment.Record2Fragment;
import com.solrodor.easyclientaa.view.fragment.Record3Fragment;
import com.solrodor.easyclientaa.view.fragment.Record4Fragment;
import com.solrodor.easyclientaa.view.fragment.Record5Fragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 交易记录
 */
@ContentView(R.layout.activity_record)
public class RecordActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    /**
     * Index of the page to open first. It is read from the intent in initView and used only once,
     * after the pager has been set up.
     */
    private int position;

    @Override
    protected void initView() {
        setStatusBarColor(-12859932);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Reads extra "0", or 0 when it is missing, which opens the first page. For example, a
        // caller passing 2 opens the third page added below.
        position = getIntent().getIntExtra("0", 0);

        // Pages are added in the order All, Recharge, Withdraw, Buy, Redeem. By the trade type codes
        // each fragment sends (TradeResponse.Type), the fragment numbers run 1, 3, 2, 4, 5.
        CommonFragmentAdapter viewPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new Record1Fragment(), "全部");
        viewPagerAdapter.addFragment(new Record3Fragment(), "充值");
        viewPagerAdapter.addFragment(new Record2Fragment(), "提现");
        viewPagerAdapter.addFragment(new Record4Fragment(), "购买");
        viewPagerAdapter.addFragment(new Record5Fragment(), "赎回");
        viewPager.setAdapter(viewPagerAdapter);

        // setupWithViewPager on the next step removes all tabs and rebuilds them from the adapter.
        // These five tabs are replaced, and what the tabs finally show comes from the adapter.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("充值"));
        tabLayout.addTab(tabLayout.newTab().setText("提现"));
        tabLayout.addTab(tabLayout.newTab().setText("购买"));
        tabLayout.addTab(tabLayout.newTab().setText("赎回"));

        tabLayout.setupWithViewPager(viewPager);
        // This runs after setAdapter, because ViewPager needs an adapter to move to a page.
        // ViewPager limits the index to the range 0 to 4.
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.back_ll)
    private void backClick(View view) {
        finish();
    }


}
