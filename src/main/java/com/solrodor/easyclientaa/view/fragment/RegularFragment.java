/*
 * Shows the product list in a ListView inside a swipe container. Both initView and a swipe wait
 * Constant.RefreshTime and then call goHttp. Its callback stops the spinner, stores the returned
 * list in data and binds a new CurrentAdapter over it. Item taps open RegularDetilActivity with
 * the tapped product's getProductObjId(), so data is the state shared between the callback and the
 * tap handler.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.CurrentAdapter;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.ProductListEntry;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.AnimationUtil;
import com.solrodor.easyclientaa.view.activity.money.RegularDetilActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.SwipeRefresh;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_regular)

/**
 * 项目名称：EasyClientAA
 * 类描述：定期产品列表
 */
public class RegularFragment extends FormBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipe_container;
    @ViewInject(R.id.listview)
    private ListView listview;

    /**
     * Replaced on each response with body code 0. The list is handed directly to the adapter, so
     * tap positions index the rows last bound.
     */
    private List<ProductResponse> data;

    private CurrentAdapter adapter;

    @Override
    protected void initView() {
        swipe_container.setColorSchemeResources(R.color.main_color,
                R.color.orange3, R.color.main_color_def, R.color.blue1);
        swipe_container.setOnRefreshListener(this);
        // The spinner is shown at once, so the first load looks like a pull refresh until the
        // callback turns it off.
        swipe_container.setRefreshing(true);
        listview.setLayoutAnimation(AnimationUtil.getListAnim());
        // The isAdded check skips the request if the fragment was detached during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                goHttp();
            }
        }, Constant.RefreshTime);

    }

    @Override
    protected void initListener() {

    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.listview)
    private void onListItemClick(AdapterView<?> parent, View view, int position,
                                 long id) {
        // The position indexes data, the list the current adapter was built from.
        goTo(RegularDetilActivity.class, data.get(position).getProductObjId());
    }

    private void goHttp() {
        http.getProductList(new IResult<ProductListEntry>() {
            @Override
            public void result(ProductListEntry obj, Code code) {
                // Stopped for any result, including failures, so the spinner never stays on after
                // a response.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            data = obj.getBody().getProductList();
                            // Only a non-null list gets a new adapter; a null one empties the list.
                            // Each success builds a fresh adapter.
                            if (data != null && data.size() >= 0) {

                                adapter = new CurrentAdapter(getActivity(),
                                        data, R.layout.item_current);
                                listview.setAdapter(adapter);
                            } else {
                                // No list: the old rows go too, so no tap reads the null data.
                                listview.setAdapter(null);
                            }
                        } else {
                            // A nonzero body code shows the server message and keeps the existing
                            // list and adapter.
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        // A transport failure leaves the current list on screen.
                        T(code);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Same delayed, attachment-checked path as the first load in initView.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isAdded()) return;
                goHttp();
            }
        }, Constant.RefreshTime);

    }
}
