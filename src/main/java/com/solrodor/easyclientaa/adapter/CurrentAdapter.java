package com.solrodor.easyclientaa.adapter;

import android.content.Context;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.HolderEntity;
import com.solrodor.easyclientaa.adapter.base.MirAdapter;
import com.solrodor.easyclientaa.model.response.ProductResponse;

import java.util.List;

/**
 * 类描述：产品列表（item_current）
 * One product per row: name, yearly rate (a range when MinLilv is above 0, as on the home page),
 * duration, remaining amount and whether it can be bought now.
 */
public class CurrentAdapter extends MirAdapter<ProductResponse> {

    public CurrentAdapter(Context context, List<ProductResponse> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(HolderEntity holder, ProductResponse data) {
        holder.setText(R.id.name_tv, data.getProductName());
        if (data.getMinLilv() != null && data.getMinLilv().signum() > 0) {
            holder.setText(R.id.lilv_tv, data.getMinLilv() + "~" + data.getLilv() + "%");
        } else {
            holder.setText(R.id.lilv_tv, data.getLilv() + "%");
        }
        holder.setText(R.id.duration_tv, data.getDuration() == null ? "" : data.getDuration() + "天");
        holder.setText(R.id.freeamount_tv, data.getFreeAmount() == null ? "" : "剩余额度￥" + data.getFreeAmount());
        // A product that cannot be bought shows the server's reason instead of the buy label.
        if (data.isCanBuy()) {
            holder.setText(R.id.state_tv, "立即购买");
        } else {
            String reason = data.getNotCanBuyReason();
            holder.setText(R.id.state_tv, reason == null || reason.length() == 0 ? "暂不可购买" : reason);
        }
    }
}
