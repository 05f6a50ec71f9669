/*
 * Shows where the user's gains came from, as two pie charts with matching lists: yesterday's gains
 * and cumulative gains, split by product. initView sets up both lists and draws both pies once
 * with "-" in the centre and no slices, then calls getData. A successful response refills pies1
 * and pies2 with gain and colour pairs, binds the two lists, and redraws both pies with the real
 * totals and an animation. generatePieData reads whichever of pies1 and pies2 matches the chart
 * type, so those lists must be filled before a pie is drawn. The colors array is shared between
 * slices and list rows.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.AssetGainsDetailEntry;
import com.solrodor.easyclientaa.model.response.AssetGainsDetail;
import com.solrodor.easyclientaa.model.response.GainResponse;
import com.solrodor.easyclientaa.model.response.PieModel;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.DividerItemDecoration;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gains_from)
public class GainsFromActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.pie1)
    private PieChart pie1;
    @ViewInject(R.id.pie2)
    private PieChart pie2;
    /**
     * pies1 feeds pie1 (yesterday) and pies2 feeds pie2 (cumulative). Each entry is a gain value
     * paired with a resolved colour value.
     */
    private List<PieModel> pies1 = new ArrayList<PieModel>();
    private List<PieModel> pies2 = new ArrayList<PieModel>();
    @ViewInject(R.id.recycler_view1)
    private RecyclerView recycler_view1;
    @ViewInject(R.id.recycler_view2)
    private RecyclerView recycler_view2;
    private CommonAdapter adapter1;
    private CommonAdapter adapter2;
    @ViewInject(R.id.view1)
    private View view1;
    @ViewInject(R.id.view2)
    private View view2;

    /**
     * These are colour resource ids, not colour values. The pies resolve them with getColor, while
     * list rows pass them straight to setImageResource. Slice i and row i both use colors[i], so
     * each row's icon matches its slice. Past the eighth entry the colours start again.
     */
    private int[] colors;
    private AssetGainsDetail gainsDetail;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        colors = new int[]{
                R.color.piechart1,
                R.color.piechart2,
                R.color.piechart3,
                R.color.piechart4,
                R.color.piechart5,
                R.color.piechart6,
                R.color.piechart7,
                R.color.piechart8,
        };
        //设置布局管理器
        recycler_view1.setLayoutManager(new FullyLinearLayoutManager(this));
        recycler_view1.setItemAnimator(new DefaultItemAnimator());
        recycler_view1.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //设置布局管理器
        recycler_view2.setLayoutManager(new FullyLinearLayoutManager(this));
        recycler_view2.setItemAnimator(new DefaultItemAnimator());
        recycler_view2.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // At this point pies1 and pies2 are empty, so both charts get a data set with no entries
        // and a "-" centre label.
        initPieChart(pie1, 1,"-",false);
        initPieChart(pie2, 2,"-",false);
        getData();
    }

    private void getData() {
        showProgressDialog(null);
        http.getMyAssetGainsDetail(new AbstractSuccess<AssetGainsDetailEntry>() {
            @Override
            public void onSuccess(AssetGainsDetailEntry obj) {
                if (obj.getCode() == 0) {
                    gainsDetail=obj.getBody();
                    // Clearing first stops a repeated load from adding slices on top of the old
                    // ones.
                    pies1.clear();
                    pies2.clear();
                    if(obj.getBody().getYesterDayGainsDetailList().size()>0){
                        for(int i = 0;i<obj.getBody().getYesterDayGainsDetailList().size();i++){
                            // Each gain is read through toString and Float.parseFloat, so its text
                            // must be numeric.
                            pies1.add(new PieModel(Float.parseFloat(obj.getBody().getYesterDayGainsDetailList().get(i).getGains().toString()),getResources().getColor(colors[i % colors.length])));
                        }
                    }else{
                        // With no products the pie gets one gray slice of 100, which fills the
                        // whole ring.
                        pies1.add(new PieModel(100, getResources().getColor(R.color.gray1)));
                    }

                    if(obj.getBody().getTotalGainsDetailList().size()>0){
                        for(int i = 0;i<obj.getBody().getTotalGainsDetailList().size();i++){
                            pies2.add(new PieModel(Float.parseFloat(obj.getBody().getTotalGainsDetailList().get(i).getGains().toString()),getResources().getColor(colors[i % colors.length])));
                        }
                    }else{
                        pies2.add(new PieModel(100, getResources().getColor(R.color.gray1)));
                    }

                    // The views view1 and view2 are made visible only when their list has items;
                    // otherwise they stay as the layout left them.
                    if(obj.getBody().getYesterDayGainsDetailList().size()>0){
                        VISIBLE(view1);
                    }
                    if(obj.getBody().getTotalGainsDetailList().size()>0){
                        VISIBLE(view2);
                    }

                    adapter1 = new CommonAdapter<GainResponse>(context, R.layout.item_gains_from, obj.getBody().getYesterDayGainsDetailList()) {
                        @Override
                        public void convert(ViewHolder holder, GainResponse response) {
                            holder.setImageResource(R.id.iv, colors[holder.getPosition() % colors.length]);
                            holder.setText(R.id.title_tv,response.getProductName());
                            holder.setText(R.id.number_tv,response.getGains().toString());
                        }
                    };

                    adapter2 = new CommonAdapter<GainResponse>(context, R.layout.item_gains_from, obj.getBody().getTotalGainsDetailList()) {
                        @Override
                        public void convert(ViewHolder holder, GainResponse response) {
                            holder.setImageResource(R.id.iv, colors[holder.getPosition() % colors.length]);
                            holder.setText(R.id.title_tv,response.getProductName());
                            holder.setText(R.id.number_tv,response.getGains().toString());
                        }
                    };
                    recycler_view1.setAdapter(adapter1);
                    recycler_view2.setAdapter(adapter2);

                    // This redraw must come after pies1 and pies2 are filled, because
                    // generatePieData reads them at this moment.
                    initPieChart(pie1,1,gainsDetail.getYesterDayGains().toString(),true);
                    initPieChart(pie2,2,gainsDetail.getTotalGains().toString(),true);
                } else {
                    T(obj.getMsg());
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.back_ll)
    private void backClick(View v) {
        this.finish();
    }

    /**
     * The type selects both the centre label and the data list: 1 for yesterday and 2 for
     * cumulative. Any other type gives a null centre text and a pie with no entries.
     */
    private void initPieChart(PieChart pie,int type,String money,boolean anim) {
        pie.setDescription("");
        pie.setCenterText(generateCenterText(type,money));
        pie.setCenterTextSize(10);
        // Hole and transparent-circle radii are percentages of the chart radius, and the circle is
        // fully opaque. The legend is off; colours are matched to products through the list rows.
        pie.setHoleRadius(45f);
        pie.setTransparentCircleRadius(50f);
        pie.setTransparentCircleAlpha(255);
        pie.getLegend().setEnabled(false);

        if(anim){
            // The 1000 ms animation on both axes runs only on the redraw after data arrives, not
            // on the placeholder draw.
            pie.animateXY(1000,1000);
        }

        //setting rotation angle
        pie.setRotationAngle(90);
        pie.setData(generatePieData(type));
    }

    private SpannableString generateCenterText(int type,String money) {
        SpannableString s=null;
        if(type==1){
            s = new SpannableString("昨日收益\n"+money);
            // "昨日收益" is 4 characters, so it is scaled by 1.2. The newline and the amount from
            // index 4 onward are scaled by 1.4. For money "12.5" the string is 9 characters long
            // and the second span covers 4 to 9.
            s.setSpan(new RelativeSizeSpan(1.2f), 0, 4, 0);
            s.setSpan(new RelativeSizeSpan(1.4f), 4, s.length(), 0);
        }else if(type==2){
            s = new SpannableString("历史累计收益\n"+money);
            // The same split applies with the 6-character label "历史累计收益", so the amount span
            // starts at index 6.
            s.setSpan(new RelativeSizeSpan(1.2f), 0, 6, 0);
            s.setSpan(new RelativeSizeSpan(1.4f), 6, s.length(), 0);
        }
        return s;
    }

    protected PieData generatePieData(int type) {
        ArrayList<PieEntry> entries1 = new ArrayList<>();
        if(type==1){
            for (int i = 0; i < pies1.size(); i++) {
                entries1.add(new PieEntry(pies1.get(i).getNumber()));
            }
        }else if(type==2){
            for (int i = 0; i < pies2.size(); i++) {
                entries1.add(new PieEntry(pies2.get(i).getNumber()));
            }
        }
        PieDataSet ds1 = new PieDataSet(entries1, "Quarterly Revenues 2015");
        List<Integer> piecolors=new ArrayList<Integer>();
        // Colours are added in the same order as the entries, so entry i takes the colour stored
        // at pies[i].
        if(type==1){
            for (int i = 0; i < pies1.size(); i++) {
                piecolors.add(pies1.get(i).getColor());
            }
        }else if(type==2){
            for (int i = 0; i < pies2.size(); i++) {
                piecolors.add(pies2.get(i).getColor());
            }
        }

        ds1.setColors(piecolors);
        // Slices are drawn touching, with no gap between them.
        ds1.setSliceSpace(0f);
        ds1.setValueTextColor(Color.WHITE);
        ds1.setValueTextSize(0f);

        return new PieData(ds1);
    }
}
