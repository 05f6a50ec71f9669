/*
 * Confirmation screen shown after a withdrawal. It displays the amount passed as the string extra
 * "0" and the bank card read from App.userDao. The back button, the complete button and the
 * hardware Back key all call UtilActivity.finishNum(3) instead of finish, so every way out of this
 * screen takes the same route.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_withdraw_success)
public class WithdrawSuccessActivity extends BaseActivity{
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.bank_iv)
    private ImageView bank_iv;
    @ViewInject(R.id.bankid_tv)
    private TextView bankid_tv;
    @ViewInject(R.id.amount_tv)
    private TextView amount_tv;
    private String money;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The amount is shown exactly as the sending screen passed it, with no parsing or
        // formatting.
        money=getIntent().getStringExtra("0");
        amount_tv.setText(money);
        // Unlike WithdrawActivity, the card ending is wrapped without the "尾号" prefix.
        bankid_tv.setText(CommonUtil.conversionBankName(App.userDao.getUserInfoMsg().getBankName()) + "(" + App.userDao.getUserInfoMsg().getEndBankCard() + "）");
        bank_iv.setImageResource(CommonUtil.conversionBankIcon(App.userDao.getUserInfoMsg().getBankName()));
    }

    @Override
    protected void initListener() {

    }

    @Event({R.id.back_ll,R.id.complete_bt})
    private void backClick(View view){
        UtilActivity.finishNum(3);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so the default finish does not run in addition to
        // finishNum(3). Other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            UtilActivity.finishNum(3);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
