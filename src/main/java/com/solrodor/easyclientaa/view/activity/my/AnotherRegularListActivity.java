/*
 * Tabbed view of the user's fixed-term holdings. It decodes a JSON product list from intent extra
 * "0" and builds one tab and one AnotherRegularListFragment per product. It then opens the tab
 * given by extra "1" and refreshes the cached user base data in the background.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.CommonFragmentAdapter;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.UserBaseEntry;
import com.solrodor.easyclientaa.model.response.AssetTotalResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.view.fragment.AnotherRegularListFragment;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_another_regular_list)
public class AnotherRegularListActivity extends BaseActivity {
    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    /**
     * Decoded from the JSON string extra "0"; its order sets the tab and page order.
     */
    private List<AssetTotalResponse> list;
    private int position;

    @Override
    protected void initView() {
        setStatusBarColor(-12859932);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Gson needs a TypeToken to rebuild the generic List type, because a class literal cannot
        // carry the element type.
        list = new Gson().fromJson(getIntent().getStringExtra("0"),new TypeToken<List<AssetTotalResponse>>(){}.getType());
        // Index of the tab to show first; it is 0 when the extra is absent.
        position = getIntent().getIntExtra("1",0);
        AnotherRegularListFragment anotherRegularListFragment;
        CommonFragmentAdapter viewPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager());
        for(int i=0;i<list.size();i++){
            // Label is the product name, a space and the count, for example "<name> 3"; the
            // adapter gets the same label because setupWithViewPager rebuilds tabs from the
            // adapter's page titles.
            tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getProductName()+" "+list.get(i).getInterestIngCount()));
            anotherRegularListFragment = new AnotherRegularListFragment();
            Bundle bundle=new Bundle();
            // Each fragment learns its product through the name and type in its arguments bundle.
            bundle.putString("name",list.get(i).getProductName());
            bundle.putInt("type",list.get(i).getProudctType());
            anotherRegularListFragment.setArguments(bundle);
            viewPagerAdapter.addFragment(anotherRegularListFragment, list.get(i).getProductName()+" "+list.get(i).getInterestIngCount());
        }
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set after setupWithViewPager so the selected tab follows the pager page.
        viewPager.setCurrentItem(position);
        getUserBase();
    }

    @Override
    protected void initListener() {

    }
    @Event(R.id.more_back_iv)
    private void backClick(View view) {
        finish();
    }
    /**
     * 获取用户当前持有资产
     */
    private void getUserBase() {
        // Failures are ignored silently; only server code 0 replaces the cached user base.
        http.getUserBase(new IResult<UserBaseEntry>() {
            @Override
            public void result(UserBaseEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode()==0){
                            App.userDao.setUserBase(obj.getBody());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

}
