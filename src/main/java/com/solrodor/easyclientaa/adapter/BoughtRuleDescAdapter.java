package com.solrodor.easyclientaa.adapter;

import android.content.Context;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.HolderEntity;
import com.solrodor.easyclientaa.adapter.base.MirAdapter;
import com.solrodor.easyclientaa.model.response.GainsGrowthDetailModel;

import java.util.List;

/**
 * 类描述：涨息周期列表（item_bought_rule_desc）
 * One rate-increase cycle per row. The current cycle is marked; canRedeem (from the same reply)
 * decides whether that mark says the asset can be redeemed today.
 */
public class BoughtRuleDescAdapter extends MirAdapter<GainsGrowthDetailModel> {

    private final boolean canRedeem;

    public BoughtRuleDescAdapter(Context context, List<GainsGrowthDetailModel> mDatas, int itemLayoutId, boolean canRedeem) {
        super(context, mDatas, itemLayoutId);
        this.canRedeem = canRedeem;
    }

    @Override
    public void convert(HolderEntity holder, GainsGrowthDetailModel data) {
        holder.setText(R.id.index_tv, "第" + data.getIncreaseCycleIndex() + "次加息");
        holder.setText(R.id.time_tv, data.getCanRedeemTime() == null ? "" : "可赎回时间：" + data.getCanRedeemTime().replace("T", " "));
        holder.setText(R.id.days_tv, "持有" + data.getBuyDays() + "天");
        // The coupon rate is added only when it is non-null and non-zero (signum, not equals).
        String rate = data.getRate() + "%";
        if (data.getInterestCouponRate() != null && data.getInterestCouponRate().signum() != 0) {
            rate = rate + "+" + data.getInterestCouponRate() + "%";
        }
        holder.setText(R.id.rate_tv, rate);
        holder.setText(R.id.gains_tv, "收益" + (data.getGains() == null ? "0" : data.getGains().toString()) + "元");
        if (data.getRedeemAmount() != null) {
            holder.setText(R.id.redeem_tv, "已赎回" + data.getRedeemAmount() + "元");
            holder.setVisible(R.id.redeem_tv, true);
        } else {
            holder.setVisible(R.id.redeem_tv, false);
        }
        if (data.isCurrentCycle()) {
            holder.setText(R.id.state_tv, canRedeem ? "当前周期·可赎回" : "当前周期");
            holder.setVisible(R.id.state_tv, true);
        } else {
            holder.setVisible(R.id.state_tv, false);
        }
    }
}
