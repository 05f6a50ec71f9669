/*
 * Confirms a recharge with an SMS code. The screen reads a RechargeResponse (extra "0") and the
 * amount string (extra "1"), shows the amount and bank card, and requests a code at once. Once a
 * code is sent, a DownTimer counts down on the getcode view. Submitting sends http.pay with the
 * order fields and the typed code. While the call runs, canpress blocks repeat taps and a spinning
 * loading_iv replaces bt_tv. A result not marked "Failed" starts checkPayState polling. Every
 * failure path sets canpress back to true, stops the spinner and shows bt_tv again.
 */
package com.solrodor.easyclientaa.view.activity.my;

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
import com.solrodor.easyclientaa.model.response.RechargeResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.DownTimer;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.SimpleHUD;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 短信验证充值
 */
@ContentView(R.layout.dialog_recharge)
public class DialogRechargeActivity extends BaseActivity {

    @ViewInject(R.id.paymoney_tv)
    private TextView paymoney_tv;
    @ViewInject(R.id.payway_tv)
    private TextView payway_tv;
    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;
    @ViewInject(R.id.getcode)
    private TextView getcode;
    @ViewInject(R.id.bt_tv)
    private TextView bt_tv;
    @ViewInject(R.id.loading_iv)
    private ImageView loading_iv;

    /**
     * A new timer is built by setSingeDownTime for each successful code request. onDestroy cancels
     * whichever one is current.
     */
    private DownTimer timer;
    private Intent intent;
    private RechargeResponse rechargeResponse;
    /**
     * Kept as the raw string from the intent; it is parsed with Double.parseDouble only when the
     * payment succeeds.
     */
    private String money;
    /**
     * False while a payment is in flight or being polled. It stays false after success, so no
     * second payment can start.
     */
    private boolean canpress=true;
    private Animation rotateAnimation;

    @Override
    protected void initView() {
        intent=getIntent();
        rechargeResponse= (RechargeResponse) intent.getSerializableExtra("0");
        money=intent.getStringExtra("1");
        paymoney_tv.setText("充值金额"+money+"元");
        payway_tv.setText(CommonUtil.conversionBankName(App.userDao.getUserInfoMsg().getBankName())+"（尾号"+App.userDao.getUserInfoMsg().getEndBankCard()+")");
        smscode_et.setHint("校验码已发至"+App.userDao.getUserInfoMsg().getBankPhone());
        // A code is requested as soon as the screen opens, without waiting for a tap on getcode.
        getSmsCode();
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.close_iv)
    private void closeClick(View v){
        finish();
    }

    @Event(R.id.bt)
    private void sureClick(View v){
        // Taps while canpress is false are ignored, so only one payment request is ever in flight.
        if(canpress){
            // Reset errors.
            smscode_et.setError(null);

            boolean cancel = false;
            View focusView = null;

            // Check that the sms code is not empty.
            if (isEmpty(getViewValue(smscode_et))) {
                smscode_et.setError(getResources().getString(R.string.isneed));
                focusView = smscode_et;
                cancel = true;
            }

            if (cancel) {
                // There was an error; focus the field with the error.
                focusView.requestFocus();
            } else {
                // Cleared before the request is sent, so a second tap during the network call is
                // dropped.
                canpress=false;
                // The linear interpolator keeps the loading spin at a constant speed instead of
                // easing in and out.
                rotateAnimation  = AnimationUtils.loadAnimation(this, R.anim.round);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                loading_iv.startAnimation(rotateAnimation);
                VISIBLE(loading_iv);
                GONE(bt_tv);
                // The order number, trade number, channel code and platform-SMS flag all come from
                // rechargeResponse, and the SMS code comes from the field.
                http.pay(rechargeResponse.getPayChannCode(), false, rechargeResponse.getOrderNo(), rechargeResponse.getChannPayStr(), getViewValue(smscode_et),
                        rechargeResponse.getTradeNo(), rechargeResponse.isPlatformSms(),0, null, new IResult<PayEntry>() {
                            @Override
                            public void result(PayEntry obj, Code code) {
                                switch (code){
                                    case OK:
                                        if (obj.getCode() == 0) {
                                           // Polling starts only when neither submitPayState nor
                                           // payState equals "Failed"; any other value, including
                                           // a pending one, counts as going ahead.
                                           if(!obj.getBody().getSubmitPayState().equals("Failed") && !obj.getBody().getPayState().equals("Failed")){//成功
                                                checkPayState();
                                            }else{//失败
                                               // A submit failure's message takes priority over the
                                               // pay message.
                                               if(obj.getBody().getSubmitPayState().equals("Failed"))
                                                T(obj.getBody().getSubmitPayMsg());
                                               else
                                                   T(obj.getBody().getPayMsg());
                                                canpress=true;
                                                loading_iv.clearAnimation();
                                                GONE(loading_iv);
                                                VISIBLE(bt_tv);
                                            }
                                        } else {
                                            T(obj.getMsg());
                                            canpress=true;
                                            loading_iv.clearAnimation();
                                            GONE(loading_iv);
                                            VISIBLE(bt_tv);
                                        }
                                        break;
                                    default:
                                        // A non-OK transport code is shown with the Code overload
                                        // of T and unlocks the button like the other failures.
                                        T(code);
                                        canpress=true;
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

    @Event(R.id.getcode)
    private void sendSmsClick(View v){
        getSmsCode();
    }

    /**
     * The progress dialog is dismissed on every result. Only code 0 starts a fresh countdown and
     * opens the keyboard on the code field.
     */
    private void getSmsCode(){
        showProgressDialog(null);
        http.payCode(rechargeResponse.getPayChannCode(), rechargeResponse.getOrderNo(), rechargeResponse.getTradeNo(), rechargeResponse.isPlatformSms(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                dismissProgressDialog();
                switch (code){
                    case OK:
                        if(obj.getCode()==0){
                            // The timer has to be built here because the next line calls start()
                            // on the timer field.
                            setSingeDownTime(getcode);
                            timer.start();
                            showInputMethod(smscode_et);
                        }else{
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

    /**
     * Counts down Constant.VILIDATE_TIME in 1000 ms steps. Each tick shows the whole seconds left
     * and keeps the button disabled, and onFinish enables it again with the resend label. Example:
     * 59500 ms remaining shows "59", because the division truncates.
     */
    private void setSingeDownTime(final TextView btn) {
        timer = new DownTimer();
        timer.setTotalTime(Constant.VILIDATE_TIME);
        timer.setIntervalTime(1000);
        timer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onInterval(long remainTime) {
                btn.setText(remainTime / 1000 + "");//计时
                btn.setEnabled(false);
            }
            @Override
            public void onFinish() {
                btn.setEnabled(true);
                btn.setText("重发");//重发短信
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer write to this screen's views after it is
        // destroyed.
        if (timer != null)
            timer.cancel();
    }

    /**
     * Polls the order's pay state. A value of 3 raises the cached balance, shows success and,
     * after 2000 ms, calls UtilActivity.finishNum(2). A value of 1 polls again after 1000 ms while
     * the screen is open. Any other value or a non-zero code restores the button.
     */
    private void checkPayState(){
        http.getPayState(rechargeResponse.getOrderNo(), new IResult<PayStateEntry>() {
            @Override
            public void result(PayStateEntry obj, Code code) {
                switch (code){
                    case OK:
                        if(obj.getCode()==0){
                            if(obj.getBody().getPaySucced()==3){//成功
                                // The cached user info is read, changed and then passed back to
                                // App.userDao through setUserInfoMsg.
                                UserInfoResponse userinfo= App.userDao.getUserInfoMsg();
                                // The cached balance is raised once the state is final. Example:
                                // a balance of 100.0 and money "50" store 150.0.
                                userinfo.setBalance(userinfo.getBalance()+Double.parseDouble(money));
                                App.userDao.setUserInfoMsg(userinfo);
                                SimpleHUD.showSuccessMessage(context,"充值成功");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        UtilActivity.finishNum(2);
                                    }
                                },2000);
                            }else if(obj.getBody().getPaySucced()==1){//进行中
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Polling ends once the screen is closed.
                                        if(!isFinishing()) checkPayState();
                                    }
                                },1000);
                            }else{//失败
                                // Any pay state other than 3 or 1 ends polling with the server's
                                // pay message and unlocks the button.
                                T(obj.getBody().getPayMsg());
                                canpress=true;
                                loading_iv.clearAnimation();
                                GONE(loading_iv);
                                VISIBLE(bt_tv);
                            }
                        }else{
                            T(obj.getMsg());
                            canpress=true;
                            loading_iv.clearAnimation();
                            GONE(loading_iv);
                            VISIBLE(bt_tv);
                        }
                        break;
                    default:
                        T(code);
                        canpress=true;
                        loading_iv.clearAnimation();
                        GONE(loading_iv);
                        VISIBLE(bt_tv);
                        break;
                }
            }
        });
    }

}
