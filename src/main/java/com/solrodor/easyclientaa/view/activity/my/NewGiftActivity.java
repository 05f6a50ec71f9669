/*
 * Shows a user's gift items in three tabbed pages, each a BaseGiftFragment whose "type" argument
 * selects its kind (4, 7 or 5). initView builds the pager and links the TabLayout to it.
 * initListener then requests item counts per type and appends each count to the matching tab
 * title. The type-to-tab mapping in updateTab must match the page order built in initView.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.CommonFragmentAdapter;
import com.solrodor.easyclientaa.model.entry.GiftPackageTabEntry;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.view.fragment.BaseGiftFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_gift)
public class NewGiftActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        String name = null;
        Integer Type = null;
        CommonFragmentAdapter viewPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager());
        // Page i pairs a title with a type: index 0 gets type 4, index 1 type 7, index 2 type 5.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                name = "理财金";
                Type = 4;
            } else if (i == 1) {
                name = "加息券";
                Type = 7;
            } else if (i == 2) {
                name = "现金红包";
                Type = 5;
            }
            tabLayout.addTab(tabLayout.newTab().setText(name));

            BaseGiftFragment fragment = new BaseGiftFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", Type);
            fragment.setArguments(bundle);
            viewPagerAdapter.addFragment(fragment, name);
        }
        viewPager.setAdapter(viewPagerAdapter);
        // 添加你的Tab
        tabLayout.addTab(tabLayout.newTab().setText("理财金"));
        tabLayout.addTab(tabLayout.newTab().setText("加息券"));
        tabLayout.addTab(tabLayout.newTab().setText("现金红包"));
        // Links the tabs to the pager, so tab indices 0 to 2 follow the adapter's page order that
        // updateTab relies on.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        updateTab();
    }

    @Event(R.id.btn_back)
    private void backClick(View v) {
        UtilActivity.onlyFirst();
    }

    private void updateTab() {
        // Requests counts for the types in the types field. Its initializer runs at construction,
        // before initListener calls this method.
        http.getGiftpagekageTab(types, new AbstractSuccess<GiftPackageTabEntry>() {
            @Override
            public void onSuccess(GiftPackageTabEntry obj) {
                if (obj.getCode() == 0) {
                    if (obj.getBody() != null) {
                        if (obj.getBody().size() > 0) {
                            for (int i = 0; i < obj.getBody().size(); i++) {
                                // Each body entry's type picks the tab to relabel. For example, an
                                // entry with type 7 and count 3 sets tab 1 to its title followed
                                // by " 3". Types outside 4, 5 and 7 are ignored.
                                if (obj.getBody().get(i).getType() == 4) {
                                    tabLayout.getTabAt(0).setText("理财金 " + obj.getBody().get(i).getCount());
                                } else if (obj.getBody().get(i).getType() == 5) {
                                    tabLayout.getTabAt(2).setText("现金红包 " + obj.getBody().get(i).getCount());
                                } else if (obj.getBody().get(i).getType() == 7) {
                                    tabLayout.getTabAt(1).setText("加息券 " + obj.getBody().get(i).getCount());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Order here does not matter; updateTab maps results by their type value, not by position.
     */
    private int[] types = new int[]{4, 5, 7};
}
