/*
 * A detail screen for one bought fixed-asset product, taken from intent extra "0", with a cutoff
 * hour from extra "1". goHttp fetches the gains-growth detail and fills the summary fields and the
 * per-cycle list. It also shows finished or accruing status and the redeem hint. The callback
 * stores gainsResponse and the current and next cycles, and redeemClick later reads them to build
 * the redeem window. That window's num callback turns an entered amount into a gain estimate
 * through getAddLilvPlanGain.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.BoughtRuleDescAdapter;
import com.solrodor.easyclientaa.model.entry.GainsGrowthDetailEntry;
import com.solrodor.easyclientaa.model.response.FixedAssetsV2Response;
import com.solrodor.easyclientaa.model.response.GainsGrowthDetailModel;
import com.solrodor.easyclientaa.model.response.GainsGrowthDetailResponse;
import com.solrodor.easyclientaa.utils.Calculator;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.DialogUtil;
import com.solrodor.easyclientaa.utils.ICallback;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.MyListView;
import com.solrodor.easyclientaa.widget.RedeemBottomPW;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bought_rule_desc)
public class BoughtRuleDescActivity extends BaseActivity {
    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        response = (FixedAssetsV2Response) getIntent().getSerializableExtra("0");
        // time is an hour of the day used only in the hint texts; without the extra it is -1 and
        // the text reads "-1:00".
        time = getIntent().getIntExtra("1", -1);
        title_tv.setText(response.getProductName());
        goHttp();

    }

    @Override
    protected void initListener() {

    }


    @ViewInject(R.id.tv)
    private TextView tv;
    @ViewInject(R.id.endproduct_iv)
    private ImageView endproduct_iv;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.over_tv)
    private TextView over_tv;
    private GainsGrowthDetailResponse gainsResponse;
    private FixedAssetsV2Response response;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.item1_tv)
    private TextView item1_tv;
    @ViewInject(R.id.item2_tv)
    private TextView item2_tv;
    @ViewInject(R.id.item3_tv)
    private TextView item3_tv;
    @ViewInject(R.id.item4_tv)
    private TextView item4_tv;
    @ViewInject(R.id.listview)
    private MyListView listview;
    private BoughtRuleDescAdapter adapter;
    @ViewInject(R.id.carryon_bt)
    private Button carryon_bt;
    @ViewInject(R.id.redeem_bt)
    private Button redeem_bt;
    private int time;
    private RedeemBottomPW menuWindow;

    @Event(R.id.back_ll)
    private void backClick(View view) {
        finish();
    }


    private void goHttp() {
        showProgressDialog(null);
        // The detail is looked up by the product's fixed asset id.
        http.gainsGrowthDetail(response.getFixedAssetId(), new AbstractSuccess<GainsGrowthDetailEntry>() {
            @Override
            public void onSuccess(GainsGrowthDetailEntry obj) {
                if (obj.getCode() == 0) {
                    // Stored even when the cycle list is null, because redeemClick and the gain
                    // estimate read it later.
                    gainsResponse = obj.getBody();
                    // The summary fields and the cycle list are filled only when the list is
                    // present, but the status and redeem text below are set either way.
                    if (obj.getBody().getGainsGrowthDetailList() != null) {
                        item1_tv.setText(obj.getBody().getStartDate());
                        item2_tv.setText(obj.getBody().getAmount().toString());
                        item3_tv.setText(obj.getBody().getRedeemedAmount().toString());
                        item4_tv.setText(obj.getBody().getCurrentAmount().toString());
                        adapter = new BoughtRuleDescAdapter(context, obj.getBody().getGainsGrowthDetailList(), R.layout.item_bought_rule_desc, obj.getBody().isCanRedeem());
                        listview.setAdapter(adapter);
                        // remember the current cycle and the one after it
                        for (int i = 0; i < obj.getBody().getGainsGrowthDetailList().size(); i++) {
                            // Picks a current cycle only if a next one follows it; the last match
                            // wins. With four cycles and the current one at index 1, old is index
                            // 1 and new is index 2. A current cycle in the last place leaves both
                            // unset.
                            if (obj.getBody().getGainsGrowthDetailList().get(i).isCurrentCycle() && (i + 1) < obj.getBody().getGainsGrowthDetailList().size()) {
                                oldGainModel = obj.getBody().getGainsGrowthDetailList().get(i);
                                newGainModel = obj.getBody().getGainsGrowthDetailList().get(i + 1);
                            }
                        }
                    }
                    // State 1 counts as fully redeemed: the date is the first 10 characters of the
                    // actual next redeem time and the gain is current gains. With no such time it
                    // uses the end date and expected gains.
                    if(response.getState() == 1){
                        if(response.getActualNextRedeemTime() != null){
                            over_tv.setText(response.getActualNextRedeemTime().substring(0, 10) + "全部赎回，实际收益" + response.getCurrentGains() + "元");
                        }else {
                            over_tv.setText(response.getEndDate().substring(0, 10) + "全部赎回，实际收益" + response.getExpectedGains() + "元");
                        }
                        VISIBLE(endproduct_iv);
                        GONE(tv);
                    }else {
                        // Any other state counts as still accruing, and it shows current gains
                        // from the detail body, not from the product.
                        over_tv.setText("投资计息中，持仓收益" + obj.getBody().getCurrentGains() + "元");
                        over_tv.setTextColor(getResources().getColor(R.color.error));
                        GONE(endproduct_iv);
                        VISIBLE(tv);
                    }
                    // When redemption is open, both buttons show and the hint names the cutoff
                    // hour, so time 15 gives "今日15:00前…". Otherwise only the hint changes, listing
                    // the redeem window from 00:00 to that hour, in a highlight color.
                    if (obj.getBody().isCanRedeem()) {
                        VISIBLE(carryon_bt);
                        VISIBLE(redeem_bt);
                        tv.setText("今日" + time + ":00前赎回，小金建议继续持有享受更高的收益哦");
                    } else {
                        tv.setText("开放赎回日00:00-" + time + ":00可赎回，" + time + ":00后关闭赎回通道");
                        tv.setTextColor(0xFFFF4400);
                    }
                } else {
                    T(obj.getMsg());
                }
            }
        });
    }

    @Event(value = R.id.carryon_bt)
    private void carryonClick(View view) {
        // Keeping the product only closes this screen.
        finish();
    }

    private GainsGrowthDetailModel newGainModel;
    private GainsGrowthDetailModel oldGainModel;

    @Event(R.id.redeem_bt)
    private void redeemClick(View view) {
        // The window is built from the product, the cycles found in goHttp and the server's
        // formula; go does nothing, and num gives the estimate for whatever amount is entered.
        menuWindow = new RedeemBottomPW(this, response, oldGainModel, newGainModel,
                gainsResponse.getCompleteLixiFormula());
        // 显示窗口
        DialogUtil.redeemNumDialog(context, menuWindow, findViewById(R.id.parent_ll), this, gainsResponse.getCurrentAmount().toString(), new ICallback() {
            @Override
            public void go(String value) {
            }

            @Override
            public String num(String money) {
                return getAddLilvPlanGain(money);
            }
        });

    }

    // fills the server's interest formula with amount, yearly rate and days, then evaluates it
    private String getAddLilvPlanGain(String money) {
        // Stays null unless gainsResponse has loaded.
        String result = null;
        if (gainsResponse != null) {
            String lilv = null;
            String day = null;
            // Every cycle is scanned and the last one marked current sets both the rate and the
            // days.
            for (int i = 0; i < gainsResponse.getGainsGrowthDetailList().size(); i++) {
                if (gainsResponse.getGainsGrowthDetailList().get(i).isCurrentCycle()) {
                    // The coupon rate is added only when positive: rate 6 with coupon 1 gives "7",
                    // and coupon 0 leaves "6".
                    if (Double.parseDouble(gainsResponse.getGainsGrowthDetailList().get(i).getInterestCouponRate().toString()) > 0) {
                        lilv = gainsResponse.getGainsGrowthDetailList().get(i).getRate().add(gainsResponse.getGainsGrowthDetailList().get(i).getInterestCouponRate()).toString();
                    } else {
                        lilv = gainsResponse.getGainsGrowthDetailList().get(i).getRate().toString();
                    }
                    // The day count for the formula is that cycle's buy days.
                    day = String.valueOf(gainsResponse.getGainsGrowthDetailList().get(i).getBuyDays());
                }
            }
            // With no cycle marked current there is no rate to estimate with, so nothing is shown.
            if (lilv == null) {
                return null;
            }
            // Each placeholder is swapped as a regex match, so amount 1000, rate 7 and 30 days put
            // 1000, 0.07 and 30 in place of $amount$, $yearlyLilv$ and $days$.
            String formula = gainsResponse.getCompleteLixiFormula().replaceAll("\\$amount\\$", money);
            // Converts the percent rate to a fraction, so 7 becomes 0.07.
            formula = formula.replaceAll("\\$yearlyLilv\\$", (Double.parseDouble(lilv)) / 100 + "");
            formula = formula.replaceAll("\\$days\\$", day);
            // Logs the filled formula at verbose level before it is evaluated.
            LogUtil.v(formula);
            // Calculator.conversion evaluates the filled expression, and CommonUtil.d2 turns the
            // number into the returned string.
            double amount = Calculator.conversion(formula);
            result = CommonUtil.d2(amount);
        }
        // Returns null when the detail response has not loaded yet or no cycle is current.
        return result;
    }
}
