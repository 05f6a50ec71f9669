/*
 * Takes a recharge amount against the user's linked bank card and hands the resulting order to
 * DialogRechargeActivity. On opening, it shows the stored bank name, icon and card tail, then
 * fetches the bank's per-transaction and daily limits. The amount is validated before the recharge
 * request. The toolbar icon opens RecordActivity, and the agreement link opens an in-app web page.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.BankLimitEntry;
import com.solrodor.easyclientaa.model.entry.RechargeEntry;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.bankid_tv)
    private TextView bankid_tv;
    @ViewInject(R.id.bank_iv)
    private ImageView bank_iv;
    @ViewInject(R.id.banklimit_tv)
    private TextView banklimit_tv;
    @ViewInject(R.id.money_et)
    private EditText money_et;
    @ViewInject(R.id.recharge_bt)
    private Button recharge_bt;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The stored bank name drives the displayed name, the icon and later the limit lookup.
        UserInfoResponse userInfo = App.userDao.getUserInfoMsg();

        bankid_tv.setText(CommonUtil.conversionBankName(userInfo.getBankName()) + "(尾号" + userInfo.getEndBankCard() + "）");
        bank_iv.setImageResource(CommonUtil.conversionBankIcon(userInfo.getBankName()));

        getBankLimit();
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.btn_back)
    private void backClick(View v) {
        finish();
    }

    @Event(R.id.recharge_bt)
    private void goRechargeClick(View v) {
        money_et.setError(null);

        boolean cancel = false;

        // Checks run in order: empty, a lone ".", then zero or negative.
        if (isEmpty(getViewValue(money_et))) {
            money_et.setError(getResources().getString(R.string.isneed));
            cancel = true;
        } else if (getViewValue(money_et).equals(".")) {
            money_et.setError(getResources().getString(R.string.nonum));
            cancel = true;
        } else if (Double.parseDouble(getViewValue(money_et)) <= 0) {
            money_et.setError(getResources().getString(R.string.recharge_money));
            cancel = true;
        }
        if (cancel) {
            money_et.requestFocus();
        } else {
            showProgressDialog(null);
            // The amount is parsed again from the field, so it reflects the text at tap time.
            http.recharge(Double.parseDouble(getViewValue(money_et)), 1, new IResult<RechargeEntry>() {
                @Override
                public void result(RechargeEntry obj, Code code) {
                    dismissProgressDialog();
                    switch (code) {
                        case OK:
                            if (obj.getCode() == 0) {
                                // Passes the response body along with the raw entered text, not
                                // the parsed number.
                                goTo(DialogRechargeActivity.class, obj.getBody(), getViewValue(money_et));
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
    }

    @Event(R.id.shipeierhuihui)
    private void goHtmlClick(View v) {
        goTo(Html5Activity.class, "服务协议", "https://www.app.example/h5_native/agreeMent.html");
    }

    /**
     * 获取银行限额
     */
    private void getBankLimit() {
        showProgressDialog(null);
        UserInfoResponse user = App.userDao.getUserInfoMsg();
        // Limits are looked up by the bank name from the stored user info.
        http.getBankLimitByCode(user.getBankName(), new IResult<BankLimitEntry>() {
            @Override
            public void result(BankLimitEntry obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        // Only a zero body code updates the limit text. Other codes and failures
                        // close the dialog silently and leave the text unchanged.
                        if (obj.getCode() == 0) {
                            banklimit_tv.setText("单笔限额" + obj.getBody().getMaxAmountStr() + "，单日限额" + obj.getBody().getDailyAmountStr());
                            // The keyboard opens on the amount field only after the limits have
                            // loaded.
                            showInputMethod(money_et);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Event(R.id.toolbar_right_icon)
    private void rightClick(View v) {
        goTo(RecordActivity.class, 1);
    }
}
