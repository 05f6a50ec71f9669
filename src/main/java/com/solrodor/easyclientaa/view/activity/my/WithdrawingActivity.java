/*
 * Lists withdrawals that are still in progress and lets the user cancel one. getData fetches the
 * list and builds a new CommonAdapter each time, passing row binding to
 * AdapterMethodUtil.withdrawing. A row's ICallback.go hands a string to cancel, which sends it to
 * cancelWithdraw as the order number and, on server code 0, calls getData again so the list is
 * rebuilt. The go_ll link opens RecordActivity with 2.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.WithdrawListEntry;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.WithdrawItemResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.AdapterMethodUtil;
import com.solrodor.easyclientaa.utils.ICallback;
import com.solrodor.easyclientaa.utils.SpaceItemDecoration;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_withdrawing)
public class WithdrawingActivity extends BaseActivity{
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * Replaced rather than updated on each successful load, and then set on recycler_view again.
     */
    private CommonAdapter adapter;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new SpaceItemDecoration(24,true));
        // The list loads once when the view is set up. In this class, later reloads come only from
        // a successful cancel.
        getData();
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.go_ll)
    private void goRecordClick(View view){
        goTo(RecordActivity.class,2);
    }

    @Event(R.id.back_ll)
    private void backClick(View view){
        finish();
    }

    private void getData(){
        showProgressDialog(null);
        http.getWithdrawList(new IResult<WithdrawListEntry>() {
            @Override
            public void result(WithdrawListEntry obj, Code code) {
                dismissProgressDialog();
                switch (code){
                    case OK:
                        // With a non-zero server code the list stays as it was and nothing is
                        // shown, while transport failures go to T in the default branch.
                        if(obj.getCode()==0){
                            // A count of 0 still passes this test, so an empty result builds an
                            // adapter with no rows.
                            if(obj.getBody().getCount()>=0){
                                adapter=new CommonAdapter<WithdrawItemResponse>(context,R.layout.item_withdrawing,obj.getBody().getItems()) {
                                    @Override
                                    public void convert(ViewHolder holder, WithdrawItemResponse withdrawItemResponse) {
                                        // Only go is used by this screen: it forwards its string
                                        // to cancel. num returns null.
                                        AdapterMethodUtil.withdrawing(context, holder, withdrawItemResponse, new ICallback() {
                                            @Override
                                            public void go(String msg) {
                                                cancel(msg);
                                            }

                                            @Override
                                            public String num(String msg) {
                                                return null;
                                            }
                                        });
                                    }
                                };
                                recycler_view.setAdapter(adapter);
                            }
                        }
                        break;
                    default:
                        T(code);
                        break;
                }
            }
        });
    }

    private void cancel(String OrderNo){
        showProgressDialog(null);
        // Only onSuccess is overridden. The server's message is shown on both outcomes, and on
        // code 0 the list is fetched again so it reflects the server's state.
        http.cancelWithdraw(OrderNo, new AbstractSuccess<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase obj) {
                if(obj.getCode()==0){
                    getData();
                }
                T(obj.getMsg());
            }
        });
    }
}
