/*
 * Logs a user in with a phone number and password, then loads their profile before closing. After
 * client-side validation, a token request starts a chain of three calls: token, then user info,
 * then user base. Each step stores its result in App.userDao before starting the next. One
 * progress dialog spans the whole chain and is dismissed at the final step or at whichever step
 * fails. Back navigation resets the shared tab flags in Constant instead of simply finishing.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.UserBaseEntry;
import com.solrodor.easyclientaa.model.entry.UserInfoEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.phone_et)
    private EditText phone_et;
    @ViewInject(R.id.password_et)
    private EditText password_et;
    @ViewInject(R.id.remember_cb)
    private CheckBox remember_cb;

    /**
     * Int extra "0", defaulting to -1 when absent. It is only passed on to RegistActivity.
     */
    private int tag;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tag = getIntent().getIntExtra("0", -1);

        // Prefills the phone field from the username saved by a previous login with "remember"
        // checked.
        if (App.userDao.getUsername() != null) {
            phone_et.setText(App.userDao.getUsername());
        }
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.btn_login_login)
    private void loginClick(View v) {
        MobclickAgent.onEvent(this, "Login");

        phone_et.setError(null);
        password_et.setError(null);

        // Both fields are always checked, so both can show errors at once. focusView ends on the
        // last failing field, so the password field gets focus when both fail.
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

        if (isEmpty(getViewValue(password_et))) {
            password_et.setError(getResources().getString(R.string.isneed));
            focusView = password_et;
            cancel = true;
        } else if (getViewValue(password_et).length() < 6) {
            password_et.setError(getResources().getString(R.string.pwdisshort));
            focusView = password_et;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgressDialog("正在登录...");
            // Token request using the "password" grant type, with the phone number as the
            // username.
            http.getGrantToken(Constant.Authorization, "password", getViewValue(phone_et),
                    getViewValue(password_et), new IResult<TokenEntry>() {
                        @Override
                        public void result(TokenEntry obj, Code code) {
                            switch (code) {
                                case OK:
                                    // 个人信息
                                    MobclickAgent.onProfileSignIn(getViewValue(phone_et));
                                    // The token is flagged with setIs_really(true) before it is
                                    // stored, and it is stored before getUserInfo runs.
                                    obj.setIs_really(true);
                                    App.userDao.setToken(obj);
                                    if (remember_cb.isChecked())
                                        App.userDao.setUsername(getViewValue(phone_et));
                                    // The progress dialog stays open here; it is closed at the end
                                    // of the chain or at the step that fails.
                                    getUserInfo();
                                    break;
                                default:
                                    dismissProgressDialog();
                                    T(code);
                                    break;
                            }
                        }
                    });
        }
    }

    @Event(R.id.btn_back)
    private void backClick(View v) {
        Constant.isChangeTab = true;
        Constant.tabPosition = 0;
        UtilActivity.onlyFirst();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack;
        // Returning true consumes the back key, so the default finish never runs. The key instead
        // does the same as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBack = true;
            Constant.isChangeTab = true;
            Constant.tabPosition = 0;
            UtilActivity.onlyFirst();
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    @Event(R.id.regist_tv)
    private void registClick(View v) {
        goTo(RegistActivity.class, tag);
    }

    @Event(R.id.forgetpwd_tv)
    private void forgetpwdClick(View v) {
        goTo(ForgetPwdActivity.class);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        http.getUserInfo(new IResult<UserInfoEntry>() {
            @Override
            public void result(final UserInfoEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            App.userDao.setUserInfoMsg(obj.getBody());
                            getUserBase();
                        } else {
                            // A non-zero body code ends the chain with the server's message. The
                            // token is already stored by this point.
                            dismissProgressDialog();
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        dismissProgressDialog();
                        T(code);
                        break;
                }
            }
        });
    }

    /**
     * 获取用户基本信息
     */
    private void getUserBase() {
        http.getUserBase(new IResult<UserBaseEntry>() {
            @Override
            public void result(final UserBaseEntry obj, Code code) {
                // The last step of the chain, so the dialog is closed before branching whatever
                // the outcome.
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            App.userDao.setUserBase(obj.getBody());
                            T("登录成功");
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

    /**
     * Bound as a checked-change listener, so it fires on every toggle. Checked shows the password
     * text; unchecked masks it.
     */
    @Event(value = R.id.checkBox_see_password, type = CompoundButton.OnCheckedChangeListener.class)
    private void pwdChangedClick(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 设置EditText文本为可见的
            password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 设置EditText文本为隐藏的
            password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
