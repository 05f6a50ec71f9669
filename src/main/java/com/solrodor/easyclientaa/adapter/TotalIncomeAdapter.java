/*
 * Fills each income row from a GainResponse: MirAdapter supplies the holder and calls convert,
 * which writes the product name and the signed gains text.
 */
package com.solrodor.easyclientaa.adapter;

import android.content.Context;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.HolderEntity;
import com.solrodor.easyclientaa.adapter.base.MirAdapter;
import com.solrodor.easyclientaa.model.response.GainResponse;

import java.util.List;

/**
 * 类描述：累计收益列表（item_total_income）
 * One income record per row: product name and gains.
 */
public class TotalIncomeAdapter extends MirAdapter<GainResponse> {

    public TotalIncomeAdapter(Context context, List<GainResponse> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(HolderEntity holder, GainResponse data) {
        holder.setText(R.id.name_tv, data.getProductName());
        // A null gain shows "0元" with no sign, and any other value gets a "+" prefix, so a gain
        // printed as 12.5 becomes "+12.5元".
        holder.setText(R.id.gains_tv, data.getGains() == null ? "0元" : "+" + data.getGains() + "元");
    }
}
