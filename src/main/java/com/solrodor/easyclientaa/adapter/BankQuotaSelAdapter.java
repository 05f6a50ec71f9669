package com.solrodor.easyclientaa.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 类描述：银行限额列表（item_bank_quota_sel）
 * The rows bind like MyAdapter's: "img" (an R.mipmap id), "name" (bank) and "desc" (limit text).
 */
public class BankQuotaSelAdapter extends MyAdapter {

    public BankQuotaSelAdapter(Context context, List<Map<String, Object>> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }
}
