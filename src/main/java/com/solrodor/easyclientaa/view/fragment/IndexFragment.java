/*
 * Home screen that shows a product list and a total-amount figure loaded by two independent
 * requests, goHttp and getHomeInformation. initView turns the refresh spinner on and fires both
 * requests after Constant.RefreshTime. A pull gesture repeats the same delayed pair, and onResume
 * runs them at once when the stored token is marked real. The callback in goHttp turns the spinner
 * off and replaces the adapter. List clicks read products back through that adapter, so the data
 * and adapter fields form the state shared between loading and clicking.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.CurrentAdapter;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.ProductListEntry;
import com.solrodor.easyclientaa.model.entry.SystemInformationEntry;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.AnimationUtil;
import com.solrodor.easyclientaa.view.activity.money.RegularDetilActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.MyListView;
import com.solrodor.easyclientaa.widget.SwipeRefresh;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_index)
public class IndexFragment extends FormBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipe_container;
    @ViewInject(R.id.listview)
    private MyListView listview;
    @ViewInject(R.id.totalamount_tv)
    private TextView totalamount_tv;
    @ViewInject(R.id.totalamount_ll)
    private LinearLayout totalamount_ll;

    /**
     * Rebuilt on each successful list load; item clicks look up products through it, so it stays
     * null until a list answer with server code 0 arrives.
     */
    private CurrentAdapter adapter;

    /**
     * Latest product list from the server; the adapter is built over this same list object.
     */
    private List<ProductResponse> data;

    @Override
    protected void initView() {
        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.green2);
        swipe_container.setOnRefreshListener(this);
        // The spinner shows at once on entry and stays on until the first product list answer
        // reaches goHttp's callback.
        swipe_container.setRefreshing(true);
        listview.setLayoutAnimation(AnimationUtil.getListAnim());
        // Both requests wait Constant.RefreshTime before running, so the spinner is visible at
        // least that long.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fragment that has left its screen loads nothing.
                if (!isAdded()) return;
                goHttp();
                getHomeInformation();
            }
        }, Constant.RefreshTime);
    }

    @Override
    protected void initListener() {

    }

    private void goHttp() {
        http.getProductList(new IResult<ProductListEntry>() {
            @Override
            public void result(ProductListEntry obj, Code code) {
                // Every answer, success or failure, ends the spinner started by initView or a pull
                // gesture; the check skips the call when the spinner is already off, as after a
                // load from onResume.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                switch (code) {
                    case OK:
                        // A transport OK still carries a server-level code: only 0 means the body
                        // holds the list, and any other value passes the server's message to T.
                        if (obj.getCode() == 0) {
                            data = obj.getBody().getProductList();
                            if (data != null && data.size() >= 0) {
                                // A new adapter is created for each load instead of updating the
                                // old one, so the list always shows exactly the latest answer.
                                adapter = new CurrentAdapter(getActivity(), data, R.layout.item_current);
                                listview.setAdapter(adapter);
                            }
                        } else {
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        // Transport codes other than OK go to T unchanged, and the current list is
                        // left as it was.
                        T(code);
                        break;
                }
            }
        });
    }

    /**
     * Each entry logs an analytics event and then opens the in-app web page activity with a title
     * and a page address; the first entry also passes 200, which goTo receives.
     */
    @Event({R.id.safe_ll1, R.id.safe_ll2})
    private void safeClick(View v) {
        switch (v.getId()) {
            case R.id.safe_ll1:
                MobclickAgent.onEvent(mContext, "HomeSafety");
                goTo(Html5Activity.class, "国资保障", "https://www.wealth-app.example/h5_native/companyInfo.html", 200);
                break;
            case R.id.safe_ll2:
                MobclickAgent.onEvent(mContext, "HomeFaq");
                goTo(Html5Activity.class, "有问必答", "https://www.wealth-app.example/h5_native/faq.html");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initial load after the same delay; the gesture has already
        // shown the spinner, and goHttp's callback clears it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                goHttp();
                getHomeInformation();
            }
        }, Constant.RefreshTime);
    }

    @Event(value = R.id.listview, type = AdapterView.OnItemClickListener.class)
    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(mContext, "FixedAsset");
        // position indexes the adapter directly, so the row tapped maps to the same element of the
        // loaded list; that product's object id goes to the detail screen.
        goTo(RegularDetilActivity.class, adapter.getItem(position).getProductObjId());
    }

    /**
     * Loads the total amount. Only server code 0 fills the text and reveals its container, so on
     * any other code the container keeps its current visibility. onSuccess is the only hook
     * overridden here, so this method handles no errors itself.
     */
    private void getHomeInformation() {
        http.homeInformation(new AbstractSuccess<SystemInformationEntry>() {
            @Override
            public void onSuccess(SystemInformationEntry obj) {
                if (obj.getCode() == 0) {
                    totalamount_tv.setText(obj.getBody().getAmount());
                    VISIBLE(totalamount_ll);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads on every resume, but only for a stored token marked real; the null check comes
        // first so is_really is never called on null. These calls skip the delay used by initView
        // and onRefresh.
        if (App.userDao.getToken() != null && App.userDao.getToken().is_really()) {
            goHttp();
            getHomeInformation();
        }
        super.onResume();
    }
}
