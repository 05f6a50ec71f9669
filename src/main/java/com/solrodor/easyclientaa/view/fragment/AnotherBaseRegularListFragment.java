/*
 * Shows a paged, pull-to-refresh list of fixed-asset products of one product type, with a summary
 * line of invested principal and holding gains above it. Subclasses fill ProductType and name in
 * setProductType and setName, which initView calls before any request is made. The first load, a
 * pull-to-refresh and a scroll to the end each reach getData after a delay. Its callback either
 * rebuilds the adapter for page 1 or appends a later page. The page counter count is shared by
 * these paths: it advances after a non-empty page and is reset to 1 by a refresh, and a row with
 * layout type -1 is appended to mark the end of the list.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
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

@ContentView(R.layout.fragment_regularlist2)
public abstract class AnotherBaseRegularListFragment extends FormBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.recycler_view)
    private LoadMoreRecyclerView recycler_view;

    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipe_container;

    @ViewInject(R.id.title_tv)
    private TextView title_tv;

    @ViewInject(R.id.nodata_page)
    private View nodata_page;

    /**
     * Replaced on every non-empty first page; later pages keep this adapter and only add to data.
     */
    private CommonAdapter adapter;

    //服务器返回的数据
    private List<FixedAssetsV2Response> data = new ArrayList<>();

    //当前请求的页码
    private int count = 1;

    private LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

    /**
     * Sent as the product filter in every list request; it keeps 0 unless the subclass assigns it
     * in setProductType.
     */
    protected Integer ProductType = 0;

    /**
     * Placed after the leading * in the page-1 summary line; it is set in setName.
     */
    protected String name = "";

    //请求状态2表示第一页,0表示后面
    private int head;

    /**
     * Redemption hour from the last successful first page, capped at 24 and passed to the detail
     * screen on item click; it stays 0 until a first page succeeds.
     */
    private int time;


    @Override
    protected void initView() {
        // The subclass hooks run first so that ProductType and name are ready before the delayed
        // request below is built.
        setProductType();
        setName();
        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.blue1);
        swipe_container.setOnRefreshListener(this);
        swipe_container.setRefreshing(true);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the fragment is detached, and this check keeps it
                // from touching views or starting a request then.
                if (!isAdded()) return;
                getData(count);
            }
        }, Constant.RefreshTime);
    }


    /**
     * Each load-more trigger waits 2000 ms, then either requests page count or ends the round if a
     * pull-to-refresh is running.
     */
    @Override
    protected void initListener() {
        //加载更多回调
        recycler_view.setAutoLoadMoreEnable(true);
        recycler_view.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        //正在刷新的时候先不请求
                        if (swipe_container.isRefreshing()) {
                            // No request is made here because the running refresh reloads page 1
                            // and resets count anyway.
                            recycler_view.notifyMoreFinish(false);
                        } else {
                            //否则继续请求
                            getData(count);
                        }
                    }
                }, 2000);

            }
        });
    }


    /**
     * Must assign ProductType; initView calls it before anything else.
     */
    protected abstract void setProductType();

    /**
     * Must assign name, which only the page-1 summary line uses.
     */
    protected abstract void setName();


    /**
     * @param CurrentIndex 当前访问的页码
     */
    private void getData(final int CurrentIndex) {
        // head is 2 for page 1 and 0 for any later page, and the callback checks it before
        // rewriting the summary line; for example CurrentIndex 3 sends head 0.
        head = 2;
        if (CurrentIndex > 1)
            head = 0;
        http.fixedAssetsListV2(0, CurrentIndex, head, ProductType, new IResult<FixedAssetsListV2Entry>() {
            @Override
            public void result(FixedAssetsListV2Entry obj, Code code) {
                // Every response, success or failure, stops the pull-to-refresh spinner.
                if (swipe_container.isRefreshing())
                    swipe_container.setRefreshing(false);
                switch (code) {
                    case OK:
                        // A body code of 0 marks success; any other value goes to the message
                        // branch below.
                        if (obj.getCode() == 0) {
                            if (head == 2) {
                                // Html.fromHtml lets the principal and holding-gain figures show
                                // in their own font colour inside one TextView.
                                title_tv.setText(Html.fromHtml("*" + name + "投资中的本金<font color=\"#ff4400\">" + obj.getBody().getCurrentInterestIngAmount() + "</font>，持仓收益<font color=\"#ff4400\">" + obj.getBody().getCurrentInterestIngGains() + "</font>"));

                            }

                            if (CurrentIndex == 1) {
                                // Only page 1 sets the redemption hour, capped at 24: a value of
                                // 30 gives 24, while 18 stays 18.
                                if (obj.getBody().getRedeemHourOfDay() > 24) {
                                    time = 24;
                                } else {
                                    time = obj.getBody().getRedeemHourOfDay();
                                }
                            }

                            if (obj.getBody().getFixedAssetsList().size() > 0) {
                                if (CurrentIndex == 1) {
                                    // Clearing on page 1 also drops an earlier end-of-list row, so
                                    // a refresh starts from an empty list.
                                    data.clear();
                                }
                                data.addAll(obj.getBody().getFixedAssetsList());
                                if (CurrentIndex == 1) {
                                    adapter = new CommonAdapter<FixedAssetsV2Response>(getActivity(), R.layout.item_new_regular_list, data) {
                                        @Override
                                        public void convert(ViewHolder holder, FixedAssetsV2Response fixedAssetsResponse) {
                                            AdapterMethodUtil.regularList(mContext, holder, fixedAssetsResponse);
                                        }
                                    };
                                    adapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                            // The end-of-list row with layout type -1 ignores
                                            // clicks; other rows open BoughtRuleDescActivity with
                                            // the item and time.
                                            if (data.get(position).getLayoutType()!=-1) {
                                                goTo(BoughtRuleDescActivity.class, data.get(position), time);
                                            }
                                        }

                                        @Override
                                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                            return false;
                                        }
                                    });
                                    recycler_view.setAdapter(adapter);

                                    // A first page shorter than Constant.PAGE_SIZE is also the
                                    // last one, so the end-of-list row is added and load-more is
                                    // closed.
                                    if (data.size() < Constant.PAGE_SIZE) {
                                        addNoMoreItem();
                                        recycler_view.notifyMoreFinish(false);
                                    } else
                                        recycler_view.setAutoLoadMoreEnable(true);
                                } else {
                                    //加载更多回调
                                    recycler_view.notifyMoreFinish(true);
                                }
                                // After page 1 succeeds count becomes 2, so the next load-more
                                // asks for page 2; empty or failed loads leave it unchanged.
                                count++;
                            } else {
                                // An empty later page ends the list, while an empty first page
                                // hides the list and shows the no-data view instead.
                                if (CurrentIndex != 1) {
                                    addNoMoreItem();
                                    recycler_view.notifyMoreFinish(false);
                                } else {
                                    GONE(swipe_container);
                                    VISIBLE(nodata_page);
                                }
                            }
                        } else {
                            // Server-side error code: the message is shown, and a failed later
                            // page ends its load so that the next scroll asks for it again.
                            T(obj.getMsg());
                            if (CurrentIndex != 1) recycler_view.notifyMoreFinish(true);
                        }
                        break;
                    default:
                        // On a request-level failure the code itself is shown; page 1 gets no
                        // extra handling beyond the stopped spinner.
                        T(code);
                        if (CurrentIndex != 1) recycler_view.notifyMoreFinish(true);
                }
            }
        });
    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // Uses the same delay as the first load; with count reset to 1 the page-1 branch clears
        // data and rebuilds the adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                count = 1;
                getData(count);
            }
        }, Constant.RefreshTime);
    }


    @Event(R.id.nodata_click)
    private void nodataClick(View v) {
        // Sets the shared tab flags to tab 0 before UtilActivity.onlyFirst is called.
        Constant.isChangeTab = true;
        Constant.tabPosition = 0;
        UtilActivity.onlyFirst();
    }

    /**
     * The bare entry only carries layout type -1, which the click handler checks for; a later
     * page-1 load removes it through data.clear.
     */
    private void addNoMoreItem() {
        FixedAssetsV2Response fix = new FixedAssetsV2Response();
        fix.setLayoutType(-1);
        data.add(fix);
    }
}
