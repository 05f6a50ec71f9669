/*
 * Runs the personal home screen: a two-page pager with yesterday's and total gains plus a
 * greeting, the total assets and balance text, and a four-cell menu grid. Every tap except the
 * first grid cell first checks App.userDao.getToken().is_really(). When that is false the user
 * gets a prompt and is sent to LoginActivity. With a valid token, initView, onResume and a delayed
 * swipe refresh call getMyAssetsData and getUserInfo. Their callbacks fill the views, keep the
 * asset body in myAssets for the gains and total-assets screens, and store user info in
 * App.userDao for the bound-card check before recharge or withdraw.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.MyAdapter;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.MyAssetsEntry;
import com.solrodor.easyclientaa.model.entry.UserInfoEntry;
import com.solrodor.easyclientaa.model.response.MyAssetsResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.activity.my.AccountCenterActivity;
import com.solrodor.easyclientaa.view.activity.my.BindCardActivity;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.view.activity.my.RechargeActivity;
import com.solrodor.easyclientaa.view.activity.my.RecordActivity;
import com.solrodor.easyclientaa.view.activity.my.RegularListActivity;
import com.solrodor.easyclientaa.view.activity.my.TotalAssetsActivity;
import com.solrodor.easyclientaa.view.activity.my.TotalIncomeActivity;
import com.solrodor.easyclientaa.view.activity.my.WithdrawActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_my)

/**
 * 项目名称：EasyClientAA
 * 类描述：我的首页
 */
public class MyFragment extends FormBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(R.id.total_assets_tv)
    private TextView total_assets_tv;
    @ViewInject(R.id.balance_tv)
    private TextView balance_tv;
    @ViewInject(R.id.gridview)
    private MyGridView gridview;
    @ViewInject(R.id.swipe_container)
    private SwipeRefreshLayout swipe_container;
    /**
     * The two pager pages in display order: index 0 is the yesterday-gains page and index 1 is the
     * total-gains page.
     */
    private List<View> views;
    /**
     * Grid rows, one map per cell, built by initData. A row's index equals the position that
     * onGridItemClick switches on.
     */
    private List<Map<String, Object>> data;
    private MyAdapter adapter;
    /**
     * These four text views live inside the inflated pager pages rather than the fragment layout,
     * so they are found by hand in initView instead of injected. The request callbacks write to
     * them.
     */
    private TextView yesterday_tv;
    private TextView yesterday_nick_tv;
    private TextView total_tv;
    private TextView total_nick_tv;
    /**
     * Null until the first asset response with body code 0, and replaced on each later one. A
     * failed load leaves the previous value in place.
     */
    private MyAssetsResponse myAssets;

    @Override
    protected void initView() {
        // Must run before the adapter is built, because the adapter is handed this list.
        initData();
        adapter = new MyAdapter(getActivity(), data, R.layout.item_my);
        gridview.setAdapter(adapter);
        swipe_container.setColorSchemeResources(R.color.main_color,
                R.color.orange3, R.color.main_color_def, R.color.blue1);
        swipe_container.setOnRefreshListener(this);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because MyPagerAdapter adds and removes these views from the
        // ViewPager itself.
        View layout1 = inflater.inflate(R.layout.item_my_yesterday, null);
        View layout2 = inflater.inflate(R.layout.item_my_all, null);

        yesterday_tv = (TextView) layout1.findViewById(R.id.yesterday_tv);
        yesterday_nick_tv = (TextView) layout1
                .findViewById(R.id.yesterday_nick_tv);
        total_tv = (TextView) layout2.findViewById(R.id.total_tv);
        total_nick_tv = (TextView) layout2.findViewById(R.id.total_nick_tv);

        // Both pages open TotalIncomeActivity with the same total-gains string, so either page of
        // the pager leads to the same screen.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.userDao.getToken().is_really()) {
                    T("请先登录！");
                    goTo(LoginActivity.class);
                } else if (myAssets != null) {
                    // Total gains are passed as a String, built by concatenating with "". Until
                    // an asset load succeeds there are none, and the tap does nothing.
                    goTo(TotalIncomeActivity.class, myAssets.getTotalGains()
                            + "");
                }
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.userDao.getToken().is_really()) {
                    T("请先登录！");
                    goTo(LoginActivity.class);
                } else if (myAssets != null) {
                    goTo(TotalIncomeActivity.class, myAssets.getTotalGains()
                            + "");
                }
            }
        });

        // The insertion order fixes the page order, so page 0 is layout1.
        views = new ArrayList<View>();
        views.add(layout1);
        views.add(layout2);
        viewpager.setAdapter(new MyPagerAdapter(views));
        viewpager.setCurrentItem(0);
        // Logged-out users get no requests here, and their views keep their layout defaults.
        // onResume repeats both requests when logged in.
        if (App.userDao.getToken().is_really()) {
            getMyAssetsData();
            getUserInfo();
        }

    }

    @Override
    protected void initListener() {

    }

    /**
     * 总资产
     */
    @Event(R.id.my_total_ll)
    private void totalAssetsClick(View v) {
        if (!App.userDao.getToken().is_really()) {
            T("请先登录！");
            goTo(LoginActivity.class);
        } else {
            // Passes the myAssets object as it stands, so the screen receives whatever the last
            // successful asset load stored.
            goTo(TotalAssetsActivity.class, myAssets);
        }
    }

    /**
     * 充值
     */
    @Event(R.id.recharge_btn)
    private void rechargeClick(View v) {
        if (!App.userDao.getToken().is_really()) {
            T("请先登录！");
            goTo(LoginActivity.class);
        } else {
            // The bound-card flag comes from the user info that getUserInfo stored in App.userDao.
            // Logged-in users without a bound card are sent to BindCardActivity instead of
            // recharge.
            if (App.userDao.getUserInfoMsg().isBindedCard()) {
                goTo(RechargeActivity.class);
            } else {
                goTo(BindCardActivity.class);
            }
        }
    }

    /**
     * 提现
     */
    @Event(R.id.withdraw_btn)
    private void withdrawClick(View v) {
        if (!App.userDao.getToken().is_really()) {
            T("请先登录！");
            goTo(LoginActivity.class);
        } else {

            // Same card rule as recharge: without a bound card the user goes to BindCardActivity
            // rather than WithdrawActivity.
            if (App.userDao.getUserInfoMsg().isBindedCard()) {
                goTo(WithdrawActivity.class);

            } else {
                goTo(BindCardActivity.class);
            }
        }
    }

    /**
     * The position matches the initData order. Position 0 only shows a notice, with no login
     * check, and positions 1 to 3 require a valid token. For example, tapping the third cell
     * (position 2) while logged in opens AccountCenterActivity.
     */
    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.gridview)
    private void onGridItemClick(AdapterView<?> parent, View view, int position,
                                 long id) {
        switch (position) {
            case 0:
                T("活期产品暂未上线，敬请期待！>_<");
                break;
            case 1:
                if (!App.userDao.getToken().is_really()) {
                    T("请先登录！");
                    goTo(LoginActivity.class);
                } else {
                    goTo(RegularListActivity.class);
                }
                break;

            case 2:
                if (!App.userDao.getToken().is_really()) {
                    T("请先登录！");
                    goTo(LoginActivity.class);
                } else {
                    goTo(AccountCenterActivity.class);
                }
                break;

            case 3:
                if (!App.userDao.getToken().is_really()) {
                    T("请先登录！");
                    goTo(LoginActivity.class);
                } else {
                    goTo(RecordActivity.class);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取总资产等信息
     */
    private void getMyAssetsData() {
        // Fetches assets asynchronously. The callback fills the gains, assets and balance text and
        // then caches the body.
        http.getMyAssets(new IResult<MyAssetsEntry>() {
            @Override
            public void result(MyAssetsEntry obj, Code code) {
                // The spinner is stopped for any result, so a failed pull-to-refresh does not
                // leave it spinning. getUserInfo's callback never stops it.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                switch (code) {
                    case OK:
                        // Only body code 0 updates anything. A nonzero code on an OK response
                        // leaves the old text and myAssets, and shows no message.
                        if (obj.getCode() == 0) {
                            // Each number is turned into display text by concatenating it with "",
                            // with no formatting applied.
                            yesterday_tv.setText(obj.getBody()
                                    .getYesterDayGains() + "");
                            total_tv.setText(obj.getBody().getTotalGains() + "");
                            total_assets_tv.setText(obj.getBody()
                                    .getTotalAssets() + "");
                            balance_tv.setText(obj.getBody().getBalance() + "");
                            // Cached only after the views are set. The page taps and the
                            // total-assets tap read it later.
                            myAssets = obj.getBody();
                        }
                        break;
                    default:
                        // A non-OK code is passed to T, and the views and myAssets stay as they
                        // were.
                        T(code);
                        break;
                }

            }
        });
    }

    /**
     * Loads the user profile. On success it is stored in App.userDao, where the recharge and
     * withdraw handlers read isBindedCard, and the greeting on both pages is set.
     */
    private void getUserInfo() {
        http.getUserInfo(new IResult<UserInfoEntry>() {
            @Override
            public void result(UserInfoEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            App.userDao.setUserInfoMsg(obj.getBody());
                            // An empty real name gives the generic greeting. Otherwise the name is
                            // inserted, so a real name N yields 亲爱的用户：N,你好！ on both pages.
                            if (isEmpty(App.userDao.getUserInfoMsg()
                                    .getRealName())) {
                                yesterday_nick_tv.setText("亲爱的用户：你好！");
                                total_nick_tv.setText("亲爱的用户：你好！");
                            } else {
                                yesterday_nick_tv.setText("亲爱的用户："
                                        + App.userDao.getUserInfoMsg()
                                        .getRealName() + ",你好！");
                                total_nick_tv.setText("亲爱的用户："
                                        + App.userDao.getUserInfoMsg()
                                        .getRealName() + ",你好！");
                            }
                        } else {
                            // A nonzero body code shows the server message, and the stored user
                            // info and greetings stay unchanged.
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        T(code);
                        break;
                }

            }
        });
    }

    /**
     * Builds four maps, each holding an image resource id under img, a title under name and a
     * subtitle under desc. The add order becomes the grid order.
     */
    private void initData() {
        data = new ArrayList<Map<String, Object>>();
        Map<String, Object> map1 = new HashMap<String, Object>();
        Map<String, Object> map2 = new HashMap<String, Object>();
        Map<String, Object> map3 = new HashMap<String, Object>();
        Map<String, Object> map4 = new HashMap<String, Object>();
        map1.put("img", R.mipmap.icon_my_item1);
        map2.put("img", R.mipmap.icon_my_item2);
        map3.put("img", R.mipmap.icon_my_item3);
        map4.put("img", R.mipmap.icon_my_item4);
        map1.put("name", "活期产品");
        map2.put("name", "定期产品");
        map3.put("name", "账户中心");
        map4.put("name", "交易记录");
        map1.put("desc", "立即赎回");
        map2.put("desc", "查看详情");
        map3.put("desc", "立即绑卡");
        map4.put("desc", "查看详情");
        data.add(map1);
        data.add(map2);
        data.add(map3);
        data.add(map4);
    }

    /**
     * Serves the fixed list of pre-inflated pages. Each page's key object is the View itself, so
     * isViewFromObject compares by identity.
     */
    class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mLists) {
            this.mListViews = mLists;
        }

        /**
         * Only detaches the view from the pager. It stays in mListViews, so instantiateItem can
         * add the same instance back when the page returns.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        /**
         * Adds the stored view to the pager and returns that same view as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        /**
         * Returning null means the pager saves no state of its own for this adapter.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

    }

    /**
     * Waits Constant.RefreshTime before reloading. The spinner stays on until getMyAssetsData's
     * callback stops it.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the reload if the fragment was detached during the delay, so no request
                // starts for views that are gone.
                if (!isAdded()) return;
                getUserInfo();
                getMyAssetsData();
            }
        }, Constant.RefreshTime);

    }

    /**
     * Refetches on every resume with a valid token, so values changed on other screens, such as
     * after recharge or login, show up when the user returns.
     */
    @Override
    public void onResume() {
        if (App.userDao.getToken().is_really()) {
            getUserInfo();
        }
        if (App.userDao.getToken().is_really()) {
            getMyAssetsData();
        }
        super.onResume();
    }

}
