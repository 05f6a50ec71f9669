/*
 * Shows a fixed list of four banks with their icon, name and limit text. initView builds the data
 * with initData first, then hands it to a BankQuotaSelAdapter on the list view. Nothing is loaded
 * from a server; editing initData is the only way to change the rows.
 */
package com.solrodor.easyclientaa.view.activity.more;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.BankQuotaSelAdapter;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description：银行限额
 */
@ContentView(R.layout.activity_bank_quota_sel)
public class BankQuotaSelActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.listview)
    private ListView listview;

    private BankQuotaSelAdapter adapter;
    private List<Map<String, Object>> data;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Must run before the adapter is made, since the adapter is given the data list and it is
        // null until then.
        initData();
        adapter = new BankQuotaSelAdapter(this, data, R.layout.item_bank_quota_sel);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Event(value = R.id.back_iv)
    private void backClick(View view) {
        finish();
    }

    /**
     * Each row is a map under the keys "img", "name" and "desc", holding a drawable id and two
     * strings; the order of the add calls below is the row order.
     */
    private void initData() {
        data = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<>();
        map.put("img", R.mipmap.icon_zsbangk);
        map.put("name", "招商银行");
        map.put("desc", "单笔200万/单日1000万");
        Map<String, Object> map2 = new HashMap<>();
        map2.put("img", R.mipmap.icon_nybangk);
        map2.put("name", "农业银行");
        map2.put("desc", "单笔200万/单日1000万");
        Map<String, Object> map3 = new HashMap<>();
        map3.put("img", R.mipmap.icon_zggsbangk);
        map3.put("name", "工商银行");
        map3.put("desc", "单笔200万/单日1000万");
        Map<String, Object> map4 = new HashMap<>();
        map4.put("img", R.mipmap.icon_zgbangk);
        map4.put("name", "中国银行");
        map4.put("desc", "单笔200万/单日1000万");

        data.add(map);
        data.add(map2);
        data.add(map3);
        data.add(map4);

    }

}
