/*
 * Collects the trade password for a fixed-asset redemption. The amount (double extra "0") and the
 * FixedAssetId (int extra "1") come from the intent, and the soft keyboard is toggled 200 ms after
 * the screen opens. When the GridPasswordView reports a complete entry, http.activeRedeem is
 * called with the id, amount and password. On code 0 a success message shows and
 * UtilActivity.finishNum(3) runs after 2000 ms. Any failure clears the password for re-entry and
 * shows the message. The forget link opens UpdatePayPwdActivity.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.model.entry.RedeemEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.SimpleHUD;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 赎回交易密码输入
 */
@ContentView(R.layout.activity_dialog_redeem)
public class DialogRedeemActivity extends BaseActivity {

    @ViewInject(R.id.money_tv)
    private TextView money_tv;
    @ViewInject(R.id.pswview)
    private GridPasswordView pswview;

    private double money;
    private int FixedAssetId;
    private Intent intent;

    @Override
    protected void initView() {
        intent=getIntent();
        // Both extras default to -1 when absent. A double prints with a decimal part, so 100 shows
        // as "赎回金额100.0元".
        money=intent.getDoubleExtra("0",-1);
        FixedAssetId=intent.getIntExtra("1",-1);
        money_tv.setText("赎回金额"+money+"元");
        // The TimerTask runs on the Timer's own thread after 200 ms. toggleSoftInput flips the
        // keyboard's current state rather than forcing it open.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    @Override
    protected void initListener() {
        pswview.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                showProgressDialog(null);
                http.activeRedeem(FixedAssetId, money, pswview.getPassWord(), new IResult<RedeemEntry>() {
                    @Override
                    public void result(RedeemEntry obj, Code code) {
                        dismissProgressDialog();
                        switch (code){
                            case OK:
                                if(obj.getCode()==0){
                                    SimpleHUD.showSuccessMessage(context,"已赎回至账户余额");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            UtilActivity.finishNum(3);
                                        }
                                    },2000);
                                }else{
                                    // Clearing the cells lets the user type a new full password,
                                    // which fires onInputFinish again for another attempt.
                                    pswview.clearPassword();
                                    T(obj.getMsg());
                                }
                                break;
                            default:
                                pswview.clearPassword();
                                T(code);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Event(R.id.close_iv)
    private void closeClick(View v){
        finish();
    }

    @Event(R.id.pswforget)
    private void forgetpwdClick(View v){
        // The forget link opens the pay-password screen and leaves this one open.
        goTo(UpdatePayPwdActivity.class);
    }

}
