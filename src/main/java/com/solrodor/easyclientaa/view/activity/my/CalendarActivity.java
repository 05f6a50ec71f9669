/*
 * Shows a repayment calendar as a vertical timeline list. initView sets up the RecyclerView and
 * calls initData, which shows a progress dialog and requests the redeem calendar. On code 0 with a
 * non-empty body, the list is stored in data and bound through a CommonAdapter that draws each
 * entry as a timeline row. An empty body shows nodata_page, and a non-zero code shows the server
 * message. The row binder reads the outer data field for the list size, so data must be assigned
 * before the adapter is set. The go-buy button requests tab 0 through the Constant fields and
 * returns with UtilActivity.onlyFirst().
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
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.FixedAssetRedeemTimeEntry;
import com.solrodor.easyclientaa.model.response.FixedAssetRedeemTimeOutput;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 回款日历
 */
@ContentView(R.layout.activity_calendar)
public class CalendarActivity extends BaseActivity {


    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;

    private CommonAdapter adapter;
    /**
     * Holds the same list that is handed to the adapter. convert() uses its size to find the first
     * and last rows.
     */
    private List<FixedAssetRedeemTimeOutput> data;

    @Override
    protected void initView() {
        setSupportActionBar(toolbar);
        // An opaque colour written in ARGB form.
        setStatusBarColor(0xFF3BC5E4);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        initData();
    }

    @Override
    protected void initListener() {

    }

    private void initData(){
        showProgressDialog(null);
        http.redeemCalendar(new AbstractSuccess<FixedAssetRedeemTimeEntry>() {
            @Override
            public void onSuccess(FixedAssetRedeemTimeEntry obj) {
                if (obj.getCode() == 0) {
                    if(obj.getBody()!=null && obj.getBody().size()>0){
                        // Must be assigned before the adapter is bound, because convert() reads
                        // CalendarActivity.this.data.size() for every row.
                        data=obj.getBody();
                        adapter=new CommonAdapter<FixedAssetRedeemTimeOutput>(context,R.layout.item_calendar,obj.getBody()) {
                            @Override
                            public void convert(ViewHolder holder, final FixedAssetRedeemTimeOutput obj) {
                                View line_top=holder.getView(R.id.line_top);
                                View line_bottom=holder.getView(R.id.line_bottom);
                                // The first row hides the connector above it and the last row
                                // hides the one below; a one-item list hides both. Every branch
                                // sets both lines because holders are reused.
                                if(holder.getPosition()==0){
                                    line_top.setVisibility(View.INVISIBLE);
                                    line_bottom.setVisibility(CalendarActivity.this.data.size()>1?View.VISIBLE:View.INVISIBLE);
                                }else if(holder.getPosition()==CalendarActivity.this.data.size()-1){
                                    line_top.setVisibility(View.VISIBLE);
                                    line_bottom.setVisibility(View.INVISIBLE);
                                }else{
                                    line_top.setVisibility(View.VISIBLE);
                                    line_bottom.setVisibility(View.VISIBLE);
                                }
                                holder.setText(R.id.time_tv,obj.getRedeemTime());
                                // The total is getAmount().add(getGains()). For example, an amount
                                // of 1000 with gains of 12 prints the product name, the label, and
                                // 1012.
                                holder.setText(R.id.desc_tv,obj.getProductName()+" 本金和利息共计"+obj.getAmount().add(obj.getGains()));
                                // Redeemable rows get red text and a red dot, and all other rows
                                // get black and gray. Both branches set all three views because
                                // holders are reused.
                                if(obj.isCanRedeem()){
                                    holder.setTextColorRes(R.id.time_tv, R.color.error);
                                    holder.setTextColorRes(R.id.desc_tv, R.color.error);
                                    holder.setImageResource(R.id.round_iv, R.mipmap.round_red);
                                }else{
                                    holder.setTextColorRes(R.id.time_tv,R.color.black);
                                    holder.setTextColorRes(R.id.desc_tv,R.color.gray_is);
                                    holder.setImageResource(R.id.round_iv,R.mipmap.round_gray);
                                }
                            }
                        };
                        recycler_view.setAdapter(adapter);
                    }else{
                        // The list gets no adapter in this case, so only the empty page shows.
                        VISIBLE(nodata_page);
                    }
                } else {
                    // A non-zero code only shows the message; neither the list nor the empty page
                    // is filled.
                    T(obj.getMsg());
                }
            }
        });
    }

    @Event(R.id.back)
    private void backClick(View v){
        finish();
    }

    @Event(R.id.gobuy_btn)
    private void goBuyClick(View v){
        // Same tab request as the bind-success screen: tab 0 is flagged before returning to the
        // first screen.
        Constant.tabPosition=0;
        Constant.isChangeTab=true;
        UtilActivity.onlyFirst();
    }

}
