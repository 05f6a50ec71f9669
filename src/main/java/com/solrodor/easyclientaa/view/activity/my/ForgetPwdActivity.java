/*
 * Resets a forgotten account password using an SMS code. The get-code button checks only the phone
 * field and asks the server to text a code. On success it starts a countdown on that button. The
 * confirm button checks all four fields and sends the phone, new password, confirmation and code.
 * A success closes the screen. When the code request reports an expired token, the user is logged
 * out and a fresh client-credentials token is fetched and stored through App.userDao.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.phone_et)
    private EditText phone_et;
    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;
    @ViewInject(R.id.newpwd_et)
    private EditText newpwd_et;
    @ViewInject(R.id.comfirmpwd_et)
    private EditText comfirmpwd_et;

    @ViewInject(R.id.getcode)
    private TextView getcode;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.sure_btn)
    private void sureClick(View v) {
        // Clearing every error first means only the fields that fail this pass show a message.
        phone_et.setError(null);
        smscode_et.setError(null);
        newpwd_et.setError(null);
        comfirmpwd_et.setError(null);
        // Every check runs without stopping early, so all bad fields get errors. focusView ends on
        // the last failing field in order: with phone and confirmation both empty, focus goes to
        // the confirmation field.
        boolean cancel = false;
        View focusView = null;
        if (isEmpty(getViewValue(phone_et))) {
            phone_et.setError(getResources().getString(R.string.isneed));
            focusView = phone_et;
            cancel = true;
        } else if (!CommonUtil.isMobileNO(getViewValue(phone_et))) {
            phone_et.setError(getResources().getString(R.string.nophone));
            focusView = phone_et;
            cancel = true;
        }
        // The code and both password fields are checked only for being non-empty here.
        if (isEmpty(getViewValue(smscode_et))) {
            smscode_et.setError(getResources().getString(R.string.isneed));
            focusView = smscode_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(newpwd_et))) {
            newpwd_et.setError(getResources().getString(R.string.isneed));
            focusView = newpwd_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(comfirmpwd_et))) {
            comfirmpwd_et.setError(getResources().getString(R.string.isneed));
            focusView = comfirmpwd_et;
            cancel = true;
        }

        if (cancel) {
            // focusView is not null here, because each branch that sets cancel also sets
            // focusView.
            focusView.requestFocus();
        } else {
            showProgressDialog(null);
            // Arguments go in this order: phone, new password, confirmation, SMS code, then the
            // fixed "4".
            http.mobileForgetPassword(getViewValue(phone_et), getViewValue(newpwd_et), getViewValue(comfirmpwd_et), getViewValue(smscode_et), "4", new IResult<ResponseBase>() {
                @Override
                public void result(ResponseBase obj, Code code) {
                    dismissProgressDialog();
                    switch (code){
                        case OK:
                            if(obj.getCode()==0){
                                T("修改成功！");
                                // On a reset with code 0 the screen closes and returns to the one
                                // that opened it.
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

    /**
     * 获取验证码
     */
    @Event(R.id.getcode)
    private void getCodeClick(View v) {
        phone_et.setError(null);
        boolean cancel = false;
        if (isEmpty(getViewValue(phone_et))) {
            phone_et.setError(getResources().getString(R.string.isneed));
            cancel = true;
        } else if (!CommonUtil.isMobileNO(getViewValue(phone_et))) {
            phone_et.setError(getResources().getString(R.string.nophone));
            cancel = true;
        }

        if (cancel) {
            phone_et.requestFocus();
        } else {
            showProgressDialog(null);
            // The second argument is the phone number wrapped in a literal "a" on each side, so
            // phone X is sent as "aXa".
            http.mobileForgetPasswordCode(getViewValue(phone_et), "a"+getViewValue(phone_et)+"a", "4", new IResult<ResponseBase>() {
                @Override
                public void result(ResponseBase obj, Code code) {
                    dismissProgressDialog();
                    switch (code) {
                        case OK:
                            if (obj.getCode() == 0) {
                                T("发送成功");
                                // The countdown is bound to the getcode view and started only
                                // after the server confirms the code was sent.
                                setDownTime(getcode);
                                timer.start();
                            } else {
                                T(obj.getMsg());
                            }
                            break;
                        // On token expiry the code is not requested again; after goHttp stores a
                        // new token, the user has to tap again.
                        case TOKEN_EXPIRED:
                            App.userDao.logout();
                            goHttp();
                            break;
                        default:
                            T(code);
                            break;
                    }
                }
            });
        }

    }

    private void goHttp() {
        // Requests an app-level token with the client_credentials grant and the client id and
        // secret from Constant. The token is stored only when the code is OK and a body is
        // present; every other code is ignored without a message or progress dialog.
        http.getGrantToken(Constant.Authorization, "client_credentials", Constant.CLIENTID, Constant.CLIENTPWD, new IResult<TokenEntry>() {
            @Override
            public void result(TokenEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj != null) {
                            App.userDao.setToken(obj);
                        }
                        break;
                }
            }
        });

    }

    @Event(R.id.back_ll)
    private void backClick(View v) {
        this.finish();
    }


}
