/*
 * Screen showing the user's total assets as a pie chart and as a list of asset entries. initView
 * styles the list, draws an empty placeholder chart and then calls getData. getData fills the
 * shared pies list with a slice for each positive amount, in order: balance, frozen withdrawal,
 * experience gains, then each positive list entry. It also builds the list adapter from the
 * positive entries only. generatePieData reads pies, so pies must be filled before initPieChart is
 * called the second time. Tapping a row opens AnotherRegularListActivity, and a button opens
 * WithdrawingActivity.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.OnItemClickListener;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.UserAssetsEntry;
import com.solrodor.easyclientaa.model.response.AssetTotalResponse;
import com.solrodor.easyclientaa.model.response.PieModel;
import com.solrodor.easyclientaa.model.response.UserAssetsResponse;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.DividerItemDecoration;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 总资产
 */
@ContentView(R.layout.activity_total_assets)
public class TotalAssetsActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.pie)
    private PieChart pie;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.balance_tv)
    private TextView balance_tv;
    @ViewInject(R.id.withdrawal_amount_tv)
    private TextView withdrawal_amount_tv;
    @ViewInject(R.id.expmoney_tv)
    private TextView expmoney_tv;
    @ViewInject(R.id.balance_ll)
    private LinearLayout balance_ll;
    @ViewInject(R.id.withdrawal_ll)
    private LinearLayout withdrawal_ll;
    @ViewInject(R.id.expmoney_ll)
    private LinearLayout expmoney_ll;
    @ViewInject(R.id.view1)
    private View view1;
    @ViewInject(R.id.view2)
    private View view2;
    @ViewInject(R.id.view3)
    private View view3;
    @ViewInject(R.id.view4)
    private View view4;

    private CommonAdapter adapter;
    /**
     * Chart slices in drawing order; cleared and refilled on each successful load and read by
     * generatePieData.
     */
    private List<PieModel> pies = new ArrayList<>();
    /**
     * Color resource ids for list entries, indexed by an entry's position in the full asset list,
     * so a chart slice and its row icon share a color.
     */
    private int[] colors;

    /**
     * Body of the last successful load; the adapter and the click listener read its full,
     * unfiltered asset list.
     */
    private UserAssetsResponse assetsResponse;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        colors = new int[]{R.color.piechart1, R.color.piechart2, R.color.piechart3, R.color.piechart4,
                R.color.piechart5, R.color.piechart6, R.color.piechart7, R.color.piechart8};


        recycler_view.setLayoutManager(new FullyLinearLayoutManager(this));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));


        // pies is still empty at this point, so the first draw has no slices and shows "-" as the
        // amount until the data arrives.
        initPieChart("-", false);


        getData();
    }

    private void getData() {
        showProgressDialog(null);
        http.getMyAssetsDetail(new AbstractSuccess<UserAssetsEntry>() {
            @Override
            public void onSuccess(UserAssetsEntry obj) {
                if (obj.getCode() == 0) {
                    assetsResponse = obj.getBody();
                    // Clearing keeps slices from an earlier load from being counted twice.
                    pies.clear();
                    // Each of the three fixed amounts shows its row, its view and its slice only
                    // when it is greater than zero; otherwise they stay hidden.
                    if (Double.parseDouble(obj.getBody().getBalance().toString()) > 0) {
                        balance_tv.setText(obj.getBody().getBalance().toString());
                        VISIBLE(balance_ll);
                        VISIBLE(view3);
                        pies.add(new PieModel(Float.parseFloat(obj.getBody().getBalance().toString()),
                                getResources().getColor(R.color.piechart_balance)));
                    }
                    if (Double.parseDouble(obj.getBody().getWithdrawFrozenAmount().toString()) > 0) {
                        withdrawal_amount_tv.setText(obj.getBody().getWithdrawFrozenAmount().toString());
                        VISIBLE(withdrawal_ll);
                        VISIBLE(view2);
                        pies.add(new PieModel(Float.parseFloat(obj.getBody().getWithdrawFrozenAmount().toString()),
                                getResources().getColor(R.color.piechart_withdraw)));
                    }
                    if (Double.parseDouble(obj.getBody().getExpMoneyGains().toString()) > 0) {
                        expmoney_tv.setText(obj.getBody().getExpMoneyGains().toString());
                        VISIBLE(expmoney_ll);
                        VISIBLE(view4);
                        pies.add(new PieModel(Float.parseFloat(obj.getBody().getExpMoneyGains().toString()),
                                getResources().getColor(R.color.piechart_expmoney)));
                    }
                    // i is the position in the full list, so colors[i] stays tied to the entry
                    // even when earlier entries are skipped: with amounts 5, 0 and 3 the slices
                    // use colors[0] and colors[2].
                    for (int i = 0; i < obj.getBody().getAssetTotalList().size(); i++) {
                        if (Float.parseFloat(obj.getBody().getAssetTotalList().get(i).getInterestIngAmount().toString()) > 0) {
                            pies.add(new PieModel(Float.parseFloat(obj.getBody().getAssetTotalList().get(i).getInterestIngAmount().toString()),
                                    getResources().getColor(colors[i])));
                        }
                    }
                    // With no positive amount at all, a single gray slice of 100 fills the ring so
                    // the chart is not blank.
                    if (pies.size() < 1) {
                        pies.add(new PieModel(100f, getResources().getColor(R.color.gray1)));
                    }

                    // The list keeps only entries with a positive amount, matching the slices
                    // added above.
                    List<AssetTotalResponse> data = new ArrayList<>();
                    for (int i = 0; i < obj.getBody().getAssetTotalList().size(); i++) {
                        if (Double.parseDouble(obj.getBody().getAssetTotalList().get(i).getInterestIngAmount().toString()) > 0) {
                            data.add(obj.getBody().getAssetTotalList().get(i));
                        }

                    }
                    if (data.size() > 0) {
                        VISIBLE(view1);
                    }
                    adapter = new CommonAdapter<AssetTotalResponse>(context, R.layout.item_total_assets, data) {
                        @Override
                        public void convert(ViewHolder holder, AssetTotalResponse assetTotalResponse) {
                            // The holder gets an item from the filtered list, so its color comes
                            // from its position in the full list, not from the row position; in
                            // the 5, 0, 3 example the second row uses colors[2].
                            holder.setImageResource(R.id.iv, colors[assetsResponse.getAssetTotalList().indexOf(assetTotalResponse)]);
                            holder.setText(R.id.title_tv, assetTotalResponse.getTitle());
                            holder.setText(R.id.number_tv, assetTotalResponse.getInterestIngAmount().toString());
                        }
                    };

                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            // The next screen gets the asset list as JSON together with the
                            // clicked entry's index in that list.
                            goTo(AnotherRegularListActivity.class,
                                    new Gson().toJson(assetsResponse.getAssetTotalList()), assetsResponse.getAssetTotalList().indexOf(o));
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });

                    recycler_view.setAdapter(adapter);


                    // Redraws with the total and with animation, now that pies holds the loaded
                    // slices.
                    initPieChart(assetsResponse.getTotalAssets().toString(), true);

                } else {
                    T(obj.getMsg());
                }
            }
        });
    }


    @Override
    protected void initListener() {

    }

    @Event(R.id.back)
    private void backClick(View view) {
        finish();
    }

    /**
     * 初始化饼图
     */
    private void initPieChart(String money, boolean anim) {
        // initPieChart runs twice, and each call applies the same styling and replaces the chart
        // data with a fresh build from pies.
        pie.setDescription("");
        pie.setCenterText(generateCenterText(money));
        pie.setCenterTextSize(10f);
        pie.setHoleRadius(45f);
        pie.setTransparentCircleRadius(50f);
        pie.setTransparentCircleAlpha(255);
        pie.getLegend().setEnabled(false);
        if (anim)
            pie.animateXY(1000, 1000);
        pie.setRotationAngle(90);
        pie.setData(generatePieData());
    }

    /**
     * 饼图中心文字
     */
    private SpannableString generateCenterText(String money) {
        SpannableString s = new SpannableString("账户总资产\n" + money);
        // The first five characters are the fixed label, scaled by 1.2. From index 5, the line
        // break, to the end is the amount, scaled by 1.4; for "1000.00" that second span covers 8
        // characters.
        s.setSpan(new RelativeSizeSpan(1.2f), 0, 5, 0);
        s.setSpan(new RelativeSizeSpan(1.4f), 5, s.length(), 0);
        return s;
    }

    /**
     * 饼图数据
     */
    protected PieData generatePieData() {
        // Entries and colors are built from pies in the same order, so slice i gets the color of
        // pies entry i.
        ArrayList<PieEntry> entries1 = new ArrayList<PieEntry>();
        for (int i = 0; i < pies.size(); i++) {
            entries1.add(new PieEntry(pies.get(i).getNumber()));
        }

        // This label is never shown, because initPieChart disables the legend.
        PieDataSet ds1 = new PieDataSet(entries1, "Quarterly Revenues 2015");
        List<Integer> piecolors = new ArrayList<>();
        for (int i = 0; i < pies.size(); i++) {
            piecolors.add(pies.get(i).getColor());
        }

        ds1.setColors(piecolors);
        ds1.setSliceSpace(0f);
        ds1.setValueTextColor(Color.WHITE);
        // A value text size of 0 keeps the numbers off the slices.
        ds1.setValueTextSize(0);
        return new PieData(ds1);
    }

    @Event(R.id.withdrawing_btn)
    private void goWithDrawingClick(View view) {
        goTo(WithdrawingActivity.class);
    }
}
