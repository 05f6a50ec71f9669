/*
 * Signs a user up with phone, SMS code and password, then logs in as that user and loads their
 * profile. The steps run as a chain of callbacks, goRegister to goLogin to getUserInfo to
 * getUserBase, and each step starts the next only on success. One progress dialog stays open
 * across the whole chain. It is closed at whichever step fails, or at the start of the last step.
 * At the end the activity either closes screens through UtilActivity or opens RegistSuccActivity
 * with the register response. A separate get-code path asks for the SMS code, and when the token
 * has expired it first fetches a client-credentials token.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.UserBaseEntry;
import com.solrodor.easyclientaa.model.entry.UserInfoEntry;
import com.solrodor.easyclientaa.model.entry.UserRegisterEntry;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserRegisterResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册
 */
@ContentView(R.layout.activity_regist)
public class RegistActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.phone_et)
    private EditText phone_et;
    @ViewInject(R.id.getcode)
    private TextView getcode;

    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;

    @ViewInject(R.id.password_et)
    private EditText password_et;

    @ViewInject(R.id.regist_bt)
    private Button regist_bt;

    /**
     * Intent extra "0", or -1 when it is missing. The value 99 makes getUserBase close screens
     * instead of opening the success page.
     */
    private int tag;

    /**
     * Holds the body of a successful register response until getUserBase passes it to
     * RegistSuccActivity. It stays null when that body was null.
     */
    private UserRegisterResponse userRegisterResponse;

    private String lastActivityName = null;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tag = getIntent().getIntExtra("0", -1);
        title_tv.setText(Constant.RegisterPageTitle);
        regist_bt.setText(Constant.RegisterPageBtnText);

        // Takes the class name of the entry just below the last one in UtilActivity's list. This
        // needs at least two entries, or the index goes negative.
        lastActivityName = UtilActivity.getActivity(UtilActivity.getActivitySize()-2).getClass().getSimpleName();
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.right_tv)
    private void rightClick(View view) {
        // When the screen below is already LoginActivity, finishing returns to it. Otherwise a
        // login screen is opened first, so the user does not fall back to an unrelated screen.
        if(lastActivityName.equals("LoginActivity")) {
            finish();
        } else {
            goTo(LoginActivity.class);
            finish();
        }
    }

    @Event(R.id.getcode)
    private void getCodeClick(View view) {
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
            // The second argument wraps the phone number in "a" on both sides, so "13800000000" is
            // sent as "a13800000000a". The "4" is passed unchanged, as it is in goRegister.
            http.mobileregister(getViewValue(phone_et), "a" + getViewValue(phone_et) + "a", "4", new IResult<ResponseBase>() {
                @Override
                public void result(ResponseBase obj, Code code) {
                    dismissProgressDialog();
                    switch (code) {
                        case OK:
                            if (obj.getCode() == 0) {
                                T("发送成功");
                                // setDownTime is called with getcode before timer.start(), so the
                                // countdown is bound to the get-code view before it starts.
                                setDownTime(getcode, R.color.white);
                                timer.start();
                            } else {
                                T(obj.getMsg());
                            }
                            break;
                        case TOKEN_EXPIRED:
                            // The stored login is cleared and a new client token is fetched. The
                            // code request is not sent again, so the user has to tap once more.
                            App.userDao.logout();//清楚数据库用户登录信息
                            goHttp();
                            break;
                        default:
                            T(code);
                    }
                }
            });
        }
    }

    /**
     * Fetches a token with the client_credentials grant and stores it only when it is non-null.
     * Any failure is ignored without a message.
     */
    private void goHttp() {
        http.getGrantToken(Constant.Authorization, "client_credentials", Constant.CLIENTID, Constant.CLIENTPWD, new IResult<TokenEntry>() {
            @Override
            public void result(TokenEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if(obj!=null) {
                            App.userDao.setToken(obj);
                        }
                        break;
                    default:

                }
            }
        });
    }

    @Event(R.id.back_ll)
    private void backClick(View view) {
        finish();
    }

    /**
     * While show_cb is checked the password shows as plain text. Unchecking it masks the password
     * again.
     */
    @Event(value = R.id.show_cb, type = CompoundButton.OnCheckedChangeListener.class)
    private void pwdChangedClick(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * All three fields are checked one after another, so every empty or bad field gets its own
     * error at once. focusView ends on the last failing field in the order phone, code, password.
     * For example, with phone and password both empty, focus goes to password.
     */
    @Event(R.id.regist_bt)
    private void registClick(View view) {
        phone_et.setError(null);
        smscode_et.setError(null);
        password_et.setError(null);
        View focusView = null;
        boolean cancel = false;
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
        if (isEmpty(getViewValue(password_et))) {
            password_et.setError(getResources().getString(R.string.isneed));
            focusView = password_et;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgressDialog(null);
            // The password is passed as both the second and the third argument.
            http.goRegister(getViewValue(phone_et), getViewValue(password_et), getViewValue(password_et),
                    getViewValue(smscode_et), "4", new IResult<UserRegisterEntry>() {
                        @Override
                        public void result(UserRegisterEntry obj, Code code) {
                            switch (code) {
                                case OK:
                                    // Gift package data is copied into static Constant fields,
                                    // where other screens can read it. This copy happens only when
                                    // the body is present, but goLogin runs either way.
                                    if (obj.getCode() == 0) {
                                        if (obj.getBody() != null) {
                                            userRegisterResponse = obj.getBody();
                                            Constant.HasGiftPackage = obj.getBody().isHasGiftPackage();
                                            Constant.GiftPackageType = obj.getBody().getGiftPackageType();
                                            Constant.GiftPackageId = obj.getBody().getGiftPackageId();
                                            App.userDao.setIsGetExpMoneyMsg("0");
                                        }
                                        // The progress dialog is left open here on purpose; the
                                        // login chain that follows closes it.
                                        goLogin(getViewValue(phone_et), getViewValue(password_et));
                                    } else {
                                        dismissProgressDialog();
                                        T(obj.getMsg());
                                    }
                                    break;
                                default:
                                    dismissProgressDialog();
                                    T(code);
                            }
                        }
                    });
        }
    }

    /**
     * The register button is enabled only while agree_cb is checked. Its starting state comes from
     * the layout.
     */
    @Event(value = R.id.agree_cb, type = CompoundButton.OnCheckedChangeListener.class)
    private void agreeChangedClick(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            regist_bt.setEnabled(true);
        } else {
            regist_bt.setEnabled(false);
        }
    }

    @Event(R.id.goHtml_bt)
    private void goHtmlClick(View view) {
        goTo(Html5Activity.class, "注册协议", "https://www.host.example/h5_native/agreeMent.html");
    }

    /**
     * Logs in with the password grant, using the phone number as the user name. The token is
     * marked with setIs_really(true) before it is stored, and only then is getUserInfo called.
     */
    private void goLogin(String u, String p) {
        http.getGrantToken(Constant.Authorization, "password", u, p, new IResult<TokenEntry>() {
            @Override
            public void result(TokenEntry obj, Code code) {
                switch (code) {
                    case OK:
                        obj.setIs_really(true);
                        App.userDao.setToken(obj);
                        getUserInfo();
                        break;
                    default:
                        dismissProgressDialog();
                        T(code);
                }
            }
        });
    }

    /**
     * The stored user info is saved before getUserBase runs. When the code is not 0, the dialog is
     * closed but no message is shown.
     */
    private void getUserInfo() {
        http.getUserInfo(new IResult<UserInfoEntry>() {
            @Override
            public void result(UserInfoEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            App.userDao.setUserInfoMsg(obj.getBody());
                            getUserBase();
                        } else {
                            dismissProgressDialog();
                        }
                        break;
                    default:
                        dismissProgressDialog();
                        T(code);
                }
            }
        });
    }

    /**
     * This is the last step, so the dialog is closed at once for every outcome.
     */
    private void getUserBase() {
        http.getUserBase(new IResult<UserBaseEntry>() {
            @Override
            public void result(UserBaseEntry obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            App.userDao.setUserBase(obj.getBody());
                            // With tag 99 it calls UtilActivity.finishNum(2). For any other tag it
                            // opens RegistSuccActivity, which reads userRegisterResponse back from
                            // extra "0".
                            if(tag==99) {
                                UtilActivity.finishNum(2);
                            } else {
                                goTo(RegistSuccActivity.class, userRegisterResponse);
                            }
                        } else {
                            T(obj.getMsg());
                        }
                        break;
                    default:
                        T(code);
                }
            }
        });
    }
}
