/*
 * Shows a paged list of trade records that can be pulled to refresh and loads more as it scrolls.
 * A subclass fills type in setType before the first request. The first load, later scroll loads
 * and pull-to-refresh all go through getData, which shares the data list and the count page
 * counter. Page 1 replaces the list and builds a new adapter; later pages append rows and finish
 * the scroll load. When the server has no more rows, a placeholder row with layout type -1 closes
 * the list, or an empty first page swaps the list for the empty-page view.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TradeListEntry;
import com.solrodor.easyclientaa.model.response.TradeResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.AdapterMethodUtil;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.LoadMoreRecyclerView;
import com.solrodor.easyclientaa.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_record1)
public abstract class BaseRecordFragment extends FormBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipe_container;

    @ViewInject(R.id.recycler_view)
    private LoadMoreRecyclerView recycler_view;

    /**
     * 空页面
     */
    @ViewInject(R.id.nodata_page)
    private View nodata_page;

    /**
     * Rows shown by the list, filled only by getData. Page 1 clears and refills it, later pages
     * append to it, and a placeholder row is added once no more rows exist.
     */
    private List<TradeResponse> data = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Next page number to request. It starts at 1, goes up by one after each non-empty page and is
     * reset to 1 by onRefresh. After page 1 loads it is 2, so the next scroll asks for page 2.
     */
    private int count = 1;

    /**
     * Trade types sent unchanged with every request; null until the subclass fills it in setType.
     */
    protected int[] type = null;

    private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

    @Override
    protected void initView() {
        // Must run before the delayed first request below, which reads type.
        setType();

        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.blue1);
        swipe_container.setOnRefreshListener(this);
        // The spinner shows at once and is cleared by the first response, whatever its outcome.
        swipe_container.setRefreshing(true);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // First load of page 1 after Constant.RefreshTime. The isAdded check skips it if the
        // fragment was detached while waiting.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                getData(type, count);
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
                        // While a pull-to-refresh is in flight, the scroll load ends without a
                        // request, so a later page is not fetched into a list that page 1 is about
                        // to replace.
                        if (swipe_container.isRefreshing()) {
                            recycler_view.notifyMoreFinish(false);
                        } else {
                            getData(type, count);
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * Requests one page and applies the result to data, the adapter and count. PageIndex 1
     * replaces the list; any other value appends to it.
     */
    private void getData(int[] Type, final int PageIndex) {
        http.getTradeList(Type, PageIndex, new IResult<TradeListEntry>() {
            @Override
            public void result(TradeListEntry obj, Code code) {
                // Stopped before the outcome is checked, so success, empty pages and errors all
                // end the spinner.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            if (obj.getBody().getTradeList().size() > 0) {
                                if (PageIndex == 1) {
                                    data.clear();
                                }
                                data.addAll(obj.getBody().getTradeList());
                                if (PageIndex == 1) {
                                    // A new adapter is built over data only for page 1; later
                                    // pages reuse it.
                                    adapter = new CommonAdapter<TradeResponse>(getActivity(), R.layout.item_record, data) {
                                        @Override
                                        public void convert(ViewHolder holder, TradeResponse response) {
                                            AdapterMethodUtil.record(mContext, holder, response);
                                        }
                                    };
                                    recycler_view.setAdapter(adapter);
                                    // A first page shorter than Constant.PAGE_SIZE means there is
                                    // no second page. If PAGE_SIZE were 10 and 7 rows came back,
                                    // the end placeholder is added and scroll loading is turned
                                    // off.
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
                                // An empty page 1 swaps the list for the empty-page view; an empty
                                // later page closes the list with the placeholder.
                                if (PageIndex == 1) {
                                    GONE(swipe_container);
                                    VISIBLE(nodata_page);
                                } else {
                                    addNoMoreItem();
                                    recycler_view.notifyMoreFinish(false);
                                }
                            }
                        } else {
                            // A server-side error code leaves the list unchanged and shows the
                            // message. A failed later page ends its load, so the next scroll asks
                            // for it again.
                            T(obj.getMsg());
                            if (PageIndex != 1) recycler_view.notifyMoreFinish(true);
                        }
                        break;
                    default:
                        // Transport failure (any code but OK) shows the code and leaves the list
                        // unchanged.
                        T(code);
                        if (PageIndex != 1) recycler_view.notifyMoreFinish(true);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1 after the same delay as the first load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                count = 1;
                getData(type, count);
            }
        }, Constant.RefreshTime);
    }

    /**
     * Empty-page button: sets the shared tab flags to tab 0, then calls UtilActivity.onlyFirst.
     */
    @Event(R.id.nodata_but)
    private void nodataClick(View v) {
        Constant.isChangeTab = true;
        Constant.tabPosition = 0;
        UtilActivity.onlyFirst();
    }

    /**
     * Appends a row with layout type -1 and no trade fields set; it marks the end of the list.
     */
    private void addNoMoreItem() {
        TradeResponse trade = new TradeResponse();
        trade.setLayoutType(-1);
        data.add(trade);
    }

    /**
     * 设置type
     */
    protected abstract void setType();
}
