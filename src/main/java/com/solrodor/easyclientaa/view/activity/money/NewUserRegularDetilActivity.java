/*
 * Shows the detail of a new-user product fetched by id and lets the user open the calculator or
 * start a purchase. initView reads the id from the intent, wires pull-to-refresh and calls goHttp.
 * goHttp loads the product, and initData stores it and fills the rate, amounts, progress bar,
 * dates and buy button. The calculator and buy handlers depend on that stored product, and
 * onRefresh repeats the load after a delay.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.NewServenAdapter;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.ProductEntry;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.MyListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_new_user_regular_detil)
public class NewUserRegularDetilActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.listview)
    private MyListView listview;
    private NewServenAdapter adapter;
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
     * Product id from extra "0". It falls back to -1 when absent and is sent to the server
     * unchanged.
     */
    private int productObjId;
    private int flag;
    /**
     * Null until the first successful load. Both calculatorClick and buyClick check it before use
     * and ask for a refresh if it is missing.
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
        // The activity is its own refresh listener; see onRefresh.
        swipe_container.setOnRefreshListener(this);
        productObjId = getIntent().getIntExtra("0", -1);
        flag = getIntent().getIntExtra("1", -1);
        goHttp();
    }

    @Override
    protected void initListener() {

    }

    private void goHttp() {

        // The progress dialog appears even on a swipe refresh. The result callback clears both the
        // swipe indicator and the dialog before branching, so neither is left showing on failure.
        showProgressDialog(null);
        http.newerServendaysDetail(productObjId, new IResult<ProductEntry>() {
            @Override
            public void result(ProductEntry obj, Code code) {
                if (swipe_container.isRefreshing()) {
                    swipe_container.setRefreshing(false);
                }
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            // Only a zero code with OK transport reaches initData. Other outcomes
                            // toast, leaving earlier data and productResponse as they were.
                            initData(obj.getBody());
                        } else {
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        T(code);
                        break;
                }
            }
        });
    }

    private void initData(ProductResponse obj) {
        productResponse = obj;

        title_tv.setText(obj.getProductName());
        // The rate is formatted by CommonUtil.d2 and given a percent sign.
        percent_tv.setText(CommonUtil.d2(obj.getLilv().doubleValue()) + "%");
        amount_tv.setText("总额度￥" + obj.getAmount());
        // The sold fraction below is (amount - free) / amount. For example, 10000 and 2500 give
        // 0.75. It is converted to text and parsed back as a float; an amount of 0 produces NaN or
        // Infinity, which parseFloat still accepts.
        lavebuy_tv.setText("剩余额度￥" + obj.getFreeAmount());
        // 进度为已售额度占总额度的比例

        progress.setProgress(Float.parseFloat(String.valueOf((obj.getAmount().doubleValue() - obj.getFreeAmount().doubleValue()) / obj.getAmount().doubleValue())));

        // The start date is the device's current time, and the end is derived from it with the
        // product's duration through CommonUtil.addTime.
        starttime_tv.setText(CommonUtil.nowTime());
        endtime_tv.setText(CommonUtil.addTime(obj.getDuration().intValue()));
        // The button state comes from the server's canBuy flag on each load, so a refresh can
        // enable or disable it.
        if (productResponse.isCanBuy()) {
            buy_bt.setEnabled(true);
            buy_bt.setText("购买理财");
        } else {
            buy_bt.setEnabled(false);
            buy_bt.setText("您已购买过新人专享标");
        }
    }

    @Event(R.id.back_iv)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.calculator)
    private void calculatorClick(View v) {
        if (productResponse != null) {
            // The calculator receives the product's rate and type.
            goTo(CalculatorActivity.class, productResponse.getLilv(), productResponse.getType());
        } else {
            T("数据丢失，请刷新重试");
        }
    }

    @Event(R.id.buy_bt)
    private void buyClick(View v) {
        // The login check runs first, so a logged-out user is sent to login even when the product
        // has loaded.
        if (!App.userDao.getToken().is_really()) {
            T("请先登录！");
            goTo(LoginActivity.class);
            return;
        }

        if (productResponse != null) {
            // Buying continues in CurrentActivity with the loaded product.
            goTo(CurrentActivity.class, productResponse);
        } else {
            T("数据丢失，请刷新重试");
        }
    }

    @Override
    public void onRefresh() {
        // The reload waits Constant.RefreshTime before calling goHttp. The swipe indicator stays
        // visible until goHttp's result clears it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                goHttp();
            }
        }, Constant.RefreshTime);
    }
}
