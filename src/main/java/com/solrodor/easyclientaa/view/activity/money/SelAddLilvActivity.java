/*
 * Lets the user pick an interest-rate coupon for an order, or choose none, and hands the choice
 * back to the calling screen. initView reads the product id and any already-chosen coupon from the
 * launching intent, then initData fetches the usable coupons for that product. When the list
 * arrives, resetData ticks the already-chosen coupon before initRecyclerView builds the rows.
 * Tapping a usable coupon or the "no use" row sets RESULT_OK on the launching intent and closes
 * the screen.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.OnItemClickListener;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.InterestCouponForOrderEntry;
import com.solrodor.easyclientaa.model.response.InterestCouponForOrderOutput;
import com.solrodor.easyclientaa.utils.SpaceItemDecoration;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description：选择加息券
 */
@ContentView(R.layout.activity_sel_add_lilv)
public class SelAddLilvActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.nouse_cb)
    private CheckBox nouse_cb;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nouse_ll)
    private LinearLayout nouse_ll;

    /**
     * Product sent to the coupon request; -1 when the caller gave no extra "0".
     */
    private Integer ProductObjId;
    /**
     * Coupon already chosen by the caller, or null when none was chosen; only its id is used, to
     * tick the matching row.
     */
    private InterestCouponForOrderOutput InterestCoupon;

    private CommonAdapter adapter;
    /**
     * Coupons returned by the server; set only when the response has at least one coupon, and
     * resetData changes its items in place.
     */
    private List<InterestCouponForOrderOutput> data;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ProductObjId = getIntent().getIntExtra("0", -1);
        InterestCoupon = (InterestCouponForOrderOutput) getIntent().getSerializableExtra("1");

        // With no coupon passed in, the "no use" choice starts ticked.
        if (InterestCoupon == null) {
            nouse_cb.setChecked(true);
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new SpaceItemDecoration(32));

        initData();
    }

    @Override
    protected void initListener() {

    }

    private void initData() {
        showProgressDialog(null);
        // The list is built inside this callback, so nothing is shown until the request answers
        // with code 0.
        http.getInterestCouponlistFor0rder(ProductObjId, new AbstractSuccess<InterestCouponForOrderEntry>() {
            @Override
            public void onSuccess(InterestCouponForOrderEntry obj) {
                if (obj.getCode() == 0) {
                    if (obj.getBody() != null && obj.getBody().size() > 0) {
                        data = obj.getBody();
                        // The tick is marked before the adapter is created, so the first binding
                        // already shows it.
                        if (InterestCoupon != null) {
                            resetData(InterestCoupon.getId());
                        }
                        initRecyclerView();
                    } else {
                        // With an empty or missing body the "no use" row is hidden as well,
                        // leaving only the no-data page.
                        GONE(nouse_ll);
                        VISIBLE(nodata_page);
                    }
                } else {
                    T(obj.getMsg());
                }
            }
        });
    }

    @Event(value = R.id.nouse_ll)
    private void noUseClick(View view) {
        // The launching intent goes back unchanged, so no "coupon" extra is added and the caller
        // sees no coupon chosen.
        Intent intent = getIntent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Event(value = R.id.back_iv)
    private void backClick(View view) {
        finish();
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<InterestCouponForOrderOutput>(context, R.layout.item_seladdlilv, data) {
            @Override
            public void convert(ViewHolder holder, InterestCouponForOrderOutput obj) {

                TextView title_tv = holder.getView(R.id.title_tv);
                // The rate is joined into HTML so that only the "+rate%" part is coloured; a rate
                // of 1.5 shows as 加息券+1.5%.
                title_tv.setText(Html.fromHtml("加息券<font color=\"#ff4400\">+" + obj.getRate() + "%</font>"));
                holder.setText(R.id.desc1_tv, "适用范围：" + obj.getLimitDescription());
                holder.setText(R.id.desc2_tv, "有效时间：" + obj.getStartUseTime() + "到" + obj.getEndUseTime());
                holder.setText(R.id.desc3_tv, "使用条件：" + obj.getActivateCondition());
                // Rows are recycled, so the box and the colours are set for every coupon.
                holder.setChecked(R.id.cb, obj.isCheck());
                // A selected state of -1 marks an unusable coupon: its box is hidden and its whole
                // title is redrawn gray below.
                holder.setVisible(R.id.cb, obj.getSelectedState() != -1);
                if (obj.getSelectedState() == -1) {
                    title_tv.setText(Html.fromHtml("<font color=\"#999999\">加息券+" + obj.getRate() + "%</font>"));
                    holder.setTextColorRes(R.id.desc1_tv, R.color.gray4);
                    holder.setTextColorRes(R.id.desc2_tv, R.color.gray4);
                    holder.setTextColorRes(R.id.desc3_tv, R.color.gray4);
                } else {
                    holder.setTextColorRes(R.id.desc1_tv, R.color.gray_no);
                    holder.setTextColorRes(R.id.desc2_tv, R.color.gray_no);
                    holder.setTextColorRes(R.id.desc3_tv, R.color.gray_no);
                }

            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener<InterestCouponForOrderOutput>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, InterestCouponForOrderOutput interestCouponForOrderOutput, int position) {
                // Only state 0 returns a coupon; state -1 gives a message and any other state does
                // nothing.
                if (interestCouponForOrderOutput.getSelectedState() == -1) {
                    T("该加息券不可使用");
                } else if (interestCouponForOrderOutput.getSelectedState() == 0) {
                    Intent intent = getIntent();
                    // The coupon goes back under the key "coupon" on the same intent that started
                    // this screen.
                    intent.putExtra("coupon", interestCouponForOrderOutput);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, InterestCouponForOrderOutput interestCouponForOrderOutput, int position) {
                return false;
            }
        });

        recycler_view.setAdapter(adapter);
    }

    /**
     * Sets the check flag on every coupon whose id equals id and leaves the rest as they are; for
     * ids 5, 7, 9 and id 7, only the second gets checked.
     */
    private void resetData(Integer id) {
        for (int i = 0; i < data.size(); i++) {
            InterestCouponForOrderOutput obj = data.get(i);
            if (id.equals(obj.getId())) {
                obj.setCheck(true);
            }

            // Writes back the same object, so the list keeps its size and order.
            data.set(i, obj);
        }
    }

}
