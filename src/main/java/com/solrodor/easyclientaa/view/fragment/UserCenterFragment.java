/*
 * Shows the user's account screen: asset figures, a list of assets that are earning interest, and
 * a three-column grid of menu tiles, with pull-to-refresh. initView sets up both RecyclerViews and
 * builds the tile data through initData. onResume then either loads user info and assets, or, when
 * there is no valid token, shows the not-logged-in overlay and resets the figures through
 * initialization. The two network callbacks write into the shared tile list (index 1 gets the gift
 * count, index 2 the invite text) and notify the grid adapter, so that list and adapter must exist
 * before a response arrives. getUserInfo caches the user info that the recharge and withdraw taps
 * read, and getMyAssetsData keeps myAssets for the withdraw tap and the asset rows.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.OnItemClickListener;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.UserAssetsEntry;
import com.solrodor.easyclientaa.model.entry.UserInfoEntry;
import com.solrodor.easyclientaa.model.entry.VersionEntry;
import com.solrodor.easyclientaa.model.response.AssetTotalResponse;
import com.solrodor.easyclientaa.model.response.UserAssetsResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.DialogUtil;
import com.solrodor.easyclientaa.utils.SpaceItemDecoration;
import com.solrodor.easyclientaa.utils.UtilPhone;
import com.solrodor.easyclientaa.view.activity.my.AccountCenterActivity;
import com.solrodor.easyclientaa.view.activity.my.AnotherRegularListActivity;
import com.solrodor.easyclientaa.view.activity.my.BindCardActivity;
import com.solrodor.easyclientaa.view.activity.my.CalendarActivity;
import com.solrodor.easyclientaa.view.activity.my.FinancialCapitalActivity;
import com.solrodor.easyclientaa.view.activity.my.GainsFromActivity;
import com.solrodor.easyclientaa.view.activity.my.InviteActivity;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.view.activity.my.NewGiftActivity;
import com.solrodor.easyclientaa.view.activity.my.RechargeActivity;
import com.solrodor.easyclientaa.view.activity.my.RecordActivity;
import com.solrodor.easyclientaa.view.activity.my.RegularListActivity;
import com.solrodor.easyclientaa.view.activity.my.TotalAssetsActivity;
import com.solrodor.easyclientaa.view.activity.my.WithdrawActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.CircleImageView;
import com.solrodor.easyclientaa.widget.FullyGridLayoutManager;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;
import com.solrodor.easyclientaa.widget.SimpleHUD;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人中心
 */
@ContentView(R.layout.fragment_usercenter)
public class UserCenterFragment extends FormBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.total_assets_tv)
    private TextView total_assets_tv;
    @ViewInject(R.id.financialcapital_tv)
    private TextView financialcapital_tv;
    @ViewInject(R.id.recycler_list)
    private RecyclerView recycler_list;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.balance_tv)
    private TextView balance_tv;
    @ViewInject(R.id.totalGains_tv)
    private TextView totalGains_tv;
    @ViewInject(R.id.yesterdayGains_tv)
    private TextView yesterdayGains_tv;
    @ViewInject(R.id.fixcount_tv)
    private TextView fixcount_tv;
    @ViewInject(R.id.financialcapital_ll)
    private LinearLayout financialcapital_ll;
    @ViewInject(R.id.expmoney_tv)
    private TextView expmoney_tv;
    @ViewInject(R.id.nologin_rl)
    private RelativeLayout nologin_rl;
    @ViewInject(R.id.iswithdraw_tv)
    private TextView iswithdraw_tv;//待提现
    @ViewInject(R.id.redeemCalendarDot_iv)
    private CircleImageView redeemCalendarDot_iv;
    @ViewInject(R.id.swipe_container)
    private SwipeRefreshLayout swipe_container;

    /**
     * Grid adapter over data. initData replaces it with a new instance on every call.
     */
    private CommonAdapter adapter;
    /**
     * Adapter for the interest-earning asset rows. It is rebuilt on each successful assets
     * response and detached by initialization.
     */
    private CommonAdapter listAdapter;
    /**
     * Gap used by the SpaceItemDecoration of both lists.
     */
    private int spacingInPixels = 2;
    /**
     * Tile models for the grid, one map per tile with the keys icon, title, desc and num.
     * Positions are fixed: the callbacks write to index 1 and 2 directly, and the click switch
     * maps positions 0 to 4 to screens.
     */
    private List<Map<String, Object>> data;

    /**
     * Body of the last successful assets response, or null until one has arrived.
     */
    private UserAssetsResponse myAssets;

    @Override
    protected void initView() {
        // Vertical list for the asset rows. The grid below lays out the tiles three to a row.
        recycler_list.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recycler_list.setItemAnimator(new DefaultItemAnimator());
        recycler_list.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        recycler_view.setLayoutManager(new FullyGridLayoutManager(getActivity(), 3));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        // Builds data and adapter here because the fetch callbacks index into data and call
        // adapter.notifyDataSetChanged.
        initData();

        // The refresh spinner cycles through these four colors.
        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.blue1);
        swipe_container.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 我的定存
     */
    @Event(R.id.myregular_rl)
    private void regularClick(View view) {
        // Each tap logs two analytics events: one for the feature and one shared by this screen.
        // The recharge, withdraw and tile handlers follow the same pattern.
        MobclickAgent.onEvent(mContext, "MyFixedAsset");
        MobclickAgent.onEvent(mContext, "MyFragment");
        // Without a valid token the user gets a prompt and is sent to login instead of the target
        // screen.
        if (App.userDao.getToken().is_really()) {//已登录
            goTo(RegularListActivity.class);
        } else {//未登录
            T("请先登录！");
            goTo(LoginActivity.class);
        }
    }

    /**
     * 跳转总资产
     */
    @Event(R.id.totalAssets_rl)
    private void totalAssetsClick(View view) {
        MobclickAgent.onEvent(mContext, "TotalAssets");
        goTo(TotalAssetsActivity.class);
    }

    /**
     * 收益来源
     */
    @Event(R.id.yesterdayGains_rl)
    private void getGainsClick(View view) {
        MobclickAgent.onEvent(mContext, "YesterdayGains");
        goTo(GainsFromActivity.class);
    }

    /**
     * 充值
     */
    @Event(R.id.recharge_ll)
    private void rechargeClick(View view) {
        MobclickAgent.onEvent(mContext, "Recharge");
        MobclickAgent.onEvent(mContext, "MyFragment");
        if (App.userDao.getToken().is_really()) {
            // isBindedCard reads the user info stored by getUserInfo. Until that is in, the tap
            // does nothing.
            if (App.userDao.getUserInfoMsg() == null) return;
            // Recharging needs a bound card. Otherwise an error message is shown and the
            // card-binding screen opens afterwards.
            if (App.userDao.getUserInfoMsg().isBindedCard()) {//已绑卡
                goTo(RechargeActivity.class);
            } else {//未绑卡
                SimpleHUD.showErrorMessage(mContext, "充值请先关联银行卡");
                // The 2000 ms delay lets the error message stay visible before the card-binding
                // screen opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goTo(BindCardActivity.class);
                    }
                }, 2000);
            }
        } else {
            T("请先登录！");
            goTo(LoginActivity.class);
        }
    }

    /**
     * 提现
     */
    @Event(R.id.withdraw_ll)
    private void withdrawClick(View view) {
        MobclickAgent.onEvent(mContext, "Withdraw");
        MobclickAgent.onEvent(mContext, "MyFragment");
        if (App.userDao.getToken().is_really()) {
            // Until the user info is in, the tap does nothing.
            if (App.userDao.getUserInfoMsg() == null) return;
            if (App.userDao.getUserInfoMsg().isBindedCard()) {//已绑卡
                // The withdrawal count comes from the last assets response stored in myAssets;
                // before one has loaded, the tap does nothing.
                if (myAssets != null) goTo(WithdrawActivity.class, myAssets.getWithdrawalCount());
            } else {//未绑卡
                SimpleHUD.showErrorMessage(mContext, "提现请先关联银行卡");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goTo(BindCardActivity.class);
                    }
                }, 2000);
            }
        } else {
            T("请先登录！");
            goTo(LoginActivity.class);
        }
    }

    /**
     * 理财金
     */
    @Event(R.id.financialcapital_ll)
    private void financialCapitalClick(View view) {
        MobclickAgent.onEvent(mContext, "FinancialCapital");
        goTo(FinancialCapitalActivity.class);
    }

    /**
     * 赎回日历
     */
    @Event(R.id.cal_ll)
    private void calClick(View view) {
        goTo(CalendarActivity.class);
    }

    //获取资产信息
    private void getMyAssetsData() {
        // The spinner is stopped first for every outcome, so a failed refresh still ends. The
        // views update only when the transport code is OK and the body code is 0. Any other
        // transport code is shown through T, and a nonzero body code changes nothing.
        http.getMyAssetsV2(new IResult<UserAssetsEntry>() {
            @Override
            public void result(UserAssetsEntry obj, Code code) {
                if (swipe_container.isRefreshing()) {//结束下拉刷新
                    swipe_container.setRefreshing(false);
                }
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            // Index 1 is the gift tile. Its num becomes the gift package count,
                            // which shows as a badge above zero. This refers to the data field,
                            // not the local list declared further down.
                            Map<String, Object> map = data.get(1);
                            map.put("num", obj.getBody().getGiftPackageCount());
                            data.set(1, map);
                            adapter.notifyDataSetChanged();

                            // A negative ExpMoneyGains hides the financial-capital row. Zero or
                            // above shows it with the gains and amount. For example, -1 hides it
                            // and 0 shows it.
                            if (Double.parseDouble(obj.getBody().getExpMoneyGains().toString()) < 0) {
                                GONE(financialcapital_ll);
                            } else {
                                financialcapital_tv.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">" + obj.getBody().getExpMoneyGains().toString() + "</font>"));
                                expmoney_tv.setText("理财金 " + CommonUtil.conversionInt(Double.parseDouble(obj.getBody().getExpMoneyAmount().toString())));
                                VISIBLE(financialcapital_ll);
                            }

                            total_assets_tv.setText("资产 " + obj.getBody().getTotalAssets());
                            balance_tv.setText("余额 " + obj.getBody().getBalance());
                            totalGains_tv.setText("历史累计收益 " + obj.getBody().getTotalGains());
                            yesterdayGains_tv.setText("昨日收益 " + obj.getBody().getYesterDayGains());
                            fixcount_tv.setText(obj.getBody().getInterestIngCount() + "笔投资计息中");
                            // The pending-withdrawal label appears only for counts above zero. A
                            // count of 2, for example, reads 2笔待处理.
                            if (obj.getBody().getWithdrawalCount() > 0) {
                                iswithdraw_tv.setText(obj.getBody().getWithdrawalCount() + "笔待处理");
                                VISIBLE(iswithdraw_tv);
                            } else {
                                GONE(iswithdraw_tv);
                            }

                            // Kept for withdrawClick and for the row clicks below.
                            myAssets = obj.getBody();

                            // This local list shadows the data field. Only assets whose
                            // InterestIngAmount is above zero become rows.
                            List<AssetTotalResponse> data = new ArrayList<>();
                            for (int i = 0; i < obj.getBody().getAssetTotalList().size(); i++) {
                                if (Double.parseDouble(obj.getBody().getAssetTotalList().get(i).getInterestIngAmount().toString()) > 0) {
                                    data.add(obj.getBody().getAssetTotalList().get(i));
                                }
                            }

                            // A new adapter is built on each response and replaces the previous
                            // one on recycler_list.
                            listAdapter = new CommonAdapter<AssetTotalResponse>(getActivity(), R.layout.item_usercenter_list, data) {
                                @Override
                                public void convert(ViewHolder holder, AssetTotalResponse response) {
                                    holder.setText(R.id.amount_tv, response.getTitle() + " " + response.getInterestIngAmount());
                                    TextView gain_tv = (TextView) holder.getView(R.id.gain_tv);
                                    gain_tv.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">" + response.getCurrentGains() + "</font>"));
                                }
                            };
                            listAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                    // Sends the full, unfiltered asset list as JSON together with
                                    // the clicked item's index in that full list, not the row
                                    // position. For example, with A (amount 0), B (5) and C (10),
                                    // the rows are B and C; tapping C, row 1, sends index 2.
                                    goTo(AnotherRegularListActivity.class, new Gson().toJson(myAssets.getAssetTotalList()), myAssets.getAssetTotalList().indexOf(o));
                                }

                                @Override
                                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                    return false;
                                }
                            });
                            recycler_list.setAdapter(listAdapter);
                        }
                        break;
                    default:
                        T(code);
                        break;
                }
            }
        });
    }

    //获取用户信息
    private void getUserInfo() {
        // Only the success callback is handled. With body code 0, the info is cached in userDao,
        // where initData, rechargeClick and withdrawClick read it.
        http.getUserInfo(new AbstractSuccess<UserInfoEntry>() {
            @Override
            public void onSuccess(UserInfoEntry obj) {
                if (obj.getCode() == 0) {
                    App.userDao.setUserInfoMsg(obj.getBody());
                    Map<String, Object> map = data.get(2);

                    // compareTo returns 1 only when the maximum reward is above zero: 20 gives
                    // ￥20/人. Zero or less falls back to the invitee count, e.g. 好友3人.
                    if (obj.getBody().getInviterMaxReword().compareTo(BigDecimal.ZERO) == 1) {
                        map.put("desc", "￥" + obj.getBody().getInviterMaxReword() + "/人");
                    } else {
                        map.put("desc", "好友" + obj.getBody().getInviteeTotal() + "人");
                    }
                    data.set(2, map);
                    adapter.notifyDataSetChanged();

                    // The dot on the redemption-calendar entry shows only when its count is above
                    // zero.
                    if (obj.getBody().getRedeemCalendarDotTotal() > 0) {
                        VISIBLE(redeemCalendarDot_iv);
                    } else {
                        GONE(redeemCalendarDot_iv);
                    }
                } else {
                    T(obj.getMsg());
                }
            }
        });
    }

    //初始化数据
    private void initData() {
        // Each call builds a new list and a new adapter, which drops earlier badge counts and
        // invite text. initialization relies on this to reset the grid.
        data = new ArrayList<>();

        Map<String, Object> data0 = new HashMap<>();
        Map<String, Object> data1 = new HashMap<>();
        Map<String, Object> data2 = new HashMap<>();
        Map<String, Object> data3 = new HashMap<>();
        Map<String, Object> data4 = new HashMap<>();

        data0.put("icon", R.mipmap.usercenter_item1);
        data1.put("icon", R.mipmap.usercenter_item2);
        data2.put("icon", R.mipmap.usercenter_item3);
        data3.put("icon", R.mipmap.usercenter_item4);
        data4.put("icon", R.mipmap.usercenter_item5);

        data0.put("title", "交易明细");
        data1.put("title", "金库礼包");
        data2.put("title", "邀请好友");
        data3.put("title", "账户设置");
        data4.put("title", "版本更新");

        data0.put("desc", "资金进出记录");
        data1.put("desc", "加息券/理财金");
        // Uses cached user info if any, so the last known invitee count shows before getUserInfo
        // answers. Without it, a dash placeholder is shown.
        if (App.userDao.getUserInfoMsg() != null && App.userDao.getUserInfoMsg().getInviteeTotal() != null) {
            data2.put("desc", "好友" + App.userDao.getUserInfoMsg().getInviteeTotal() + "人");
        } else {
            data2.put("desc", "好友-人");
        }
        data3.put("desc", "实名/密码/银行卡");
        // Shows the installed version name. checkVersion compares the version code instead.
        data4.put("desc", "当前" + UtilPhone.getAppVersionName(getActivity()));

        // Zero hides the badge in convert until a response raises it.
        data0.put("num", 0);
        data1.put("num", 0);
        data2.put("num", 0);
        data3.put("num", 0);
        data4.put("num", 0);

        data.add(data0);
        data.add(data1);
        data.add(data2);
        data.add(data3);
        data.add(data4);

        // The sixth tile shows only an image with empty texts. The click switch has no case for
        // position 5, so tapping it does nothing.
        Map<String, Object> data5 = new HashMap<>();
        data5.put("icon", R.mipmap.ad1);
        data5.put("title", "");
        data5.put("desc", "");
        data5.put("num", 0);
        data.add(data5);

        adapter = new CommonAdapter<Map<String, Object>>(getActivity(), R.layout.item_usercenter, data) {
            @Override
            public void convert(ViewHolder holder, Map<String, Object> stringObjectMap) {
                // icon holds an Integer resource id, which is parsed back from its string form.
                holder.setImageResource(R.id.iv, Integer.parseInt(stringObjectMap.get("icon").toString()));
                holder.setText(R.id.title_tv, "" + stringObjectMap.get("title"));
                holder.setText(R.id.desc_tv, "" + stringObjectMap.get("desc"));

                // The badge is visible only for a count above zero.
                if (Integer.parseInt(stringObjectMap.get("num").toString()) > 0) {
                    holder.setText(R.id.num_tv, stringObjectMap.get("num").toString());
                    holder.setVisible(R.id.num_rl, true);
                } else {
                    holder.setVisible(R.id.num_rl, false);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Positions follow the insertion order in initData. Only tiles 0 and 3 require
                // login; tiles 1, 2 and 4 act without checking the token.
                switch (position) {
                    case 0://交易明细
                        MobclickAgent.onEvent(mContext, "MyTransactionList");
                        MobclickAgent.onEvent(mContext, "MyFragment");
                        if (App.userDao.getToken().is_really()) {
                            goTo(RecordActivity.class);
                        } else {
                            T("请先登录！");
                            goTo(LoginActivity.class);
                        }
                        break;
                    case 1://金库礼包
                        MobclickAgent.onEvent(mContext, "MyGift");
                        goTo(NewGiftActivity.class);
                        break;
                    case 2://邀请好友
                        MobclickAgent.onEvent(mContext, "MyInvite");
                        goTo(InviteActivity.class);
                        break;
                    case 3://账户设置
                        MobclickAgent.onEvent(mContext, "MyAccountCenter");
                        MobclickAgent.onEvent(mContext, "MyFragment");
                        if (App.userDao.getToken().is_really()) {
                            goTo(AccountCenterActivity.class);
                        } else {
                            T("请先登录！");
                            goTo(LoginActivity.class);
                        }
                        break;
                    case 4://版本检测
                        MobclickAgent.onEvent(mContext, "UpdateVersion");
                        checkVersion();
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        recycler_view.setAdapter(adapter);
    }

    //检测版本
    private void checkVersion() {
        http.updateApp(new IResult<VersionEntry>() {
            @Override
            public void result(VersionEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            // Both sides are integer version codes. Server 12 against installed 11
                            // opens the update dialog, while 11 against 11 reports the app is
                            // current. A non-numeric server version makes parseInt throw
                            // NumberFormatException.
                            int serverVersion = Integer.parseInt(obj.getBody().getVersion());
                            int installedVersion = UtilPhone.getAppVersionCode(mContext);
                            if (serverVersion > installedVersion) {
                                DialogUtil.updateDialog(mContext, obj.getBody());
                            } else {
                                T("当前已是最新版本");
                            }
                        } else {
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

    //下拉刷新
    @Override
    public void onRefresh() {
        // Both fetches start after Constant.RefreshTime. Only the assets callback stops the
        // spinner, so it keeps turning until that response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getUserInfo();
                getMyAssetsData();
            }
        }, Constant.RefreshTime);
    }

    @Override
    public void onResume() {
        // The token is null-checked here before is_really. A valid token hides the overlay and
        // loads data; otherwise the overlay is shown and every figure is reset.
        if (App.userDao.getToken() != null && App.userDao.getToken().is_really()) {
            GONE(nologin_rl);
            // The status bar color is opaque ARGB and differs between the logged-in and logged-out
            // states.
            setStatusBarColor(0xFF3BC5E4);
            getUserInfo();
            getMyAssetsData();

            // Pending red packages open a dialog, and then userDao.clearRed is called.
            if (App.userDao.getRedPackage() != null && App.userDao.getRedPackage().size() > 0) {
                DialogUtil.showRedDialog(mContext, App.userDao.getRedPackage());
                App.userDao.clearRed();
            }
        } else {
            VISIBLE(nologin_rl);
            setStatusBarColor(0xFF184F5B);
            initialization();
        }
        super.onResume();
    }

    @Event(R.id.nologin_rl)
    private void noLoginRLClick(View view) {
        // Registering a click handler makes the overlay clickable, so taps on it are consumed
        // there. The handler only logs.
        LogUtil.v("nologin_rl");
    }

    @Event(R.id.gologin_tv)
    private void goLoginClick(View view) {
        goTo(LoginActivity.class);
    }

    private void initialization() {
        // Logged-out state: the figures read zero, the data-dependent label and row are hidden,
        // and the grid is rebuilt with default tiles.
        total_assets_tv.setText("资产 0.00");
        balance_tv.setText("余额 0.00");
        totalGains_tv.setText("历史累计收益 0.00");
        yesterdayGains_tv.setText("昨日收益 0.00");
        fixcount_tv.setText("");
        GONE(iswithdraw_tv);
        GONE(financialcapital_ll);
        initData();
        // A null adapter empties any asset rows left over from an earlier logged-in state.
        recycler_list.setAdapter(null);
    }

}
