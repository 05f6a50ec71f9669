/*
 * Withdrawal form. It shows the bound bank card and account holder from App.userDao, takes an
 * amount, checks it against the cached balance and passes the amount string on to
 * DialogWithdrawActivity. The number of pending withdrawals arrives as the int extra "0"; when it
 * is above zero, a banner linking to WithdrawingActivity is shown. A trade password must exist
 * before any amount is checked, otherwise the user is sent to SetPayPwdActivity. onResume rebuilds
 * the amount hint from the balance each time the screen comes back to the front.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_withdraw)
public class WithdrawActivity extends BaseActivity{
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.bank_iv)
    private ImageView bank_iv;
    @ViewInject(R.id.bankid_tv)
    private TextView bankid_tv;
    @ViewInject(R.id.usermsg_tv)
    private TextView usermsg_tv;
    @ViewInject(R.id.money_et)
    private EditText money_et;
    @ViewInject(R.id.over_tv2)
    private TextView over_tv2;
    @ViewInject(R.id.over_ll2)
    private LinearLayout over_ll2;
    @ViewInject(R.id.withdraw_bt)
    private Button withdraw_bt;
    /**
     * Number of withdrawals in progress, read from the launching intent in initView.
     */
    private Integer withdrawCount;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Defaults to 0 when the extra is absent, which takes the branch that hides the banner.
        withdrawCount=getIntent().getIntExtra("0",0);
        if(withdrawCount>0){
            over_tv2.setText("您当前有"+withdrawCount+"笔提现正在处理中，这里查看详情");
            VISIBLE(over_ll2);
        }else {
            GONE(over_ll2);
        }
        // The raw bank name goes through CommonUtil for both the label and the icon on the next
        // line, so both come from the same source value.
        bankid_tv.setText(CommonUtil.conversionBankName(App.userDao.getUserInfoMsg().getBankName()) + "(尾号" + App.userDao.getUserInfoMsg().getEndBankCard() + "）");
        bank_iv.setImageResource(CommonUtil.conversionBankIcon(App.userDao.getUserInfoMsg().getBankName()));
        usermsg_tv.setText(App.userDao.getUserInfoMsg().getRealName() + " " + App.userDao.getUserInfoMsg().getBankPhone());
        showInputMethod(money_et);
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.back_ll)
    private void backClick(View view){
        finish();
    }

    @Event(R.id.allmoney_tv)
    private void allWithdrawClick(View view){
        // Only a positive balance fills the field. A balance of 0 or below shows a message instead
        // and leaves the field unchanged.
        if(App.userDao.getUserInfoMsg().getBalance()>0){
            money_et.setText(""+App.userDao.getUserInfoMsg().getBalance());
        }else {
            T("您没有可提现的余额哦");
        }

    }

    @Event(R.id.withdraw_bt)
    private void withdrawClick(View view){
        // This check comes first, so an account without a trade password never reaches amount
        // validation.
        if(!App.userDao.getUserInfoMsg().isHasTradePassword()){
            T("请先设置交易密码");
            goTo(SetPayPwdActivity.class);
            return;
        }
        money_et.setError(null);
        boolean cancel = false;
        // The rules form an else-if chain, so only the first failing rule sets an error: empty,
        // then a lone ".", then not positive, then above the balance. The "." check comes before
        // parseDouble because that string would throw NumberFormatException. Example: with a
        // balance of 50, the input 80 passes the first three rules and fails the last one.
        if (isEmpty(getViewValue(money_et))) {
            money_et.setError(getResources().getString(R.string.isneed));
            cancel = true;
        }else if(getViewValue(money_et).equals(".")){
            money_et.setError(getResources().getString(R.string.nonum));
            cancel = true;
        }else if(Double.parseDouble(getViewValue(money_et))<=0.0){
            money_et.setError(getResources().getString(R.string.withdraw_money));
            cancel = true;
        }else if(App.userDao.getUserInfoMsg().getBalance()<Double.parseDouble(getViewValue(money_et))){
            money_et.setError(getResources().getString(R.string.toobig));
            cancel = true;
        }
        if (cancel) {
            money_et.requestFocus();
        } else {
            goTo(DialogWithdrawActivity.class,getViewValue(money_et));
        }
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so the hint shows whatever balance App.userDao holds at that
        // moment, passed through CommonUtil.d2.
        money_et.setHint("最多"+ CommonUtil.d2(App.userDao.getUserInfoMsg().getBalance())+"元，提现免费");
        super.onResume();
    }

    @Event(R.id.over_ll2)
    private void goWithDrawingClick(View view){
        goTo(WithdrawingActivity.class);
    }

    @Event(R.id.right_ll)
    private void rightClick(View view){
        // Opens RecordActivity with 2, the same argument WithdrawingActivity passes from its go_ll
        // link.
        goTo(RecordActivity.class,2);
    }
}
