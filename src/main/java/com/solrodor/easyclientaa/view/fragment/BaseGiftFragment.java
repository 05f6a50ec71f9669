/*
 * Shows the gifts of one type in two lists, with unused items in recycler_view and used or expired
 * ones in recycler_view2, which the checkbox shows or hides. The type comes from the fragment
 * arguments, and for types 4, 5 and 7 it selects a header text from Constant, the item layout, the
 * binding method and the click behaviour. initView prepares both lists and loads once through
 * getData. The callback splits matching items by state into data1 and data2 and builds one adapter
 * per list with the same layout. An empty body swaps the content for a no-data view with a
 * type-specific title.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.OnItemClickListener;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.GiftPackageListEntry;
import com.solrodor.easyclientaa.model.response.GiftPackageListResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.AdapterMethodUtil;
import com.solrodor.easyclientaa.utils.NoTapSpaceItemDecoration;
import com.solrodor.easyclientaa.utils.SpaceItemDecoration;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * activity中的fragment
 */
@ContentView(R.layout.fragment_gift)
public class BaseGiftFragment extends FormBaseFragment {
    @ViewInject(R.id.nodata_title)
    private TextView nodata_title;

    @ViewInject(R.id.scrollview)
    private ScrollView scrollview;

    @ViewInject(R.id.head_tv)
    private TextView head_tv;

    //可用的理财金、现金余额啥的
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    //已使用和过期的
    @ViewInject(R.id.recycler_view2)
    private RecyclerView recycler_view2;
    //已使用和过期加载按钮
    @ViewInject(R.id.cb)
    private CheckBox cb;

    @ViewInject(R.id.nodata_page)
    private View nodata_page;

    /**
     * Read from the arguments in initView; -1 stays only until then.
     */
    private Integer GiftType=-1;
    /**
     * adapter shows data1 in recycler_view and adapter2 shows data2 in recycler_view2; both are
     * built together in the success branch.
     */
    private CommonAdapter adapter;
    private CommonAdapter adapter2;
    /**
     * data1 holds type 4 and 7 items whose state is 0 plus every type 5 item; data2 holds the type
     * 4 and 7 items with any other state.
     */
    private List<GiftPackageListResponse> data1=new ArrayList<>();
    private List<GiftPackageListResponse> data2=new ArrayList<>();

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 for a missing key, and 0 matches none of the handled types.
        GiftType=getArguments().getInt("type");
        if (GiftType==4)
        {
            // The header is shown only when the matching Constant text is non-empty; otherwise
            // head_tv keeps the visibility the layout gives it.
            if (!isEmpty(Constant.GiftPackageTabExpMoneyDesc))
            {
                head_tv.setText(Constant.GiftPackageTabExpMoneyDesc);
                VISIBLE(head_tv);
            }
        }else if (GiftType==5){
            if (!isEmpty(Constant.GiftPackageTabRedPackageDesc))
            {
                head_tv.setText(Constant.GiftPackageTabRedPackageDesc);
                VISIBLE(head_tv);
            }
        }else if (GiftType==7){
            if (!isEmpty(Constant.GiftPackageTabInterestCouponDesc))
            {
                head_tv.setText(Constant.GiftPackageTabInterestCouponDesc);
                VISIBLE(head_tv);
            }
        }

       // Both lists get the same manager type and a spacing of 40, with NoTapSpaceItemDecoration
       // on the first list and SpaceItemDecoration on the second.
       recycler_view.setLayoutManager(new FullyLinearLayoutManager(mContext));
       recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new NoTapSpaceItemDecoration(40));

        recycler_view2.setLayoutManager(new FullyLinearLayoutManager(mContext));
        recycler_view2.setItemAnimator(new DefaultItemAnimator());
        recycler_view2.addItemDecoration(new SpaceItemDecoration(40));

        // The data is loaded only here; initListener registers nothing, so this screen has no
        // refresh path.
        getData();
    }

    @Override
    protected void initListener() {

    }

    private void getData(){
        // The dialog covers the request and is dismissed first in the callback, whatever the
        // result code.
        showProgressDialog(null);
        http.giftPackageListV2(GiftType, new IResult<GiftPackageListEntry>() {
            @Override
            public void result(GiftPackageListEntry obj, Code code) {
                dismissProgressDialog();
                switch (code){
                    case OK:
                        if (obj.getCode()==0)
                        {
                            // Both lists are emptied before splitting, so they reflect only this
                            // response.
                            data1.clear();
                            data2.clear();
                            // A null or empty body leads to the no-data view; a body whose items
                            // are all of other types passes this check and ends with two empty
                            // lists instead.
                            if (obj.getBody()!=null && obj.getBody().size()>0)
                            {
                                for (int i=0;i<obj.getBody().size();i++)
                                {
                                    // Items of other types are skipped; for example type 7 items
                                    // with states 0, 1 and 2 give one entry in data1 and two in
                                    // data2.
                                    if (obj.getBody().get(i).getType().intValue()==GiftType.intValue()) {
                                        switch (GiftType) {
                                            case 4:
                                                if (obj.getBody().get(i).getExpMoney().getState() == 0) {
                                                    data1.add(obj.getBody().get(i));
                                                } else {
                                                    data2.add(obj.getBody().get(i));
                                                }
                                                break;
                                            case 5:
                                                data1.add(obj.getBody().get(i));
                                                break;
                                            case 7:
                                                if (obj.getBody().get(i).getInterestCoupon().getState() == 0) {
                                                    data1.add(obj.getBody().get(i));

                                                } else {
                                                    data2.add(obj.getBody().get(i));
                                                }
                                        }
                                    }
                                }



                                // The checkbox that reveals data2 appears only when data2 has
                                // items, with their count in the label, e.g. 3 items put 3 into
                                // the text.
                                if (data2.size()>0)
                                {
                                    cb.setText("已使用和过期的理财金"+data2.size()+"张  ");
                                    VISIBLE(cb);
                                }

                                // layoutId stays null for any type other than 4, 5 or 7, and then
                                // neither list gets an adapter.
                                Integer layoutId = null;
                                if (GiftType.intValue() == 4) {
                                    layoutId = R.layout.item_gift;
                                } else if (GiftType.intValue() == 5) {
                                    layoutId = R.layout.item_gift_red;
                                } else if (GiftType.intValue() == 7) {
                                    layoutId = R.layout.item_gift_addlilv;
                                }
                                if (layoutId != null) {
                                    //理财金和加息券进入到首页
                                    adapter = new CommonAdapter<GiftPackageListResponse>(mContext, layoutId, data1) {
                                        // The binding method is chosen per item by GiftType: gift
                                        // for 4, giftRed for 5 and giftAddLilv for 7.
                                        @Override
                                        public void convert(ViewHolder holder, GiftPackageListResponse response) {
                                            if (GiftType == 4) {
                                                AdapterMethodUtil.gift(mContext, holder, response);
                                            } else if (GiftType == 5) {
                                                AdapterMethodUtil.giftRed(mContext, holder, response);
                                            } else if (GiftType == 7) {
                                                AdapterMethodUtil.giftAddLilv(mContext, holder, response);
                                            }
                                        }
                                    };
                                    adapter.setOnItemClickListener(new OnItemClickListener<GiftPackageListResponse>() {
                                        @Override
                                        public void onItemClick(ViewGroup parent, View view, GiftPackageListResponse giftPackageListResponse, int position) {
                                            // A click on a type 5 item does nothing; for 4 and 7
                                            // the shared tab flags are set before
                                            // UtilActivity.onlyFirst is called.
                                            if (GiftType.intValue() == 4 || GiftType.intValue() == 7) {
                                                Constant.isChangeTab = true;
                                                Constant.tabPosition = 0;
                                                UtilActivity.onlyFirst();
                                            }


                                        }

                                        @Override
                                        public boolean onItemLongClick(ViewGroup parent, View view, GiftPackageListResponse giftPackageListResponse, int position) {
                                            return false;
                                        }
                                    });
                                    // Same layout and binding as the first list, but with no click
                                    // listener, so used or expired items do not react to taps.
                                    adapter2 = new CommonAdapter<GiftPackageListResponse>(mContext, layoutId, data2) {
                                        @Override
                                        public void convert(ViewHolder holder, GiftPackageListResponse response) {
                                            if (GiftType == 4) {
                                                AdapterMethodUtil.gift(mContext, holder, response);
                                            } else if (GiftType == 5) {
                                                AdapterMethodUtil.giftRed(mContext, holder, response);
                                            } else if (GiftType == 7) {
                                                AdapterMethodUtil.giftAddLilv(mContext, holder, response);
                                            }
                                        }
                                    };

                                    recycler_view.setAdapter(adapter);
                                    recycler_view2.setAdapter(adapter2);

                                }

                            }else {
                                //没有返回的礼物数据
                                if (GiftType.intValue()==4)
                                {
                                    // The empty-state title depends on the type, and any other
                                    // type leaves the title as it is in the layout.
                                    nodata_title.setText("无可用理财金");
                                }else if (GiftType.intValue()==5){
                                    nodata_title.setText("无可用现金红包");
                                }else if (GiftType.intValue()==7){
                                    nodata_title.setText("无可用加息券");
                                }

                                // The whole scrollview is hidden, including the header text set in
                                // initView.
                                GONE(scrollview);
                                VISIBLE(nodata_page);
                            }
                        }else {
                            // Server error code: only the message is shown, and both lists keep
                            // whatever they held before.
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        // Request failure: the code is shown, and the dialog has already been
                        // dismissed above.
                        T(code);
                }
            }
        });
    }

    /**
     * xUtils binds this method to the cb checkbox; checking it shows recycler_view2 and unchecking
     * hides it, while its visibility before the first change comes from the layout.
     */
    @Event(value = R.id.cb,type = CompoundButton.OnCheckedChangeListener.class)
    private void agreeChangedClick(CompoundButton buttonView ,boolean isChecked){
        if (isChecked)
        {
            VISIBLE(recycler_view2);
        }else {
            GONE(recycler_view2);
        }
    }


}
