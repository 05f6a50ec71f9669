/*
 * Screen for setting a trade password from two password entries and an SMS code, which the user
 * can request from the server here. sureClick sends the three values to setTradepassword only when
 * all are filled in. On success it marks the cached user info as having a trade password, returns
 * RESULT_OK to the caller and closes. getcode sends the SMS request and, on success, starts the
 * inherited countdown on the code button.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置交易密码
 */
@ContentView(R.layout.activity_set_paypwd)
public class SetPayPwdActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.password_et)
    private EditText password_et;
    @ViewInject(R.id.pwdagain_et)
    private EditText pwdagain_et;
    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;
    @ViewInject(R.id.getcode)
    private TextView getcode;

    /**
     * Kept from initView so the same launching Intent can be handed back with RESULT_OK after
     * success.
     */
    private Intent intent;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        intent = getIntent();

        // Focuses the first password field and raises the keyboard as soon as the screen opens.
        showInputMethod(password_et);
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.sure_btn)
    private void sureClick(View view) {
        // Old errors are cleared first so that only the problems found in this pass stay marked.
        password_et.setError(null);
        pwdagain_et.setError(null);
        smscode_et.setError(null);

        boolean cancel = false;
        // Each failing check overwrites focusView, so the last empty field in order wins; with all
        // three empty, focus goes to the SMS code field.
        View focusView = null;

        if (isEmpty(getViewValue(password_et))) {
            password_et.setError(getResources().getString(R.string.isneed));
            focusView = password_et;
            cancel = true;
        }

        if (isEmpty(getViewValue(pwdagain_et))) {
            pwdagain_et.setError(getResources().getString(R.string.isneed));
            focusView = pwdagain_et;
            cancel = true;
        }

        if (isEmpty(getViewValue(smscode_et))) {
            smscode_et.setError(getResources().getString(R.string.isneed));
            focusView = smscode_et;
            cancel = true;
        }

        // cancel is only set together with focusView, so focusView is not null here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgressDialog(null);
            // Both password entries are sent as typed, and this screen does not compare them. The
            // literal "4" matches the one sent when requesting the SMS code.
            http.setTradepassword(getViewValue(password_et), getViewValue(pwdagain_et), getViewValue(smscode_et), "4", new IResult<ResponseBase>() {
                @Override
                public void result(ResponseBase obj, Code code) {
                    dismissProgressDialog();
                    switch (code) {
                        case OK:
                            // A transport result of OK can still carry a nonzero business code,
                            // whose message is then shown instead.
                            if (obj.getCode() == 0) {
                                // The cached user info is updated locally so that other screens
                                // see the trade password as set without reloading it.
                                UserInfoResponse userInfoResponse = App.userDao.getUserInfoMsg();
                                userInfoResponse.setHasTradePassword(true);
                                App.userDao.setUserInfoMsg(userInfoResponse);
                                T("设置成功！");
                                setResult(RESULT_OK,intent);
                                finish();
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

    @Event(R.id.back)
    private void backClick(View view) {
        finish();
    }

    @Event(R.id.getcode)
    private void getCodeClick(View view) {
        getSmsCode();
    }

    private void getSmsCode() {
        showProgressDialog("发送短信中...");
        http.setTradePasswordCode("4", new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            T("短信已发出！");
                            // The countdown starts only after the server confirms the SMS was
                            // sent, so a failed request leaves the button free for a retry.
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
