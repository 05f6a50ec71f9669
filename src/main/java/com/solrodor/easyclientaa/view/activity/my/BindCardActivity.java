/*
 * Bank card binding form. The user picks a bank from a popup menu, requests an SMS code for the
 * entered phone, and submits name, identity number, card number, phone and code. Validation marks
 * every empty or bad field in one pass. A successful bind triggers a user-info refresh, and only
 * after that refresh succeeds does BindSuccActivity open with the bind response and the caller's
 * flag, before this screen finishes.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.BindCardEntry;
import com.solrodor.easyclientaa.model.entry.UserInfoEntry;
import com.solrodor.easyclientaa.model.response.BindCardResponse;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.IntervalAddTagEditText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_card)
public class BindCardActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.realname_et)
    private EditText realname_et;
    @ViewInject(R.id.useridentity_et)
    private EditText useridentity_et;
    @ViewInject(R.id.bank_tv)
    private TextView bank_tv;
    @ViewInject(R.id.cardno_et)
    private IntervalAddTagEditText cardno_et;
    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;
    @ViewInject(R.id.phone_et)
    private EditText phone_et;
    @ViewInject(R.id.getcode)
    private TextView getcode;
    /**
     * Read from int extra "0" with default -1; it is only passed on to BindSuccActivity.
     */
    private int flag;


    private PopupMenu popupMenu;
    private Menu menu;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Anchored on the bank icon and filled from R.menu.menu_bank; bankClick shows it.
        popupMenu = new PopupMenu(this, findViewById(R.id.bank_iv));
        menu = popupMenu.getMenu();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_bank, menu);
        intent = getIntent();
        flag=intent.getIntExtra("0",-1);
    }
    private Intent intent;
    @Override
    protected void initListener() {
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Picking a bank changes only the label's text and colour; returning false leaves
                // the menu event unconsumed.
                bank_tv.setText(menuItem.getTitle());
                bank_tv.setTextColor(-9079435);
                return false;
            }
        });
    }

    @Event(R.id.bind_tv)
    private void bindClick(View view) {

        // Clears earlier error marks so that only this attempt's failures show.
        realname_et.setError(null);
        useridentity_et.setError(null);
        cardno_et.setError(null);
        phone_et.setError(null);
        smscode_et.setError(null);
        // Every check runs even after one fails, so all bad fields get an error, and focusView
        // ends on the last failing one in form order; for example, an empty name and an empty code
        // focus the code field.
        View focusView = null;
        boolean cancel = false;

        if (isEmpty(getViewValue(realname_et))) {
            realname_et.setError(getResources().getString(R.string.isneed));
            focusView = realname_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(useridentity_et))) {
            useridentity_et.setError(getResources().getString(R.string.isneed));
            focusView = useridentity_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(cardno_et))) {
            cardno_et.setError(getResources().getString(R.string.isneed));
            focusView = cardno_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(phone_et))) {
            phone_et.setError(getResources().getString(R.string.isneed));
            focusView = phone_et;
            cancel = true;
        } else if (!CommonUtil.isMobileNO(getViewValue(phone_et))) {
            phone_et.setError(getResources().getString(R.string.nophone));
            focusView = phone_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(smscode_et))) {
            smscode_et.setError(getResources().getString(R.string.isneed));
            focusView = smscode_et;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgressDialog(null);
            // Arguments go in the order card number, identity number, real name, phone, SMS code.
            http.bindCard(cardno_et.toString(), getViewValue(useridentity_et)
                    , getViewValue(realname_et),getViewValue(phone_et), getViewValue(smscode_et), new IResult<BindCardEntry>() {
                        @Override
                        public void result(BindCardEntry obj, Code code) {
                            dismissProgressDialog();
                            switch (code) {
                                case OK:
                                    if (obj.getCode()==0){
                                        // Binding does not update the cached profile; getUserInfo
                                        // fetches fresh data before the success screen opens.
                                        getUserInfo(obj.getBody());
                                    }else {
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

    /**
     * 验证码
     *
     */
    @Event(R.id.getcode)
    private void getCodeClick(View view) {
        phone_et.setError(null);
        // Only the phone is validated before a code is requested.
        boolean cancle = false;
        if (isEmpty(getViewValue(phone_et))) {
            phone_et.setError(getResources().getString(R.string.isneed));
            cancle = true;
        } else if (!CommonUtil.isMobileNO(getViewValue(phone_et))) {
            phone_et.setError(getResources().getString(R.string.nophone));
            cancle = true;
        }
        if (cancle) {
            phone_et.requestFocus();
        } else {
            showProgressDialog(null);
            http.bindCardCode(getViewValue(phone_et), new IResult<ResponseBase>() {
                @Override
                public void result(ResponseBase obj, Code code) {
                    dismissProgressDialog();
                    switch (code) {
                        case OK:
                            if (obj.getCode()==0){
                                T("发送成功");
                                // The inherited countdown is set on the button and started only
                                // after the server accepts the send.
                                setDownTime(getcode);
                                timer.start();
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

    @Event(R.id.more_back_iv)
    private void backClick(View view) {
        finish();
    }

    @Event(R.id.bank_iv)
    private void bankClick(View view) {
        popupMenu.show();
    }
    @Event(R.id.banklimit_tv)
    private void bankLimitClick(View view) {
        // Opens the bank limit page in Html5Activity under the title 银行限额.
        goTo(Html5Activity.class,"银行限额", "https://www.app.example/h5_native/bankLimit.html");
    }
    /**
     * bindCardResponse is kept for the success screen; if the refresh fails, the user stays on
     * this form with the message even though the bind call already succeeded.
     */
    private void getUserInfo(final BindCardResponse bindCardResponse) {
        showProgressDialog("刷新用户数据中...");
        http.getUserInfo(new IResult<UserInfoEntry>() {
            @Override
            public void result(UserInfoEntry obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode()==0){
                            // Stores the refreshed profile first, so screens that read App.userDao
                            // see the bound card.
                            App.userDao.setUserInfoMsg(obj.getBody());
                            goTo(BindSuccActivity.class, bindCardResponse,flag);
                            // Finishing after goTo takes the form off the back stack, so going
                            // back from the success screen skips it.
                            finish();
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
}
