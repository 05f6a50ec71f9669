/*
 * A dialog screen that takes the payment password for a withdrawal. It reads the amount from the
 * launching intent and shows it, then opens the soft keyboard a moment later. When the grid
 * password view reports that every cell is filled, it sends the amount and password to the server.
 * If the server accepts, it lowers the locally cached balance and opens a success screen. If the
 * server rejects it, it clears the typed digits so the user can try again.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.WithdrawEntry;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dialog_withdraw)
public class DialogWithdrawActivity extends BaseActivity {

    @ViewInject(R.id.pswview)
    private GridPasswordView pswview;
    @ViewInject(R.id.money_tv)
    private TextView money_tv;

    private Intent intent;
    private String money;

    @Override
    protected void initView() {
        intent=getIntent();
        // The amount arrives as a string extra under the key "0". It is parsed with
        // Double.parseDouble both when submitting and when adjusting the balance, so a null or
        // non-numeric extra throws at those points rather than here.
        money=intent.getStringExtra("0");
        money_tv.setText("提现金额"+money+"元");

        // The toggle runs on the Timer's own thread 200 ms after initView. With show flags 0 and
        // HIDE_NOT_ALWAYS, toggleSoftInput brings the keyboard up when it is hidden.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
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
                // The progress dialog stays up until the callback below, which dismisses it first
                // for every result code.
                showProgressDialog(null);
                http.withdraw(Double.parseDouble(money), pswview.getPassWord(), new IResult<WithdrawEntry>() {
                    @Override
                    public void result(WithdrawEntry obj, Code code) {
                        dismissProgressDialog();
                        switch (code){
                            case OK:
                                // A transport-level OK is not enough to succeed; the server's own
                                // code must also be 0.
                                if(obj.getCode()==0){
                                    T("提现成功");
                                    UserInfoResponse userinfo= App.userDao.getUserInfoMsg();
                                    // Keeps the cached user info in step without another fetch,
                                    // e.g. a cached balance of 500.0 and money "120" stores 380.0.
                                    userinfo.setBalance(userinfo.getBalance() - Double.parseDouble(money));
                                    App.userDao.setUserInfoMsg(userinfo);
                                    goTo(WithdrawSuccessActivity.class,obj.getBody().getWithdrawMsg());
                                }else{
                                    // On a rejected withdrawal the cells are emptied, so
                                    // onInputFinish fires again once the user re-enters all
                                    // digits.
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

    @Event(R.id.close_ll)
    private void closeClick(View v){
        this.finish();
    }

    /**
     * Leads to the screen for changing the payment password.
     */
    @Event(R.id.forgetpwd_tv)
    private void forgetpwdClick(View v){
        goTo(UpdatePayPwdActivity.class);
    }
}
