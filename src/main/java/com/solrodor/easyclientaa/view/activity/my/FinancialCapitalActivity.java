/*
 * A list of the user's financial-capital holdings. initView sets up the recycler view and then
 * calls initData, which fetches the holdings once. A response with code 0 builds one card per
 * holding, showing the amount, the interest start and end times, the annual rate, the gain at
 * maturity and the current gain. Any other code shows the server's message instead. A total-gains
 * header appears only when there is more than one holding, and an empty list leaves the screen
 * without cards.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.FinancialCapitalListEntry;
import com.solrodor.easyclientaa.model.response.FinancialCapitalListResponse;
import com.solrodor.easyclientaa.model.response.FinancialCapitalResponse;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.SpaceItemDecoration;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_financial_capital)
public class FinancialCapitalActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    private CommonAdapter adapter;
    /**
     * The item gap in pixels, passed to SpaceItemDecoration for the recycler view.
     */
    private int spacingInPixels = 40;

    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;

    @ViewInject(R.id.totalgains_tv)
    private TextView totalgains_tv;


    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        recycler_view.setLayoutManager(new FullyLinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new SpaceItemDecoration(spacingInPixels, true));



        initData();
    }

    @Override
    protected void initListener() {

    }

    private void initData() {
        showProgressDialog(null);
        // Only the success path is overridden here; anything else is handled by AbstractSuccess.
        http.expMoneyGainsList(new AbstractSuccess<FinancialCapitalListEntry>() {
            @Override
            public void onSuccess(FinancialCapitalListEntry obj) {
                if (obj.getCode() == 0) {
                    initRecyclerView(obj.getBody());
                } else {
                    T(obj.getMsg());
                }
            }
        });
    }

    private void initRecyclerView(FinancialCapitalListResponse response) {
        // With an empty list nothing is bound at all. No adapter is set, and the header stays in
        // its layout state.
        if(response.getExpMoneyList().size()>0){
            // With exactly one holding the header is skipped, so only that card's own current-gain
            // figure is shown.
            if(response.getExpMoneyList().size()>1){
                // Html.fromHtml renders the font tag, so only the total is drawn in #ff4400. The 元
                // unit sits outside the tag and keeps the default colour.
                totalgains_tv.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">"+response.getTotalGains()+"</font>元"));
                VISIBLE(totalgains_tv);
            }
            adapter = new CommonAdapter<FinancialCapitalResponse>(context, R.layout.item_financial_capital, response.getExpMoneyList()) {
                @Override
                public void convert(ViewHolder holder, FinancialCapitalResponse financialCapitalResponse) {
                    // The amount goes to a string and back to a double before
                    // CommonUtil.conversionInt formats it. This accepts whatever type getAmount
                    // returns, as long as its text is numeric.
                    holder.setText(R.id.title_tv, "理财金"+CommonUtil.conversionInt(Double.parseDouble(financialCapitalResponse.getAmount().toString()))+"元");
                    holder.setText(R.id.starttime_tv, "起息时间："+financialCapitalResponse.getStartInterestTime());
                    holder.setText(R.id.endtime_tv, "到期时间："+financialCapitalResponse.getEndInterestTime());
                    holder.setText(R.id.lilv_tv, "年化利率："+financialCapitalResponse.getRate()+"%");
                    holder.setText(R.id.gain_tv, "到期收益："+financialCapitalResponse.getGains()+"元");

                    TextView currentgains_tv= (TextView) holder.getView(R.id.currentgains_tv);
                    // Unlike the header, the 元 unit here is inside the font tag, so it is coloured
                    // together with the figure.
                    currentgains_tv.setText(Html.fromHtml("持仓收益<font color=\"#ff4400\">"+financialCapitalResponse.getCurrentGains()+"元</font>"));
                }
            };
            recycler_view.setAdapter(adapter);
            // Runs after the adapter is set, scrolling the outer ScrollView to y = 20.
            scrollview.smoothScrollTo(0,20);
        }
    }

    @Event(R.id.back_ll)
    private void backClick(View v) {
        this.finish();
    }
}
