/*
 * Shows a paged list of fixed-asset items for one state, with pull-to-refresh, loading on scroll
 * and a button that scrolls back to the top. A subclass sets state in setState before the first
 * request. The first load, scroll loads and refresh all go through getData, which shares data,
 * count and the redeem hour time. Page 1 also reads the redeem hour and builds a new adapter whose
 * item taps open BoughtRuleDescActivity with the item and that hour. An empty first page shows the
 * empty-page view, whose text changes when state is 99. A placeholder row with layout type -1
 * closes the list once no more rows come.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.OnItemClickListener;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.FixedAssetsListV2Entry;
import com.solrodor.easyclientaa.model.response.FixedAssetsV2Response;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.AdapterMethodUtil;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.activity.money.BoughtRuleDescActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.LoadMoreRecyclerView;
import com.solrodor.easyclientaa.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_regularlist1)
public abstract class BaseRegularListFragment extends FormBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipe_container;

    @ViewInject(R.id.recycler_view)
    private LoadMoreRecyclerView recycler_view;

    /**
     * 空页面
     */
    @ViewInject(R.id.nodata_page)
    private View nodata_page;

    @ViewInject(R.id.nodata_title)
    private TextView nodata_title;

    @ViewInject(R.id.nodata_desc)
    private TextView nodata_desc;

    @ViewInject(R.id.nodata_but)
    private Button nodata_but;

    /**
     * Rows shown by the list. Page 1 clears and refills it, later pages append to it, and a
     * placeholder row is added when no more rows exist.
     */
    private List<FixedAssetsV2Response> data = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Next page number to request. It starts at 1, rises after each non-empty page and is reset to
     * 1 by onRefresh.
     */
    private int count = 1;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    /**
     * Redeem hour from the page 1 response, capped at 24. It is passed to the detail screen on
     * item tap and shown in the empty-page text.
     */
    private int time;
    /**
     * Sent as the first request argument; set by the subclass in setState. A value of 99 picks the
     * redeem-specific empty-page text.
     */
    protected Integer state = 0;

    @Override
    protected void initView() {
        // Must run before the delayed first request, which sends state.
        setState();

        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.blue1);
        swipe_container.setOnRefreshListener(this);
        swipe_container.setRefreshing(true);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                // First load of page 1 after Constant.RefreshTime, skipped if the fragment was
                // detached while waiting.
                getData(count);
            }
        }, Constant.RefreshTime);
    }

    @Override
    protected void initListener() {
        recycler_view.setAutoLoadMoreEnable(true);
        recycler_view.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        // A scroll load during pull-to-refresh ends without a request, so no later
                        // page lands in a list that page 1 is about to replace.
                        if (swipe_container.isRefreshing()) {
                            recycler_view.notifyMoreFinish(false);
                        } else {
                            getData(count);
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * Floating button scrolls the list back to its first row.
     */
    @Event(R.id.fab)
    private void fabClick(View v) {
        recycler_view.smoothScrollToPosition(0);
    }

    /**
     * Requests one page and applies it to data, the adapter, count and time. CurrentIndex 1
     * replaces the list; any other value appends to it.
     */
    private void getData(final int CurrentIndex) {
        // Head flag is 1 only for the first page: CurrentIndex 1 gives 1, and CurrentIndex 3 gives
        // 0.
        int head = CurrentIndex > 1 ? 0 : 1;
        http.fixedAssetsListV2(state, CurrentIndex, head, null, new IResult<FixedAssetsListV2Entry>() {
            @Override
            public void result(FixedAssetsListV2Entry obj, Code code) {
                // Stopped before the outcome is checked, so every response ends the spinner.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            if (CurrentIndex == 1) {
                                // The hour is read only from page 1 and capped at 24: a value of
                                // 30 becomes 24, while 18 stays 18.
                                if (obj.getBody().getRedeemHourOfDay() > 24) {
                                    time = 24;
                                } else {
                                    time = obj.getBody().getRedeemHourOfDay();
                                }
                            }
                            if (obj.getBody().getFixedAssetsList().size() > 0) {
                                if (CurrentIndex == 1) {
                                    data.clear();
                                }
                                data.addAll(obj.getBody().getFixedAssetsList());
                                if (CurrentIndex == 1) {
                                    // A new adapter and click listener are built only for page 1;
                                    // later pages reuse them.
                                    adapter = new CommonAdapter<FixedAssetsV2Response>(getActivity(), R.layout.item_new_regular_list, data) {
                                        @Override
                                        public void convert(ViewHolder holder, FixedAssetsV2Response fixedAssetsResponse) {
                                            AdapterMethodUtil.regularList(mContext, holder, fixedAssetsResponse);
                                        }
                                    };
                                    adapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                            // Taps on the end placeholder are ignored, since it
                                            // carries no asset data.
                                            if (data.get(position).getLayoutType() != -1) {
                                                goTo(BoughtRuleDescActivity.class, data.get(position), time);
                                            }
                                        }

                                        @Override
                                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                            return false;
                                        }
                                    });
                                    recycler_view.setAdapter(adapter);
                                    // A first page shorter than Constant.PAGE_SIZE means there is
                                    // no second page, so the placeholder closes the list and
                                    // scroll loading is turned off.
                                    if (data.size() < Constant.PAGE_SIZE) {
                                        addNoMoreItem();
                                        recycler_view.notifyMoreFinish(false);
                                    } else {
                                        recycler_view.setAutoLoadMoreEnable(true);
                                    }
                                } else {
                                    // A later non-empty page finishes its load and leaves further
                                    // loading possible.
                                    recycler_view.notifyMoreFinish(true);
                                }
                                // Advanced only when rows arrived, so a failed page keeps its
                                // number for the next try.
                                count++;
                            } else {
                                if (CurrentIndex == 1) {
                                    GONE(swipe_container);
                                    // For state 99 the empty page describes the redeem window
                                    // using time: with time 15 it reads 0:00-15:00, and the button
                                    // is hidden.
                                    if (state.intValue() == 99) {
                                        nodata_title.setText("暂无可赎回的投资");
                                        nodata_desc.setText("赎回日0:00-" + time + ":00开放赎回\n赎回后资金即可到达账户余额\n" + time + ":00后关闭赎回");
                                        GONE(nodata_but);
                                    }
                                    VISIBLE(nodata_page);
                                } else {
                                    // An empty later page closes the list with the placeholder and
                                    // stops scroll loading.
                                    addNoMoreItem();
                                    recycler_view.notifyMoreFinish(false);
                                }
                            }
                        } else {
                            // A server-side error code leaves the list unchanged and shows the
                            // message. A failed later page ends its load, so the next scroll asks
                            // for it again.
                            T(obj.getMsg());
                            if (CurrentIndex != 1) recycler_view.notifyMoreFinish(true);
                        }
                        break;
                    default:
                        // Transport failure shows the code and leaves the list unchanged.
                        T(code);
                        if (CurrentIndex != 1) recycler_view.notifyMoreFinish(true);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                // Pull-to-refresh starts again from page 1, which also rereads the redeem hour.
                count = 1;
                getData(count);
            }
        }, Constant.RefreshTime);
    }

    @Event(R.id.nodata_but)
    private void nodataClick(View v) {
        // Empty-page button: sets the shared tab flags to tab 0, then calls
        // UtilActivity.onlyFirst.
        Constant.isChangeTab = true;
        Constant.tabPosition = 0;
        UtilActivity.onlyFirst();
    }

    /**
     * Appends a row with layout type -1 and no asset fields set; the item click listener skips it.
     */
    private void addNoMoreItem() {
        FixedAssetsV2Response fix = new FixedAssetsV2Response();
        fix.setLayoutType(-1);
        data.add(fix);
    }

    /**
     * 设置state
     */
    protected abstract void setState();
}
