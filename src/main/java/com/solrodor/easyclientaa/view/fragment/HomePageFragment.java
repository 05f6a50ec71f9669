/*
 * Builds a home screen from five independent network requests: the product list, a total amount, a
 * notice ticker, a banner gallery and a floating window image. All five are fired after a delay on
 * first view and again on each pull-to-refresh, and each callback fills only its own section,
 * showing or hiding it. The product callback also stops the refresh spinner and rebuilds the month
 * and week list adapters. Two tab rows mirror each other, and selMonth/selWeek recolour both rows
 * and swap the RecyclerView adapter; tabPosition remembers the choice so a later reload reattaches
 * the matching list. Notice titles cycle through a Handler-driven ticker until the fragment is
 * destroyed.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.OnItemClickListener;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.BannerListEntry;
import com.solrodor.easyclientaa.model.entry.NoticeEntry;
import com.solrodor.easyclientaa.model.entry.ProductListEntryV2;
import com.solrodor.easyclientaa.model.entry.SuspensionWindowEntry;
import com.solrodor.easyclientaa.model.entry.SystemInformationEntry;
import com.solrodor.easyclientaa.model.response.BannerResponse;
import com.solrodor.easyclientaa.model.response.NoticeListResponse;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.AdapterMethodUtil;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.DialogUtil;
import com.solrodor.easyclientaa.utils.NoTapSpaceItemDecoration;
import com.solrodor.easyclientaa.utils.UniversalImageLoader;
import com.solrodor.easyclientaa.view.activity.index.AnswerActivity;
import com.solrodor.easyclientaa.view.activity.index.MsgActivity;
import com.solrodor.easyclientaa.view.activity.money.RegularDetilActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.AutoTextView;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;
import com.solrodor.easyclientaa.widget.ListeningScrollView;
import com.solrodor.easyclientaa.widget.MyAdGallery;
import com.solrodor.easyclientaa.widget.SwipeRefresh;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from fragment_homepage through the ContentView annotation. Each ViewInject
 * field below is bound by id from that layout.
 */
@ContentView(R.layout.fragment_homepage)
public class HomePageFragment extends FormBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @ViewInject(R.id.swipe_container)
    private SwipeRefresh swipe_container;

    /**
     * Static, so the ticker position is shared by every instance of this fragment. setAutoTest
     * resets it to the list size, and the runnable shows the entry at sCount modulo that size.
     */
    private static int sCount = 0;
    @ViewInject(R.id.auto_tv)
    private AutoTextView auto_tv;
    @ViewInject(R.id.automsg_ll)
    private LinearLayout automsg_ll;
    @ViewInject(R.id.scrollview)
    private ListeningScrollView scrollview;
    @ViewInject(R.id.parent_ll)
    private LinearLayout parent_ll;
    @ViewInject(R.id.tab_ll)
    private LinearLayout tab_ll;
    @ViewInject(R.id.tab2_ll)
    private LinearLayout tab2_ll;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(R.id.seven_ll)
    private LinearLayout seven_ll;
    @ViewInject(R.id.window_iv)
    private ImageView window_iv;
    @ViewInject(R.id.ad_ll)
    private RelativeLayout ad_ll;
    @ViewInject(R.id.image_wall_gallery)
    private MyAdGallery<String> myAdGallery;             //滚动广告
    @ViewInject(R.id.ovalLayout)
    private LinearLayout ovalLayout;

    @ViewInject(R.id.seven_title_tv)
    private TextView seven_title_tv;
    @ViewInject(R.id.seven_lilv_tv)
    private TextView seven_lilv_tv;
    @ViewInject(R.id.seven_duration_tv)
    private TextView seven_duration_tv;
    @ViewInject(R.id.seven_freeamount_tv)
    private TextView seven_freeamount_tv;

    /**
     * Null until a product response carries a new-user block with a product. sevenClick treats
     * null as the signal to show an error toast instead of opening details.
     */
    private Integer servenObjId = null;

    @ViewInject(R.id.yue_tv1)
    private TextView yue_tv1;
    @ViewInject(R.id.yue_tv2)
    private TextView yue_tv2;
    @ViewInject(R.id.zhou_tv1)
    private TextView zhou_tv1;
    @ViewInject(R.id.zhou_tv2)
    private TextView zhou_tv2;

    @ViewInject(R.id.yue2_tv1)
    private TextView yue2_tv1;
    @ViewInject(R.id.yue2_tv2)
    private TextView yue2_tv2;
    @ViewInject(R.id.zhou2_tv1)
    private TextView zhou2_tv1;
    @ViewInject(R.id.zhou2_tv2)
    private TextView zhou2_tv2;

    @ViewInject(R.id.yue_line)
    private ImageView yue_line;
    @ViewInject(R.id.zhou_line)
    private ImageView zhou_line;
    @ViewInject(R.id.yue2_line)
    private ImageView yue2_line;
    @ViewInject(R.id.zhou2_line)
    private ImageView zhou2_line;

    @ViewInject(R.id.totalamount_tv)
    private TextView totalamount_tv;
    @ViewInject(R.id.totalamount_ll)
    private LinearLayout totalamount_ll;

    @ViewInject(R.id.yue_lilv_tv)
    private TextView yue_lilv_tv;
    @ViewInject(R.id.zhou_lilv_tv)
    private TextView zhou_lilv_tv;
    @ViewInject(R.id.yue2_lilv_tv)
    private TextView yue2_lilv_tv;
    @ViewInject(R.id.zhou2_lilv_tv)
    private TextView zhou2_lilv_tv;

    /**
     * Kept whole so the ticker click can hand it to MsgActivity; null means no notices have been
     * loaded yet.
     */
    private NoticeListResponse msgResponse;
    /**
     * Ticker lines; once this is non-null, getMsg skips its request, so notices are fetched only
     * once per fragment instance.
     */
    private List<String> msgs;

    /**
     * Both adapters are rebuilt on every successful product response and stay null until the first
     * one. A tab switch before that passes null to setAdapter and leaves the list empty.
     */
    private CommonAdapter yueAdapter;
    private CommonAdapter zhouAdapter;

    /**
     * Banner entries kept index-for-index with the gallery images, so the gallery click index can
     * look up the title and link.
     */
    private List<BannerResponse> ads;

    @Override
    protected void initView() {
        // Logs an analytics event each time the view is initialised.
        MobclickAgent.onEvent(mContext, "Money");
        //下拉刷新
        swipe_container.setColorSchemeResources(R.color.main_color, R.color.orange3, R.color.main_color_def, R.color.green2);
        swipe_container.setOnRefreshListener(this);
        // The spinner shows at once; goHttp's callback is what turns it off.
        swipe_container.setRefreshing(true);


        recycler_view.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // spacingInPixels is a field initialiser, so it already holds 4 when this runs.
        recycler_view.addItemDecoration(new NoTapSpaceItemDecoration(spacingInPixels));

        // All five loads wait Constant.RefreshTime. The isAdded check skips them if the fragment
        // has been detached by then, because every callback writes to views.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isAdded()) return;
                goHttp();
                getHomeInformation();
                getMsg();
                getBanner();
                getWindow();
            }
        }, Constant.RefreshTime);

        // The lock-setup dialog appears only when no lock is stored, user info exists and its
        // gesture setting is 0. With no user info the check stops early and no dialog is shown.
        if (App.userDao.getLock() == null && App.userDao.getUserInfoMsg() != null && App.userDao.getUserInfoMsg().getGestureSetting() == 0)
            DialogUtil.setLockDialog(mContext);
    }

    @Override
    protected void initListener() {
        //滚动监听
        scrollview.setOnScrollListener(new ListeningScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The copy of the tab row appears only once the scroll offset passes the top of
                // the original row. For example, with a top of 600, t = 601 shows it and t = 600
                // hides it, so a tab row stays reachable after the first scrolls away.
                tab2_ll.setVisibility(t > tab_ll.getTop() ? View.VISIBLE : View.GONE);
            }
        });
        //banner点击监听
        myAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                MobclickAgent.onEvent(mContext, "HomeBanner");
                // curIndex indexes ads, which initMyBanner fills in the same order as the gallery
                // images. The link gets the device API level appended, so on API 23 it ends with
                // "&SDKInt=23".
                goTo(Html5Activity.class, new Object[]{ads.get(curIndex).getTitle(), ads.get(curIndex).getLinkUrl() + "&SDKInt=" + Build.VERSION.SDK_INT
                        , Integer.valueOf(400)});
            }
        });
    }

    /**
     * Copies only banners with a non-null image path into both the image list and ads, in
     * lockstep, so gallery position i always maps to ads element i. An empty input hides the ad
     * area and leaves ads untouched.
     */
    private void initMyBanner(List<BannerResponse> BannerList) {
        if (BannerList.size() > 0) {
            myAdGallery.clearDisappearingChildren();
            // Removes the old indicator dots so that a refresh does not stack a second set beside
            // them.
            ovalLayout.removeAllViews();
            List<String> list = new ArrayList<>();
            ads = new ArrayList<>();
            for (int i = 0; i < BannerList.size(); i++) {
                if (BannerList.get(i).getImagePath() != null) {
                    list.add(BannerList.get(i).getImagePath());
                    ads.add(BannerList.get(i));
                }
            }
            // Slides advance every 4000 ms, and the dots are drawn into ovalLayout using the
            // selected and unselected images.
            myAdGallery.start(mContext, list, null, 4000, ovalLayout, R.mipmap.dot_sel, R.mipmap.dot_unsel);
            VISIBLE(ad_ll);
        } else {
            GONE(ad_ll);
        }
    }


    /**
     * A plain new Handler() binds to the looper of the thread that constructs the fragment; the
     * ticker posts and removes its runnable through this one handler.
     */
    final Handler handler = new Handler();

    /**
     * Each tick advances the AutoTextView, bumps sCount and shows msgs[sCount % size]. With three
     * messages, sCount starts at 3 (index 0 shown), then moves to 4 (index 1), 5 (index 2) and 6
     * (index 0). The runnable reposts itself every 3000 ms only while there is more than one
     * message, so a single message is shown once and the ticker stops.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            auto_tv.next(); // 显示下一条
            sCount = sCount + 1;
            if (sCount >= Integer.MAX_VALUE)
                sCount = msgs.size();
            auto_tv.setText(Html.fromHtml(msgs.get(sCount % msgs.size())));
            if (msgs.size() > 1)
                handler.postDelayed(this, 3000);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ticker ends with the fragment.
        handler.removeCallbacks(runnable);
    }

    /**
     * Requires a non-empty list, since get(0) is read directly; getMsg only calls this with at
     * least one title. Starting sCount at the list size makes the first tick show index 1. Each
     * call posts another runnable chain, so the msgs-null guard in getMsg keeps this to one call.
     */
    public void setAutoTest(List<String> list) {
        this.msgs = list;
        sCount = list.size();
        auto_tv.setText(Html.fromHtml(list.get(0)));
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Item gap handed to NoTapSpaceItemDecoration in initView.
     */
    int spacingInPixels = 4;

    /**
     * 0 means the month tab, 1 the week tab. goHttp reads it to decide which freshly built adapter
     * to attach.
     */
    private int tabPosition = 0;

    private void goHttp() {
        http.getProductListV2(new IResult<ProductListEntryV2>() {
            @Override
            public void result(ProductListEntryV2 obj, Code code) {
                // Stops the spinner for every response code, so both a failure and a success end
                // the refresh.
                if (swipe_container.isRefreshing())
                    swipe_container.setRefreshing(false);
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            // The sales-pause dialog is shown when CommonUtil.isShow accepts the
                            // server time, converted to an hour, against Constant.StopTime.
                            // isShowStop drops to false after the first display, so it appears at
                            // most once per fragment instance.
                            if (CommonUtil.isShow(CommonUtil.unixTimestampToHour(obj.getServerTime()),Constant.StopTime) && isShowStop){
                                isShowStop=false;
                                DialogUtil.strDialog(mContext, "暂停销售",Constant.StopMsg);
                            }
                            VISIBLE(parent_ll);
                            // A missing new-user block hides that card. A present block without a
                            // product shows the card with only its title updated, and servenObjId
                            // keeps whatever value it had before.
                            if (obj.getBody().getNewSevenProduct() != null) {
                                seven_title_tv.setText(obj.getBody().getNewSevenProduct().getTitle());
                                if (obj.getBody().getNewSevenProduct().getProduct() != null) {
                                    // A positive minimum rate shows a range, for example min 6.5
                                    // and max 8 gives "6.5~8%"; a minimum of 0 gives just "8%".
                                    // The minimum is parsed from its toString, so that text must
                                    // be numeric or parseDouble throws.
                                    if (Double.parseDouble(obj.getBody().getNewSevenProduct().getProduct().getMinLilv().toString()) > 0) {
                                        seven_lilv_tv.setText(obj.getBody().getNewSevenProduct().getProduct().getMinLilv() + "~" + obj.getBody().getNewSevenProduct().getProduct().getLilv() + "%");
                                    } else {
                                        seven_lilv_tv.setText(obj.getBody().getNewSevenProduct().getProduct().getLilv() + "%");
                                    }
                                    seven_duration_tv.setText(obj.getBody().getNewSevenProduct().getProduct().getDuration() + "天");
                                    seven_freeamount_tv.setText(CommonUtil.conversionInt(obj.getBody().getNewSevenProduct().getProduct().getMinBuyAmount()) + "元");
                                    servenObjId = obj.getBody().getNewSevenProduct().getProduct().getProductObjId();
                                }
                                VISIBLE(seven_ll);
                            } else
                                GONE(seven_ll);

                            // Both tab rows get the same title and description so that the copy
                            // shown while scrolling matches the original.
                            yue_tv1.setText(obj.getBody().getMonthProductList().getTitle());
                            yue_tv2.setText(obj.getBody().getMonthProductList().getDescription());
                            zhou_tv1.setText(obj.getBody().getWeekProductList().getTitle());
                            zhou_tv2.setText(obj.getBody().getWeekProductList().getDescription());

                            yue2_tv1.setText(obj.getBody().getMonthProductList().getTitle());
                            yue2_tv2.setText(obj.getBody().getMonthProductList().getDescription());
                            zhou2_tv1.setText(obj.getBody().getWeekProductList().getTitle());
                            zhou2_tv2.setText(obj.getBody().getWeekProductList().getDescription());

                            if (Double.parseDouble(obj.getBody().getMonthProductList().getMinLilv().toString()) > 0) {
                                yue_lilv_tv.setText(obj.getBody().getMonthProductList().getMinLilv() + "~" + obj.getBody().getMonthProductList().getLilv() + "%");
                                yue2_lilv_tv.setText(obj.getBody().getMonthProductList().getMinLilv() + "~" + obj.getBody().getMonthProductList().getLilv() + "%");
                            } else {
                                yue_lilv_tv.setText(obj.getBody().getMonthProductList().getLilv() + "%");
                                yue2_lilv_tv.setText(obj.getBody().getMonthProductList().getLilv() + "%");
                            }

                            if (Double.parseDouble(obj.getBody().getWeekProductList().getMinLilv().toString()) > 0) {
                                zhou_lilv_tv.setText(obj.getBody().getWeekProductList().getMinLilv() + "~" + obj.getBody().getWeekProductList().getLilv() + "%");
                                zhou2_lilv_tv.setText(obj.getBody().getWeekProductList().getMinLilv() + "~" + obj.getBody().getWeekProductList().getLilv() + "%");
                            } else {
                                zhou_lilv_tv.setText(obj.getBody().getWeekProductList().getLilv() + "%");
                                zhou2_lilv_tv.setText(obj.getBody().getWeekProductList().getLilv() + "%");
                            }

                            if (obj.getBody().getMonthProductList().getProductList() != null && obj.getBody().getMonthProductList().getProductList().size() >= 0) {
                                // The click handler below looks up the product by position in the
                                // list of this same response, which is the list the adapter
                                // displays.
                                yueAdapter = new CommonAdapter<ProductResponse>(getActivity(), R.layout.item_yue, obj.getBody().getMonthProductList().getProductList()) {
                                    @Override
                                    public void convert(ViewHolder holder, ProductResponse productResponse) {
                                        AdapterMethodUtil.yue(mContext, holder, productResponse);
                                    }
                                };
                                yueAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                        MobclickAgent.onEvent(mContext, "FixedAsset");
                                        goTo(RegularDetilActivity.class, new Object[]{obj.getBody().getMonthProductList().getProductList().get(position).getProductObjId()});
                                    }

                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                        return false;
                                    }

                                });
                            }
                            if (obj.getBody().getWeekProductList().getProductList() != null && obj.getBody().getWeekProductList().getProductList().size() >= 0) {
                                zhouAdapter = new CommonAdapter<ProductResponse>(getActivity(), R.layout.item_zhou, obj.getBody().getWeekProductList().getProductList()) {
                                    @Override
                                    public void convert(ViewHolder holder, ProductResponse productResponse) {
                                        AdapterMethodUtil.zhou(mContext, holder, productResponse);
                                    }
                                };
                                zhouAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                                        MobclickAgent.onEvent(mContext, "FixedAsset");
                                        goTo(RegularDetilActivity.class, new Object[]{obj.getBody().getWeekProductList().getProductList().get(position).getProductObjId()});
                                    }

                                    @Override
                                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                                        return false;
                                    }

                                });
                            }
                            // Reattaches the adapter for the tab already selected, so a reload
                            // keeps the user's month or week choice.
                            if (tabPosition == 0)
                                recycler_view.setAdapter(yueAdapter);
                            else if (tabPosition == 1)
                                recycler_view.setAdapter(zhouAdapter);

                        } else {
                            // A non-zero server code shows the server's message as a toast and
                            // leaves the displayed sections as they were.
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        // Any transport-level code other than OK is handed to T as is.
                        T(code);
                        break;
                }
            }
        });
    }

    /**
     * True until the sales-pause dialog has been shown once; goHttp flips it.
     */
    private boolean isShowStop = true;

    private void getHomeInformation() {
        // Only the success callback is overridden here. A non-zero body code leaves the total
        // amount text unchanged.
        http.homeInformation(new AbstractSuccess<SystemInformationEntry>() {
            @Override
            public void onSuccess(SystemInformationEntry obj) {
                if (obj.getCode() == 0) {
                    totalamount_tv.setText(obj.getBody().getAmount());
                }
            }
        });
    }

    //获取banner
    private void getBanner() {
        // initMyBanner narrows ads to the banners with an image, the ones the gallery shows, so
        // the click listener's index matches. Non-OK codes leave the banner as it was.
        http.getBannerList(new IResult<BannerListEntry>() {
            @Override
            public void result(BannerListEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            ads = obj.getBody().getBannerList();
                            initMyBanner(obj.getBody().getBannerList());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 获取悬浮窗
     */
    private void getWindow() {
        // A non-zero code or an empty body hides the floating image. Non-OK transport codes leave
        // it as it was.
        http.getSuspensionWindow(new IResult<SuspensionWindowEntry>() {
            @Override
            public void result(SuspensionWindowEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            if (obj.getBody() != null) {
                                UniversalImageLoader.getInstance().displayImage(obj.getBody().getImageUrl(), window_iv);
                                window_iv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the captured response at click time. Link type 0
                                        // opens the link in Html5Activity with its title, and link
                                        // type 1 or any other value does nothing.
                                        if (obj.getBody().getLinkType() == 0) {
                                            goTo(Html5Activity.class, new Object[]{obj.getBody().getTitle(), obj.getBody().getLinkUrl()});
                                        } else if (obj.getBody().getLinkType() == 1) {

                                        }
                                    }
                                });
                                VISIBLE(window_iv);
                            } else {
                                GONE(window_iv);
                            }
                        } else {
                            GONE(window_iv);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The request is made only while msgs is null. An empty notice list hides the ticker and
     * leaves msgs null, so the next refresh tries again; a non-empty list goes to setAutoTest,
     * which sets msgs and stops further fetches.
     */
    private void getMsg() {
        if (msgs == null) {
            http.getDetailList(new IResult<NoticeEntry>() {
                @Override
                public void result(NoticeEntry obj, Code code) {
                    switch (code) {
                        case OK:
                            if (obj.getCode() == 0) {
                                if (obj.getBody().getNoticeList() != null && obj.getBody().getNoticeList().size() > 0) {
                                    VISIBLE(automsg_ll);
                                    msgResponse = obj.getBody();
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < msgResponse.getNoticeList().size(); i++) {
                                        // Only the title of each notice goes into the ticker.
                                        list.add(msgResponse.getNoticeList().get(i).getTitle());
                                    }
                                    setAutoTest(list);
                                } else {
                                    GONE(automsg_ll);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Each of the four entries logs its own analytics event. Three of them open Html5Activity with
     * a fixed title and address, and safe_ll2 opens AnswerActivity. Only the safe_ll1 entry passes
     * a third argument, 200, whose use lies inside Html5Activity.
     */
    @Event({R.id.safe_ll1, R.id.safe_ll4, R.id.safe_ll3, R.id.safe_ll2})
    private void safeClick(View view) {
        switch (view.getId()) {
            case R.id.safe_ll1:
                MobclickAgent.onEvent(mContext, "HomeSafety");
                goTo(Html5Activity.class, new Object[]{"公司介绍", "https://www.finance-portal.example/h5_native/companyInfo.html?device=android", Integer.valueOf(200)});
                break;
            case R.id.safe_ll4:
                MobclickAgent.onEvent(mContext, "HomeInvite");
                goTo(Html5Activity.class, new Object[]{"安全保障", "https://www.finance-portal.example/h5_native/safety02.html?device=android"});
                break;
            case R.id.safe_ll3:
                MobclickAgent.onEvent(mContext, "HomeMonthReport");
                goTo(Html5Activity.class, new Object[]{"运营月报", "https://www.finance-portal.example/h5_native/monthly.html"});
                break;
            case R.id.safe_ll2:
                MobclickAgent.onEvent(mContext, "HomeFaq");
                goTo(AnswerActivity.class);
                break;
        }
    }

    /**
     * 广播栏
     */
    @Event({R.id.automsg_ll})
    private void automsgClick(View view) {
        // Hands the whole notice response to MsgActivity, or shows a toast when no notices have
        // loaded.
        MobclickAgent.onEvent(mContext, "HomeAnno");
        if (msgResponse != null)
            goTo(MsgActivity.class, new Object[]{msgResponse});
        else {
            T("当前没有广播");
        }
    }

    /**
     * 新手理财计划
     */
    @Event({R.id.seven_ll})
    private void sevenClick(View view) {
        // Opens the detail screen for the product id stored by goHttp, or asks the user to refresh
        // when no id has arrived yet.
        MobclickAgent.onEvent(mContext, "HomeNewServen");
        if (servenObjId != null)
            goTo(RegularDetilActivity.class, new Object[]{servenObjId});
        else {
            T("获取详情失败，请刷新后重新尝试");
        }
    }

    @Event({R.id.yue_ll, R.id.zhou_ll, R.id.yue_ll2, R.id.zhou_ll2})
    private void selClick(View view) {
        // The original and the floating tab rows route to the same two methods, which keeps them
        // in step whichever row is tapped.
        switch (view.getId()) {
            case R.id.yue_ll:
                MobclickAgent.onEvent(mContext, "HomeMonth");
                selMonth();
                break;
            case R.id.zhou_ll:
                MobclickAgent.onEvent(mContext, "HomeWeek");
                selWeek();
                break;
            case R.id.yue_ll2:
                MobclickAgent.onEvent(mContext, "HomeMonth");
                selMonth();
                break;
            case R.id.zhou_ll2:
                MobclickAgent.onEvent(mContext, "HomeWeek");
                selWeek();
                break;
        }
    }

    @Override
    public void onRefresh() { //下拉刷新
        // Repeats initView's delayed five-request load. getMsg does nothing here once the notices
        // have been loaded.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isAdded()) return;
                goHttp();
                getHomeInformation();
                getMsg();
                getBanner();
                getWindow();
            }
        }, Constant.RefreshTime);
    }

    @Override
    public void onResume() {
        // Reloads products and the total only when a token exists and is_really() returns true. On
        // the first resume this runs in addition to initView's delayed load.
        if (App.userDao.getToken() != null) {
            if (App.userDao.getToken().is_really()) {
                goHttp();
                getHomeInformation();
                if (App.userDao.getAddLilv() != null && App.userDao.getAddLilv().size() > 0) {
                    // The extra-rate dialog is shown and its data cleared right away, so each
                    // batch is shown only once.
                    DialogUtil.addLilvDialog(mContext, App.userDao.getAddLilv());
                    App.userDao.clearAddLilv();
                }
            }
        }
        super.onResume();

    }

    /**
     * Highlights the month tab in both rows with main_color, sets the week tab to black text with
     * a gray0 underline, and attaches yueAdapter.
     */
    private void selMonth() {
        tabPosition = 0;


        /**
         * 设置字体颜色
         */
        yue_tv1.setTextColor(getResources().getColor(R.color.main_color));
        yue_tv2.setTextColor(getResources().getColor(R.color.main_color));
        yue_line.setBackgroundResource(R.color.main_color);

        zhou_tv1.setTextColor(getResources().getColor(R.color.black));
        zhou_tv2.setTextColor(getResources().getColor(R.color.black));
        zhou_line.setBackgroundResource(R.color.gray0);

        yue2_tv1.setTextColor(getResources().getColor(R.color.main_color));
        yue2_tv2.setTextColor(getResources().getColor(R.color.main_color));
        yue2_line.setBackgroundResource(R.color.main_color);

        zhou2_tv1.setTextColor(getResources().getColor(R.color.black));
        zhou2_tv2.setTextColor(getResources().getColor(R.color.black));
        zhou2_line.setBackgroundResource(R.color.gray0);
        recycler_view.setAdapter(yueAdapter);
    }

    /**
     * Mirror of selMonth: the week tab is highlighted in both rows and zhouAdapter is attached.
     */
    private void selWeek() {
        tabPosition = 1;

        /**
         * 设置字体颜色
         */
        yue_tv1.setTextColor(getResources().getColor(R.color.black));
        yue_tv2.setTextColor(getResources().getColor(R.color.black));
        yue_line.setBackgroundResource(R.color.gray0);

        zhou_tv1.setTextColor(getResources().getColor(R.color.main_color));
        zhou_tv2.setTextColor(getResources().getColor(R.color.main_color));
        zhou_line.setBackgroundResource(R.color.main_color);

        yue2_tv1.setTextColor(getResources().getColor(R.color.black));
        yue2_tv2.setTextColor(getResources().getColor(R.color.black));
        yue2_line.setBackgroundResource(R.color.gray0);

        zhou2_tv1.setTextColor(getResources().getColor(R.color.main_color));
        zhou2_tv2.setTextColor(getResources().getColor(R.color.main_color));
        zhou2_line.setBackgroundResource(R.color.main_color);

        recycler_view.setAdapter(zhouAdapter);
    }
}
