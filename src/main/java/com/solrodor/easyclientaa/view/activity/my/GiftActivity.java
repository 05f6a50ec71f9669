/*
 * Shows the user's gift package list. initView sets up a vertical RecyclerView with spacing and
 * then calls initData, which requests giftPackageListV2 and builds the list from the response.
 * Items are filtered by type, and a MultiItemTypeSupport picks one of three row layouts from that
 * same type. The adapter's convert then hands each row to the AdapterMethodUtil binder that
 * matches the type. A non-zero response code is shown through T, and an empty result reveals
 * nodata_page.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.MultiItemCommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.MultiItemTypeSupport;
import com.solrodor.easyclientaa.adapter.base.recyclerview.OnItemClickListener;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.GiftPackageListEntry;
import com.solrodor.easyclientaa.model.response.GiftPackageListResponse;
import com.solrodor.easyclientaa.utils.AdapterMethodUtil;
import com.solrodor.easyclientaa.utils.DialogUtil;
import com.solrodor.easyclientaa.utils.SpaceItemDecoration;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//礼券
@ContentView(R.layout.activity_gift)
public class GiftActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    /**
     * Pixel gap passed to SpaceItemDecoration; it is used as a raw pixel count, with no dp
     * conversion here.
     */
    private int spacingInPixels = 40;//间隔
    private MultiItemCommonAdapter adapter;//适配器
    /**
     * Maps each item to a layout through its type: getItemViewType returns getType(), and
     * getLayoutId turns that into a layout. 4 gives item_gift, 5 gives item_gift_red, and any
     * other value, including 7, gives item_gift_addlilv.
     */
    private MultiItemTypeSupport multiItemTypeSupport = new MultiItemTypeSupport<GiftPackageListResponse>() {
        @Override
        public int getLayoutId(int itemType) {
            return itemType == 4 ? R.layout.item_gift : itemType == 5 ? R.layout.item_gift_red : R.layout.item_gift_addlilv;
        }

        @Override
        public int getItemViewType(int position, GiftPackageListResponse gift) {
            return gift.getType();
        }
    };

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));// 创建默认的线性LayoutManager
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        initData();
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListener() {

    }

    /**
     * 初始化数据
     */
    private void initData() {
        showProgressDialog(null);
        // The request is sent with a null first argument. This callback only handles success, and
        // a code of 0 means the body holds the list.
        http.giftPackageListV2(null, new AbstractSuccess<GiftPackageListEntry>() {
            @Override
            public void onSuccess(GiftPackageListEntry obj) {
                if (obj.getCode() == 0) {
                    // An empty body skips adapter creation entirely and goes straight to
                    // nodata_page.
                    if (obj.getBody().size() > 0) {
                        List<GiftPackageListResponse> data = new ArrayList<>();
                        for (int i = 0; i < obj.getBody().size(); i++) {
                            // Only types 4, 5 and 7 are kept. If filtering leaves nothing,
                            // nodata_page is shown as for an empty body.
                            if (obj.getBody().get(i).getType() == 4 || obj.getBody().get(i).getType() == 5 || obj.getBody().get(i).getType() == 7) {
                                data.add(obj.getBody().get(i));
                            }
                        }
                        // A new adapter is built on every load over the filtered copy, not over
                        // obj.getBody() itself.
                        adapter = new MultiItemCommonAdapter<GiftPackageListResponse>(context, data, multiItemTypeSupport) {
                            @Override
                            public void convert(ViewHolder holder, GiftPackageListResponse giftPackageListResponse) {
                                // Each branch also checks that the payload matching the type is
                                // present. A row whose payload is null is left unbound, so a type
                                // 5 item with no red packet shows its layout without data.
                                if (giftPackageListResponse.getType() == 4 && giftPackageListResponse.getExpMoney() != null) {
                                    AdapterMethodUtil.gift(context, holder, giftPackageListResponse);
                                } else if (giftPackageListResponse.getType() == 5 && giftPackageListResponse.getRedPacket() != null) {//红包
                                    AdapterMethodUtil.giftRed(context, holder, giftPackageListResponse);
                                } else if (giftPackageListResponse.getType() == 7 && giftPackageListResponse.getInterestCoupon() != null) {//加息券
                                    AdapterMethodUtil.giftAddLilv(context, holder, giftPackageListResponse);
                                }
                            }
                        };
                        adapter.setOnItemClickListener(new OnItemClickListener<GiftPackageListResponse>() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, GiftPackageListResponse obj, int position) {
                                // Only type 4 items whose expMoney state is 0 react to a tap, by
                                // showing a one-button dialog; all other taps do nothing.
                                if (obj.getType() == 4 && obj.getExpMoney() != null && obj.getExpMoney().getState() == 0) {
                                    DialogUtil.oneBtnDialog(context, "达到激活条件\n即自动激活理财金");
                                }
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, GiftPackageListResponse obj, int position) {
                                // Returning false leaves long presses unconsumed.
                                return false;
                            }
                        });
                        recycler_view.setAdapter(adapter);
                        // The adapter has already been set even when the list is empty, so the
                        // recycler is simply blank behind nodata_page.
                        if (data.isEmpty()) {
                            VISIBLE(nodata_page);
                        }
                    } else {
                        VISIBLE(nodata_page);
                    }
                } else {
                    // A non-zero code shows the server message and leaves both the list and
                    // nodata_page unchanged.
                    T(obj.getMsg());
                }
            }
        });
    }

    /**
     * xUtils binds this to the back_fl click by reflection, which is why the handler can stay
     * private.
     */
    @Event(R.id.back_fl)
    private void backClick(View v) {
        finish();
    }
}
