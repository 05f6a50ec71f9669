/*
 * Shows the user's fixed-term investments on three tabbed pages, with the account totals in a
 * header. On start it requests page 1 of the fixed-assets list with no status filter. It then
 * fills the three total fields and may show a dialog about today's redeem deadline. A separate
 * request refreshes the stored user base data. Errors from it are ignored.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.CommonFragmentAdapter;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.FixedAssetsListEntry;
import com.solrodor.easyclientaa.model.entry.UserBaseEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.DialogUtil;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.view.fragment.RegularList1Fragment;
import com.solrodor.easyclientaa.view.fragment.RegularList2Fragment;
import com.solrodor.easyclientaa.view.fragment.RegularList3Fragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 定期列表
 */

@ContentView(R.layout.activity_regular_list)
public class RegularListActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.tabLayout)
    private TabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;

    @ViewInject(R.id.total_assets_tv)
    private TextView total_assets_tv;
    @ViewInject(R.id.plan_gains_tv)
    private TextView plan_gains_tv;
    @ViewInject(R.id.totalGains_tv)
    private TextView totalGains_tv;

    /**
     * The page number sent to getData. It is only read once, at start, so it stays 1.
     */
    private int count = 1;//当前页
    /**
     * A null status is passed as the filter on the list request.
     */
    private Integer state = null;//订单状态
    /**
     * Redeem deadline hour shown in the dialog. It is capped at 24 in getData.
     */
    private int time;//赎回截止时刻（小时）


    @Override
    protected void initView() {
        setStatusBarColor(-12859932);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        CommonFragmentAdapter viewPagerAdapter = new CommonFragmentAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new RegularList1Fragment(), "计息中");
        viewPagerAdapter.addFragment(new RegularList2Fragment(), "可赎回");
        viewPagerAdapter.addFragment(new RegularList3Fragment(), "已结息");
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.addTab(tabLayout.newTab().setText("计息中"));
        tabLayout.addTab(tabLayout.newTab().setText("可赎回"));
        tabLayout.addTab(tabLayout.newTab().setText("已结息"));

        tabLayout.setupWithViewPager(viewPager);

        getData(count);
        getUserBase();
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.back_ll)
    private void backClick(View view) {
        finish();
    }

    private void getData(final int CurrentIndex) {
        // Only the success callback is given. The state, the page index and the values 1 and null
        // are passed as arguments.
        http.fixedAssetsList(state, CurrentIndex, 1, null, new AbstractSuccess<FixedAssetsListEntry>() {
            @Override
            public void onSuccess(FixedAssetsListEntry obj) {
                if (obj.getCode() == 0) {
                    // Caps the hour at 24 but sets no lower limit. A value of 30 becomes 24, and a
                    // value of 12 stays 12.
                    if(obj.getBody().getRedeemHourOfDay()>24){
                        time = 24;
                    }else{
                        time = obj.getBody().getRedeemHourOfDay();
                    }

                    // The dialog is shown only when something is being redeemed. It is shown if no
                    // flag is stored or the stored flag is "1". Any other stored value shows no
                    // dialog.
                    if(obj.getBody().getRedeemingItemCount()>0) {
                        if(App.userDao.getIsShowDialog()!=null) {
                            if (App.userDao.getIsShowDialog().equals("1")) {
                                // The capped hour is placed into the message twice. With time 12
                                // the message reads "12:00".
                                DialogUtil.redeemDialog(context, "今日有一笔投资开放半日赎回机会，如果打算赎回资金，请于中午" + time + ":00前操作，" + time + ":00后不可赎回。示例理财建议您继续投资，享受利息升级。", getScreenWidth());
                            }
                        }else{
                            DialogUtil.redeemDialog(context, "今日有一笔投资开放半日赎回机会，如果打算赎回资金，请于中午" + time + ":00前操作，" + time + ":00后不可赎回。示例理财建议您继续投资，享受利息升级。", getScreenWidth());
                        }
                    }
                    // The total amount is formatted with CommonUtil.d2. The two gains values are
                    // shown through toString() with no formatting.
                    total_assets_tv.setText(CommonUtil.d2(obj.getBody().getTotalAmount()));
                    plan_gains_tv.setText(obj.getBody().getTotalInterestIngGains().toString());
                    totalGains_tv.setText(obj.getBody().getTotalPlanGains().toString());
                } else {
                    T(obj.getMsg());
                }
            }
        });
    }

    /**
     * Stores the fresh user base data only when the code is 0. Other results are ignored.
     */
    private void getUserBase() {
        http.getUserBase(new IResult<UserBaseEntry>() {
            @Override
            public void result(UserBaseEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            App.userDao.setUserBase(obj.getBody());
                        }
                        break;
                    default:
                }
            }
        });
    }


    /**
     * Screen width in pixels of the default display, passed to the redeem dialog.
     */
    private int getScreenWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
