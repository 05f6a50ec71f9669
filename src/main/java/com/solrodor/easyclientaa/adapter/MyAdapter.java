/*
 * Binds each map in the grid list to its row: MirAdapter supplies the holder and calls convert,
 * which reads three keys and writes one image and two texts into the row's views.
 */
package com.solrodor.easyclientaa.adapter;

import android.content.Context;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.HolderEntity;
import com.solrodor.easyclientaa.adapter.base.MirAdapter;

import java.util.List;
import java.util.Map;

/**
 * 类描述：我的页面宫格（item_my）
 * Each map holds "img" (an R.mipmap id), "name" and "desc".
 */
public class MyAdapter extends MirAdapter<Map<String, Object>> {

    public MyAdapter(Context context, List<Map<String, Object>> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(HolderEntity holder, Map<String, Object> data) {
        // The value must be an Integer, because a missing "img" key unboxes null and throws.
        holder.setImageResource(R.id.img_iv, (Integer) data.get("img"));
        // String.valueOf turns a missing key into the text "null" instead of failing.
        holder.setText(R.id.name_tv, String.valueOf(data.get("name")));
        holder.setText(R.id.desc_tv, String.valueOf(data.get("desc")));
    }
}
