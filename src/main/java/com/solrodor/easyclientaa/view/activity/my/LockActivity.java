/*
 * Runs one of three gesture-lock flows, picked by the string intent extra "0": unlock the app, set
 * a new gesture, or change the gesture after checking the old one. Each finished pattern from the
 * Lock9View reaches the single onFinish callback, which branches on the mode and on the shared
 * fields firstpwd, oldpwd and count. The server calls enablePwd, verifyPwd, updatePwd and resetPwd
 * then update the stored user, finish the screen or log out. In change mode the order is fixed:
 * the old gesture must verify before the two matching draws can reach updatePwd.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.takwolf.android.lock9.Lock9View;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_lock)
public class LockActivity extends BaseActivity {

    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.phone_tv)
    private TextView phone_tv;
    @ViewInject(R.id.lock_9_view)
    private Lock9View lock_9_view;
    @ViewInject(R.id.forget_bt)
    private Button forget_bt;
    @ViewInject(R.id.error_tv)
    private TextView error_tv;

    /**
     * Read once in initView. Any value other than "0", "1" or "2" (including null) leaves the
     * title unchanged, and onFinish then ignores every pattern.
     */
    private String type; // 0：手势设置登录；1：绘制手势密码；2：验证旧的手势密码

    @Override
    protected void initView() {
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0xFF3BC5E4);
        }

        type = getIntent().getStringExtra("0");
        if ("0".equals(type)) {
            title_tv.setText("手势密码登录");
            // The forget button appears only in unlock mode, where a forgotten gesture would
            // otherwise block entry; tapping it runs resetPwd.
            VISIBLE(forget_bt);
        } else if ("1".equals(type)) {
            title_tv.setText("绘制手势密码");
        } else if ("2".equals(type)) {
            title_tv.setText("验证旧手势");
        }
        // The phone number shows only when a stored user record exists.
        if (App.userDao.getUserInfoMsg() != null)
            phone_tv.setText(App.userDao.getUserInfoMsg().getPhone());
    }

    @Override
    protected void initListener() {
        lock_9_view.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                if ("0".equals(type)) { // 手势设置登录
                    verifyPwd(password, 0);
                } else if ("1".equals(type)) { // 绘制手势密码
                    // Setting needs two matching draws. The first is kept in firstpwd, and the
                    // second must equal it before enablePwd is called. A mismatch clears firstpwd,
                    // so the next draw starts over as a first draw.
                    if (firstpwd == null) {
                        firstpwd = password;
                        title_tv.setText("再次绘制手势密码");
                    } else {
                        if (firstpwd.equals(password)) {
                            enablePwd(password);
                        } else {
                            T("两次手势不一致，请重新绘制");
                            title_tv.setText("绘制手势密码");
                            firstpwd = null;
                        }
                    }
                } else if ("2".equals(type)) { // 验证旧的手势密码
                    // Until verifyPwd(…, 1) succeeds and sets oldpwd, each draw is checked on the
                    // server as the old gesture. After that, the same two-draw confirmation runs,
                    // but it ends in updatePwd.
                    if (oldpwd) {
                        if (firstpwd == null) {
                            firstpwd = password;
                            title_tv.setText("再次绘制手势密码");
                        } else {
                            if (firstpwd.equals(password)) {
                                updatePwd(password);
                            } else {
                                T("两次手势不一致，请重新绘制");
                                title_tv.setText("绘制新手势密码");
                                firstpwd = null;
                            }
                        }
                    } else {
                        verifyPwd(password, 1);
                    }
                }
            }
        });
    }

    @Event(R.id.forget_bt)
    private void forgetLockClick(View v) {
        resetPwd();
    }

    /**
     * Counts failed server checks in unlock mode only. It is never reset here, so it runs for the
     * life of this screen.
     */
    private int count = 0; // 手势错误计数

    private String firstpwd = null; // 第一次绘制手势

    /**
     * Set only by a successful old-gesture check in verifyPwd. It switches change mode from
     * verifying to drawing the new gesture.
     */
    private boolean oldpwd = false; // 原来的手势密码验证正确

    /**
     * 启用（绘制）手势密码
     */
    private void enablePwd(String GesturePassword) {
        showProgressDialog(null);
        http.enableGesturePassword(GesturePassword, new AbstractSuccess<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase obj) {
                if (obj.getCode() == 0) {
                    T("绘制成功");
                    UserInfoResponse user = App.userDao.getUserInfoMsg();
                    // Marks the gesture as enabled in the locally stored user so that later reads
                    // of the user see the setting without a new fetch.
                    user.setGestureSetting(1);
                    App.userDao.setUserInfoMsg(user);
                    finish();
                } else {
                    T(obj.getMsg());
                }
            }
        });
    }

    /**
     * 重置手势密码
     */
    private void resetPwd() {
        showProgressDialog(null);
        http.resetGesturePassword(new AbstractSuccess<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase obj) {
                if (obj.getCode() == 0) {
                    // Local user data is cleared and the session logged out before navigation.
                    // MainActivity is started first and LoginActivity last, so the login screen
                    // ends up above the main screen.
                    App.userDao.clearPersonMessage();
                    App.userDao.logout();
                    goTo(MainActivity.class);
                    goTo(LoginActivity.class);
                    finish();
                } else {
                    T(obj.getMsg());
                }
            }
        });
    }

    /**
     * 手势验证
     */
    private void verifyPwd(String GesturePassword, final int type) {
        // The int parameter shadows the type field: 0 means an unlock attempt and 1 means checking
        // the old gesture in change mode.
        showProgressDialog(null);
        http.verifyGesturePassword(GesturePassword, new AbstractSuccess<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase obj) {
                if (obj.getCode() == 0) {
                    if (type == 0) {
                        GONE(error_tv);
                        goTo(MainActivity.class);
                        finish();
                    } else {
                        title_tv.setText("绘制新手势密码");
                        oldpwd = true;
                    }
                } else {
                    if (type == 0) {
                        // The count is incremented before the subtraction. With a limit of 5, the
                        // first failure shows 4 remaining and the fifth shows 0.
                        error_tv.setText("密码错误，您还可以绘制" + (Constant.LOCKCOUNT - (++count)) + "次");
                        VISIBLE(error_tv);
                        // Reaching the limit forces a reset, which logs the user out and opens the
                        // login screen.
                        if (count >= Constant.LOCKCOUNT) {
                            T("超过最大错误次数，请重新登陆");
                            resetPwd();
                        }
                    } else {
                        T("手势错误");
                    }
                }
            }
        });
    }

    /**
     * 修改手势密码
     */
    private void updatePwd(String GesturePassword) {
        showProgressDialog(null);
        http.updateGesturePassword(GesturePassword, new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                // This call uses IResult, so it closes the progress dialog itself before
                // branching. A transport-level failure is reported through T(code).
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            T("绘制成功");
                            UserInfoResponse user = App.userDao.getUserInfoMsg();
                            user.setGestureSetting(1);
                            App.userDao.setUserInfoMsg(user);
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
