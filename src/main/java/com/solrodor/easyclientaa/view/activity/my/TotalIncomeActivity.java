/*
 * Screen listing the user's accumulated income page by page, with the total passed in by the
 * caller, two popup filter menus and pull-to-refresh. count holds the next page to request. goHttp
 * loads that page, replaces the list on page 1 or appends to it otherwise, and advances count only
 * when the page was not empty. The first load and each pull-to-refresh request page 1 after a
 * Constant.RefreshTime delay, and scrolling to the bottom requests the next page. The filter menus
 * only change their header label and arrow icon, and no request uses the selection.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.TotalIncomeAdapter;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.GainsListEntry;
import com.solrodor.easyclientaa.model.response.GainResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.SwipeRefresh;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 累计收益
 */
@ContentView(R.layout.activity_total_income)
public class TotalIncomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.money_tv)
    private TextView money_tv;
    @ViewInject(R.id.product_tv)
    private TextView product_tv;
    @ViewInject(R.id.product_iv)
    private ImageView product_iv;
    @ViewInject(R.id.time_tv)
    private TextView time_tv;
    @ViewInject(R.id.time_iv)
    private ImageView time_iv;
    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipe_container;
    @ViewInject(R.id.listview)
    private ListView listview;

    private String money_str;
    private Menu menu1;
    private Menu menu2;
    private PopupMenu popupMenu1;
    private PopupMenu popupMenu2;


    private List<GainResponse> data = new ArrayList<>();
    private TotalIncomeAdapter adapter;
    /**
     * Next page number to load; starts at 1 and only goHttp moves it forward, after a nonempty
     * page.
     */
    private int count = 1;


    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The total comes from the launching intent's extra under the key "0".
        money_str = getIntent().getStringExtra("0");
        money_tv.setText(money_str);

        initMenu();

        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.blue1);
        swipe_container.setOnRefreshListener(this);

        // The spinner is turned on by hand because the first load runs without the progress
        // dialog.
        swipe_container.setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goHttp(count, false);
            }
        }, Constant.RefreshTime);
    }


    /**
     * Uses popupMenu1 and popupMenu2, which initMenu builds from initView, so both must exist
     * before this runs.
     */
    @Override
    protected void initListener() {
        popupMenu1.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                product_iv.setImageResource(R.mipmap.icon_down_white);
            }
        });

        popupMenu2.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                time_iv.setImageResource(R.mipmap.icon_down_white);
            }
        });

        popupMenu1.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                product_tv.setText(item.getTitle());
                // Returning false leaves the click unconsumed; only the header text changes.
                return false;
            }
        });

        popupMenu2.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                time_tv.setText(item.getTitle());
                return false;
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // load the next page once scrolling stops at the last item
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        // count stays 1 until a first page has loaded, so paging waits for the
                        // initial or refresh load to succeed and never requests page 1 from here.
                        if (count != 1) {
                            goHttp(count, true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Event({R.id.allproduct_rl, R.id.alltime_rl})
    private void showDialogClick(View view) {
        switch (view.getId()) {
            case R.id.allproduct_rl:
                popupMenu1.show();
                product_iv.setImageResource(R.mipmap.icon_up_white);
                break;
            case R.id.alltime_rl:
                popupMenu2.show();
                time_iv.setImageResource(R.mipmap.icon_up_white);
                break;
        }
    }

    @Event(R.id.back)
    private void backClick(View view) {
        finish();
    }


    private void initMenu() {
        MenuInflater menuInflater = getMenuInflater();


        // Each popup is anchored to the header row that opens it.
        popupMenu1 = new PopupMenu(this, findViewById(R.id.allproduct_rl));
        menu1 = popupMenu1.getMenu();
        menuInflater.inflate(R.menu.menu_product, menu1);


        popupMenu2 = new PopupMenu(this, findViewById(R.id.alltime_rl));
        menu2 = popupMenu2.getMenu();
        menuInflater.inflate(R.menu.menu_time, menu2);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting inside the delayed task makes goHttp clear the list and start over
                // from page 1.
                count = 1;
                goHttp(count, false);
            }
        }, Constant.RefreshTime);
    }

    private void goHttp(final int pageindex, boolean isshowpross) {
        if (isshowpross)
            showProgressDialog(null);
        http.getGainList(pageindex, new IResult<GainsListEntry>() {
            @Override
            public void result(GainsListEntry obj, Code code) {
                // The spinner and the dialog are both cleared on every response, success or
                // failure, since either one may be showing.
                if (swipe_container.isRefreshing())
                    swipe_container.setRefreshing(false);
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            if (obj.getBody().getGains().size() > 0) {
                                // Clearing waits until page 1 actually returns rows, so a refresh
                                // that fails or comes back empty keeps the old rows.
                                if (pageindex == 1) {
                                    data.clear();
                                }
                                data.addAll(obj.getBody().getGains());
                                // The adapter is created once, on the first nonempty page 1; later
                                // loads only notify it that the shared data list changed.
                                if (pageindex == 1 && adapter == null) {
                                    adapter = new TotalIncomeAdapter(TotalIncomeActivity.this, data, R.layout.item_total_income);
                                    listview.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                count++;
                            } else {
                                // An empty later page means the end was reached; count is not
                                // advanced, so scrolling to the bottom again repeats the same page
                                // request.
                                if (pageindex != 1)
                                    T("没有更多了");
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
}
