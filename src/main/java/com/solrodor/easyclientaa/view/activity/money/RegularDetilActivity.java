/*
 * Shows one regular product's detail. initView reads the id and calls goHttp, whose reply fills
 * the views through initData, and initData may start getSubLilv to add per-cycle rates. The shared
 * state is productResponse: it is null until the first successful reply, is replaced on each later
 * one, and is read by the calculator and buy handlers. The calculator opens either
 * CalculatorBottomPW or CalculatorActivity, depending on the product's cycle fields. Buying
 * requires a real user token and opens CurrentActivity with the product.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.ProductEntry;
import com.solrodor.easyclientaa.model.entry.ProductObjDetailEntry;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.model.response.SubLilvModel;
import com.solrodor.easyclientaa.model.response.SubProductInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.CalculatorBottomPW;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail page for a regular product (month, week and new-user rows), opened with the product id
 * as extra "0". Pull-to-refresh reloads the same id.
 */
@ContentView(R.layout.activity_regular_detil)
public class RegularDetilActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.swipe_container)
    private SwipeRefreshLayout swipe_container;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.percent_tv)
    private TextView percent_tv;
    @ViewInject(R.id.amount_tv)
    private TextView amount_tv;
    @ViewInject(R.id.lavebuy_tv)
    private TextView lavebuy_tv;
    @ViewInject(R.id.progress)
    private RoundCornerProgressBar progress;
    @ViewInject(R.id.starttime_tv)
    private TextView starttime_tv;
    @ViewInject(R.id.endtime_tv)
    private TextView endtime_tv;
    @ViewInject(R.id.buy_bt)
    private Button buy_bt;
    /**
     * Kept only so onDestroy can dismiss the popup; each calculator tap replaces it.
     */
    private CalculatorBottomPW menuWindow;
    private int productObjId;
    /**
     * Null until a reply with a body arrives; handlers that need it show a refresh hint while it
     * is null.
     */
    private ProductResponse productResponse;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        swipe_container.setColorSchemeResources(R.color.main_color,
                R.color.orange3,
                R.color.main_color_def,
                R.color.blue1);
        swipe_container.setOnRefreshListener(this);
        // A missing extra gives -1, and the request is still sent with that id.
        productObjId = getIntent().getIntExtra("0", -1);
        // The first load starts here, so the progress dialog shows before any view has data.
        goHttp();
    }

    @Override
    protected void initListener() {

    }

    private void goHttp() {

        showProgressDialog(null);
        // -1 is "no flow", so FlowId is left out of the request.
        http.getProductDetail(productObjId, -1, new IResult<ProductEntry>() {
            @Override
            public void result(ProductEntry obj, Code code) {
                // Ends the pull-to-refresh indicator whatever the result.
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        // A transport-level OK can still carry a server error: a non-zero Code or
                        // a missing body shows Msg. initData runs only with a body, so otherwise
                        // productResponse keeps its earlier value.
                        if (obj.getCode() == 0 && obj.getBody() != null) {
                            initData(obj.getBody());
                        } else {
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        // Failures without a server reply also leave productResponse unchanged.
                        T(code);
                        break;
                }
            }
        });
    }

    /**
     * Loads the per-cycle rates into the product's SubLilv, which CalculatorBottomPW reads. If
     * this fails the product keeps the SubLilv that came with the detail, or its flat rate.
     */
    private void getSubLilv() {
        http.getSubDetailV2(productObjId, -1, new IResult<ProductObjDetailEntry>() {
            @Override
            public void result(ProductObjDetailEntry obj, Code code) {
                switch (code) {
                    case OK:
                        // An empty body leaves the existing SubLilv in place rather than clearing
                        // it.
                        if (obj.getCode() == 0 && obj.getBody() != null && obj.getBody().size() > 0
                                && productResponse != null) {
                            List<SubLilvModel> list = new ArrayList<>();
                            // One SubLilvModel per returned cycle, in the server's order.
                            for (SubProductInfoResponse sub : obj.getBody()) {
                                SubLilvModel model = new SubLilvModel();
                                model.setBaseLilv(sub.getBaseLilv());
                                model.setLilvIncrease(sub.getLilvIncrease());
                                model.setIncreaseCycleIndex(sub.getIncreaseCycleIndex());
                                model.setBuyDays(sub.getBuyDays());
                                list.add(model);
                            }
                            // The list replaces SubLilv as a whole on whichever productResponse is
                            // current when this reply arrives.
                            productResponse.setSubLilv(list);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData(ProductResponse obj) {
        productResponse = obj;

        title_tv.setText(obj.getProductName());
        percent_tv.setText(CommonUtil.d2(obj.getLilv().doubleValue()) + "%");
        amount_tv.setText("总额度￥" + obj.getAmount());
        lavebuy_tv.setText("剩余额度￥" + obj.getFreeAmount());
        // 进度为已售额度占总额度的比例; a zero total shows no progress.
        if (obj.getAmount().doubleValue() > 0) {
            // The sold share as a fraction. Example: total 10000 and free 2500 give (10000 - 2500)
            // / 10000 = 0.75.
            progress.setProgress((float) ((obj.getAmount().doubleValue() - obj.getFreeAmount().doubleValue()) / obj.getAmount().doubleValue()));
        } else {
            progress.setProgress(0);
        }

        // Both dates are worked out on the device from the current time, with the end Duration
        // days later; the reply carries neither.
        starttime_tv.setText(CommonUtil.nowTime());
        endtime_tv.setText(CommonUtil.addTime(obj.getDuration().intValue()));
        // When isCanBuy is false the button is disabled and shows the server's reason.
        if (productResponse.isCanBuy()) {
            buy_bt.setEnabled(true);
            buy_bt.setText("购买理财");
        } else {
            buy_bt.setEnabled(false);
            buy_bt.setText(isEmpty(obj.getNotCanBuyReason()) ? "暂不可购买" : obj.getNotCanBuyReason());
        }
        // Only products whose rate rises per cycle (more than one cycle in the duration) have
        // per-cycle rates.
        if (obj.getIncreaseCycle() != null && obj.getIncreaseCycle() > 0
                && obj.getDuration() > obj.getIncreaseCycle()) {
            getSubLilv();
        }
    }

    @Event(R.id.back_iv)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.calculator)
    private void calculatorClick(View v) {
        if (productResponse == null) {
            T("数据丢失，请刷新重试");
            return;
        }
        // The popup steps days by IncreaseCycle and fills CompleteLixiFormula; without them the
        // simple calculator is used instead.
        if (productResponse.getIncreaseCycle() == null || productResponse.getIncreaseCycle() <= 0
                || isEmpty(productResponse.getCompleteLixiFormula())) {
            // The simple calculator receives only the flat rate and the product type.
            goTo(CalculatorActivity.class, productResponse.getLilv(), productResponse.getType());
            return;
        }
        // The popup reads productResponse as it stands at this tap, including any SubLilv already
        // loaded.
        menuWindow = new CalculatorBottomPW(this, productResponse);
        menuWindow.showAtLocation((View) findViewById(R.id.parent_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Event(R.id.buy_bt)
    private void buyClick(View v) {
        // Client tokens and tokens demoted after expiry have is_really false, so they count as
        // logged out here just like a missing token.
        if (App.userDao.getToken() == null || !App.userDao.getToken().is_really()) {
            T("请先登录！");
            goTo(LoginActivity.class);
            return;
        }

        if (productResponse != null) {
            // The whole product is handed to the purchase page.
            goTo(CurrentActivity.class, productResponse);
        } else {
            T("数据丢失，请刷新重试");
        }
    }

    @Override
    public void onRefresh() {
        // The reload waits Constant.RefreshTime. The spinner keeps showing until goHttp's reply
        // turns it off.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                goHttp();
            }
        }, Constant.RefreshTime);
    }

    @Override
    protected void onDestroy() {
        // A popup still showing would leak the window.
        if (menuWindow != null && menuWindow.isShowing()) {
            // Dismissed before super.onDestroy, while the activity's window still exists.
            menuWindow.dismiss();
        }
        super.onDestroy();
    }
}
