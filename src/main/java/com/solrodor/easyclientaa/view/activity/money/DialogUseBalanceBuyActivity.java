/*
 * Confirms a purchase with a pay password instead of an SMS code. initView reads the same three
 * intent extras as DialogBuyActivity and opens the keyboard. initListener hooks the password grid
 * so that a completed entry calls http.pay with the password and the flag 1. On balance success
 * the cached user balance is reduced and BuySuccessActivity opens. Failure replies empty the grid
 * and toast a message, leaving the dialog open for another attempt. A forgot-password link opens
 * UpdatePayPwdActivity.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.PayEntry;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.model.response.RechargeResponse;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.activity.my.UpdatePayPwdActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Confirms a balance purchase with a pay password typed into a GridPasswordView; the payment is
 * submitted as soon as the grid is full.
 */
@ContentView(R.layout.dialog_balance_buy)
public class DialogUseBalanceBuyActivity extends BaseActivity {

    @ViewInject(R.id.money_tv)
    private TextView money_tv;
    /**
     * Amount text from extra "0". It appears in the label and is parsed as a double to reduce the
     * cached balance on success.
     */
    private String money;
    /**
     * Comes from extra "1" and supplies every pay argument except the password.
     */
    private RechargeResponse rechargeResponse;
    /**
     * Product from extra "2", only forwarded to BuySuccessActivity.
     */
    private ProductResponse productResponse;
    @ViewInject(R.id.pswview)
    private GridPasswordView pswview;

    @Override
    protected void initView() {
        money = getIntent().getStringExtra("0");
        rechargeResponse = (RechargeResponse) getIntent().getSerializableExtra("1");
        productResponse = (ProductResponse) getIntent().getSerializableExtra("2");
        money_tv.setText("购买金额" + money + "元");

        // Toggles the soft keyboard 200 ms after initView, from a Timer thread rather than the UI
        // thread. A toggle hides the keyboard if it is already showing. The timer then ends its
        // thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 200);

    }

    @Override
    protected void initListener() {
        // Only onInputFinish acts; partial entries do nothing, so no request goes out until every
        // cell is filled.
        pswview.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // The progress dialog is dismissed at the top of the result callback, before any
                // branch, so it closes on every outcome.
                showProgressDialog(null);
                // The password goes where DialogBuyActivity sends the SMS code, with 1 instead of
                // 0 as the eighth argument.
                http.pay(rechargeResponse.getPayChannCode(), rechargeResponse.isUseBalance(), rechargeResponse.getOrderNo(),
                        rechargeResponse.getChannPayStr(), pswview.getPassWord(), rechargeResponse.getTradeNo(),
                        rechargeResponse.isPlatformSms(), 1, rechargeResponse.getInterestCouponId(), new IResult<PayEntry>() {
                            @Override
                            public void result(PayEntry obj, Code code) {
                                dismissProgressDialog();
                                switch (code) {
                                    case OK:
                                        if (obj.getCode() == 0) {
                                            if (rechargeResponse.isUseBalance()) {
                                                if (obj.getBody().getSubmitPayState().equals("Succ") || obj.getBody().getPayState().equals("Succ")) {
                                                    UserInfoResponse userinfo = App.userDao.getUserInfoMsg();
                                                    // The deduction is made locally on the cached user
                                                    // info. For example, a balance of 500.0 and money
                                                    // "120.5" store 379.5.
                                                    userinfo.setBalance(userinfo.getBalance() - Double.parseDouble(money));
                                                    App.userDao.setUserInfoMsg(userinfo);
                                                    T("支付成功!");
                                                    goTo(BuySuccessActivity.class, productResponse, money, obj.getBody().getOrderNo());
                                                } else {
                                                    // Another state empties the grid and shows its
                                                    // message, as a refused password does.
                                                    pswview.clearPassword();
                                                    T(obj.getBody().getSubmitPayState().equals("Failed") ? obj.getBody().getSubmitPayMsg() : obj.getBody().getPayMsg());
                                                }
                                            }
                                        } else {
                                            // A non-zero server code empties the grid so the next
                                            // full entry resubmits, then toasts the server
                                            // message.
                                            pswview.clearPassword();
                                            T(obj.getMsg());
                                        }
                                        break;
                                    default:
                                        // A transport failure also clears the grid and toasts the
                                        // Code itself.
                                        pswview.clearPassword();
                                        T(code);
                                        break;
                                }
                            }
                        });
            }
        });
    }

    @Event(R.id.closeview)
    private void closeClick(View v) {
        finish();
    }

    @Event(R.id.forgetpwd)
    private void forgetpwdClick(View v) {
        // Opens the password reset screen on top; this dialog is not finished and is still there
        // on return.
        goTo(UpdatePayPwdActivity.class);
    }
}
