/*
 * Runs the confirmation step of a purchase paid either from the account balance or from a bank
 * card verified by SMS code. initView reads the amount, a RechargeResponse and a ProductResponse
 * from the intent, shows the amount and payment source, and requests an SMS code at once. buyClick
 * sends the entered code with the RechargeResponse fields through http.pay. A balance payment is
 * decided from that reply alone. A card payment that has not failed moves on to checkPayState,
 * which polls until the order settles. The canpress flag and the spinner/button swap are shared by
 * both callbacks; each failure branch restores them.
 */
package com.solrodor.easyclientaa.view.activity.money;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.PayEntry;
import com.solrodor.easyclientaa.model.entry.PayStateEntry;
import com.solrodor.easyclientaa.model.response.ProductResponse;
import com.solrodor.easyclientaa.model.response.RechargeResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.DownTimer;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 购买支付对话框
 */
@ContentView(R.layout.dialog_buy)
public class DialogBuyActivity extends BaseActivity {

    private Intent intent;
    /**
     * Amount text from extra "0". It appears in the label and is parsed with Double.parseDouble on
     * balance success, so there it must be numeric text or a NumberFormatException is thrown
     * inside the callback.
     */
    private String money;
    @ViewInject(R.id.paymoney_tv)
    private TextView paymoney_tv;
    @ViewInject(R.id.payway_tv)
    private TextView payway_tv;
    /**
     * Comes from extra "1" and is dereferenced in initView, so a caller that omits it crashes on
     * open. Its channel code, order and trade numbers and SMS flag feed payCode, pay and
     * getPayState alike.
     */
    private RechargeResponse rechargeResponse;
    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;
    /**
     * Order number taken from the pay reply. It is only forwarded to BuySuccessActivity by
     * checkPayState; polling itself queries rechargeResponse's order number instead.
     */
    private String OrderNo;
    @ViewInject(R.id.error_tv)
    private TextView error_tv;
    @ViewInject(R.id.getcode)//短信获取按钮
    private TextView getcode;
    @ViewInject(R.id.bt_tv)
    private TextView bt_tv;
    @ViewInject(R.id.loading_iv)
    private ImageView loading_iv;
    private Animation rotateAnimation;
    /**
     * Blocks a second submission while a pay request or polling is in flight. buyClick clears it,
     * and every failure branch sets it back. On success it stays false because the screen moves on
     * to BuySuccessActivity.
     */
    private boolean canpress = true;
    /**
     * Product from extra "2". Here it is only passed on to BuySuccessActivity.
     */
    private ProductResponse productResponse;

    @Override
    protected void initView() {
        // The extras use the string keys "0", "1" and "2", which must match what the starting
        // activity puts in.
        intent = getIntent();
        money = intent.getStringExtra("0");
        rechargeResponse = (RechargeResponse) intent.getSerializableExtra("1");
        productResponse = (ProductResponse) intent.getSerializableExtra("2");

        paymoney_tv.setText("购买金额" + money + "元");

        smscode_et.setHint("校验码发至" + App.userDao.getUserInfoMsg().getBankPhone());
        // The source label shows either the balance or the bank name with the card's tail digits,
        // all read from the cached user info rather than the reply.
        if (rechargeResponse.isUseBalance()) {
            payway_tv.setText("账户余额");
        } else {
            payway_tv.setText(CommonUtil.conversionBankName(App.userDao.getUserInfoMsg().getBankName()) + "（尾号" + App.userDao.getUserInfoMsg().getEndBankCard() + ")");
        }
        // The SMS request fires as soon as the dialog opens, so the first code needs no tap.
        getSmsCode();
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.closeview)
    private void closeClick(View v) {
        finish();
    }

    @Event(R.id.buy_bt)
    private void buyClick(View v) {
        // Taps while canpress is false are ignored silently, so the spinner stays and no second
        // pay call goes out.
        if (canpress) {
            // Clearing the old field error first means a corrected entry no longer shows the
            // previous complaint.
            smscode_et.setError(null);
            // An empty code only marks the field and focuses it; no request is sent and canpress
            // is untouched.
            if (isEmpty(getViewValue(smscode_et))) {
                smscode_et.setError(getResources().getString(R.string.isneed));
                smscode_et.requestFocus();
            } else {
                // Hides any earlier failure text and swaps the button for a spinning image before
                // the request; every failure branch below reverses exactly these steps.
                GONE(error_tv);
                canpress = false;
                rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.round);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                loading_iv.startAnimation(rotateAnimation);
                VISIBLE(loading_iv);
                GONE(bt_tv);

                // This dialog passes the SMS code with 0 in the eighth argument, where
                // DialogUseBalanceBuyActivity passes a pay password with 1.
                http.pay(rechargeResponse.getPayChannCode(), rechargeResponse.isUseBalance(), rechargeResponse.getOrderNo(),
                        rechargeResponse.getChannPayStr(), getViewValue(smscode_et), rechargeResponse.getTradeNo(),
                        rechargeResponse.isPlatformSms(), 0, rechargeResponse.getInterestCouponId(), new IResult<PayEntry>() {
                            @Override
                            public void result(PayEntry obj, Code code) {
                                switch (code) {
                                    case OK:
                                        if (obj.getCode() == 0) {
                                            // Stored before branching so that checkPayState,
                                            // reached later on the card path, can forward it to
                                            // the success screen.
                                            OrderNo = obj.getBody().getOrderNo();
                                            // On the balance path, success is either state reading
                                            // "Succ"; anything else ends the attempt.
                                            if (rechargeResponse.isUseBalance()) {
                                                if (obj.getBody().getSubmitPayState().equals("Succ") || obj.getBody().getPayState().equals("Succ")) {
                                                    UserInfoResponse userinfo = App.userDao.getUserInfoMsg();
                                                    // The cached balance is reduced locally, with no
                                                    // reload from the server. For example, a cached
                                                    // 1000.0 and money "200" store 800.0.
                                                    userinfo.setBalance(userinfo.getBalance() - Double.parseDouble(money));
                                                    App.userDao.setUserInfoMsg(userinfo);
                                                    T("支付成功!");
                                                    goTo(BuySuccessActivity.class, productResponse, money, obj.getBody().getOrderNo());
                                                } else {
                                                    // Any other outcome shows its message, as on the
                                                    // card path, and restores the buy button.
                                                    error_tv.setText(obj.getBody().getSubmitPayState().equals("Failed") ? obj.getBody().getSubmitPayMsg() : obj.getBody().getPayMsg());
                                                    VISIBLE(error_tv);
                                                    canpress = true;
                                                    loading_iv.clearAnimation();
                                                    GONE(loading_iv);
                                                    VISIBLE(bt_tv);
                                                }
                                            } else {
                                                // A card payment counts as failed if either state
                                                // reads "Failed". The submit message is shown when
                                                // the submit state failed; otherwise the pay message
                                                // is shown.
                                                if (obj.getBody().getSubmitPayState().equals("Failed") || obj.getBody().getPayState().equals("Failed")) {
                                                    //交易失败
                                                    if (obj.getBody().getSubmitPayState().equals("Failed")) {
                                                        error_tv.setText(obj.getBody().getSubmitPayMsg());
                                                        VISIBLE(error_tv);
                                                    } else {
                                                        error_tv.setText(obj.getBody().getPayMsg());
                                                        VISIBLE(error_tv);
                                                    }

                                                    canpress = true;
                                                    loading_iv.clearAnimation();
                                                    GONE(loading_iv);
                                                    VISIBLE(bt_tv);
                                                } else {
                                                    // With neither state failed, the result is still
                                                    // open. The spinner stays and canpress stays false
                                                    // while polling runs.
                                                    checkPayState();
                                                }
                                            }

                                        } else {
                                            // A non-zero server code toasts the server message and
                                            // unlocks the button for another try.
                                            T(obj.getMsg());
                                            canpress = true;
                                            loading_iv.clearAnimation();
                                            GONE(loading_iv);
                                            VISIBLE(bt_tv);
                                        }
                                        break;
                                    default:
                                        // A transport-level Code other than OK is toasted
                                        // directly, and the button is restored.
                                        T(code);
                                        canpress = true;
                                        loading_iv.clearAnimation();
                                        GONE(loading_iv);
                                        VISIBLE(bt_tv);
                                        break;
                                }
                            }
                        });

            }
        }
    }

    /*获取验证码点击事件*/
    @Event(R.id.getcode)
    private void sendSmsClick(View v) {
        // Each tap sends a fresh SMS request. A successful send replaces the timer field with a
        // new countdown.
        getSmsCode();
    }

    /*设置发送验证码倒计时*/
    private void setSingeDownTime(final TextView btn) {
        // Builds the countdown but does not start it; getSmsCode calls start right after. Each
        // 1000 ms tick shows whole seconds by integer division. For example, a remainTime of 59500
        // shows "59", and the button stays disabled until onFinish re-enables it with the resend
        // label.
        timer = new DownTimer();
        timer.setTotalTime(Constant.VILIDATE_TIME);
        timer.setIntervalTime(1000);
        timer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onInterval(long remainTime) {
                btn.setText("" + remainTime / 1000);
                btn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                btn.setEnabled(true);
                btn.setText("重发");
            }
        });
    }

    /**
     * Null until the first successful SMS send, which is why onDestroy checks it before
     * cancelling.
     */
    private DownTimer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            // Cancelling stops tick callbacks from touching the views of a destroyed activity.
            timer.cancel();
        }
    }

    private void getSmsCode() {
        showProgressDialog("发送短信中...");
        http.payCode(rechargeResponse.getPayChannCode(), rechargeResponse.getOrderNo(), rechargeResponse.getTradeNo(),
                rechargeResponse.isPlatformSms(), new AbstractSuccess<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase obj) {
                        // Only code 0 starts the countdown and opens the keyboard on the code
                        // field. Otherwise the server message is toasted and the resend button
                        // stays usable.
                        if (obj.getCode() == 0) {
                            setSingeDownTime(getcode);
                            timer.start();
                            showInputMethod(smscode_et);
                        } else {
                            T(obj.getMsg());
                        }
                    }
                });
    }

    /**
     * Polls the order state by rechargeResponse's order number. A value of 3 goes to the success
     * screen, 1 polls again after 1 s while the dialog is open, and any other value or a non-zero
     * code shows the message and restores the button.
     */
    private void checkPayState() {
        // Polls by rechargeResponse's order number. Each pass issues a new request, and on a state
        // of 1 it posts the next one to a Handler.
        http.getPayState(rechargeResponse.getOrderNo(), new IResult<PayStateEntry>() {
            @Override
            public void result(PayStateEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            //支付成功
                            if (obj.getBody().getPaySucced() == 3) {
                                T("支付成功!");
                                goTo(BuySuccessActivity.class, productResponse, money, OrderNo);
                            } else if (obj.getBody().getPaySucced() == 1) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        // Polling ends once the dialog is closed.
                                        if (!isFinishing()) checkPayState();
                                    }
                                }, 1000);
                            } else {
                                T(obj.getBody().getPayMsg());
                                canpress = true;
                                loading_iv.clearAnimation();
                                GONE(loading_iv);
                                VISIBLE(bt_tv);
                            }
                        } else {
                            T(obj.getMsg());
                            canpress = true;
                            loading_iv.clearAnimation();
                            GONE(loading_iv);
                            VISIBLE(bt_tv);
                        }
                        break;
                    default:
                        T(code);
                        canpress = true;
                        loading_iv.clearAnimation();
                        GONE(loading_iv);
                        VISIBLE(bt_tv);
                        break;
                }
            }
        });
    }
}
