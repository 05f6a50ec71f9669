package com.solrodor.easyclientaa.adapter;

import android.content.Context;

import com.solrodor.easyclientaa.adapter.base.HolderEntity;
import com.solrodor.easyclientaa.adapter.base.MirAdapter;
import com.solrodor.easyclientaa.model.response.SubLilvModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 类描述：新手7天产品的阶梯利率列表
 * One rate tier (ProductResponse.SubLilv) per row. The row layout needs a TextView with id
 * android:id/text1, for example android.R.layout.simple_list_item_1.
 */
public class NewServenAdapter extends MirAdapter<SubLilvModel> {

    public NewServenAdapter(Context context, List<SubLilvModel> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(HolderEntity holder, SubLilvModel data) {
        // The tier rate is the base rate plus its increase, as in CalculatorBottomPW.
        String lilv = BigDecimal.valueOf(data.getBaseLilv()).add(BigDecimal.valueOf(data.getLilvIncrease()))
                .stripTrailingZeros().toPlainString();
        String days = data.getBuyDays() == null ? "" : "持有" + data.getBuyDays() + "天 ";
        holder.setText(android.R.id.text1, days + "年化利率" + lilv + "%");
    }
}
