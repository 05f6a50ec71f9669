/*
 * Shared base for the app's screens: onCreate runs prepare, beforeOnCreate, setContentView,
 * initView and initListener in that order, so a subclass's view and listener setup can already use
 * context, http, shake, imageOptions and TAG. prepare registers the activity with UtilActivity and
 * onDestroy unregisters it, while onResume and onPause report the page to MobclickAgent under TAG.
 * The rest are helpers for toasts, snackbars, navigation with index-keyed extras, one reusable
 * progress dialog and a countdown on a resend button. AbstractSuccess turns a network callback
 * into either onSuccess or an error path.
 */
package com.solrodor.easyclientaa.view.base;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.net.http.Http;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.utils.DownTimer;
import com.solrodor.easyclientaa.utils.NetUtils;
import com.solrodor.easyclientaa.utils.ToastUtil;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.utils.UtilLog;
import com.solrodor.easyclientaa.view.activity.WelcomeActivity;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.widget.MirDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every activity in the process; once the user cancels the network
     * prompt it stays false and later screens skip the prompt.
     */
    private static boolean isnetwork=true;

    protected String TAG = null;
    protected Http http;
    protected Animation shake;

    private Dialog dialog;
    protected Context context;
    protected ImageOptions imageOptions;
    /**
     * Set only by setDownTime; a second call replaces it, so onDestroy cancels only the latest
     * timer.
     */
    protected DownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prepare must run before the layout is injected and before initView, because subclasses
        // read the fields it fills.
        prepare();
        beforeOnCreate();
        setContentView();
        initView();
        initListener();
    }

    public void beforeOnCreate(){}

    protected void prepare() {
        context = this;
        imageOptions = App.imageOptions;
        http = HttpImpl.getInstance(this.getApplication());
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        TAG = getClass().getSimpleName();
        UtilLog.e("", TAG);
        UtilActivity.addActivity(this);
        // The welcome screen never shows the no-network prompt; every other screen shows it only
        // while isnetwork is still true.
        if(context.getClass()!= WelcomeActivity.class){
            if (!NetUtils.isNetworkConnected(context)) {
                if(isnetwork) {
                    setNetworkMethod(context);
                }
            }
        }
    }

    /**
     * Injects layout and views through xUtils annotations; subclasses may override this to set a
     * layout another way.
     */
    protected void setContentView() {
        x.view().inject(this);
    }

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call made in prepare.
        UtilActivity.removeActivity(this);
        if(timer!=null){
            timer.cancel();
        }
    }

    protected String getTime() {
        // Current local time as month-day and 24-hour hour:minute, with no year or seconds.
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return sf.format(new Date());
    }

    public void T(Object data) {
        ToastUtil.show(this, data);
    }

    public void S(String secondText,String actionName,View.OnClickListener onClickListener){
        // Anchored to the content root, so it works with any layout; the view IDs used below are
        // the design library's own Snackbar text and action views.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), secondText, Snackbar.LENGTH_LONG).setAction(actionName,onClickListener);
        View snackView =  snackbar.getView();
        snackView.setBackgroundColor(getResources().getColor(R.color.main_color));
        ((TextView)snackView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        ((TextView)snackView.findViewById(R.id.snackbar_action)).setTextColor(Color.BLACK);
        snackbar.show();
    }

    /**
     * Positional extras: the first value goes under key "0", the next under "1", and so on; the
     * started screen must read them by these index strings.
     */
    public void goTo(Class<?> goToCls, Object... values) {
        goTo(false, goToCls, values);
    }

    public void goTo(boolean finish, Class<?> goToCls, Object... values) {
        Intent intent = new Intent(this, goToCls);
        int index = 0;
        // A null value fails at getClass, and an unsupported type throws before startActivity, so
        // no screen is opened in either case; boxed numbers such as Integer go through the
        // Serializable branch.
        for (Object obj : values) {
            Class<?> Type = obj.getClass();
            String key = String.valueOf(index);
            if(Type == String.class) intent.putExtra(key, (String) obj);
            else if(obj instanceof Serializable) intent.putExtra(key,(Serializable) obj);
            else if(Type == int[].class) intent.putExtra(key,(int[]) obj);
            else if(Type == long[].class) intent.putExtra(key,(long[]) obj);
            else if(Type == boolean[].class) intent.putExtra(key,(boolean[]) obj);
            else if(Type == float[].class) intent.putExtra(key,(float[]) obj);
            else if(Type == double[].class) intent.putExtra(key,(double[]) obj);
            else if(Type == char[].class) intent.putExtra(key,(char[]) obj);
            else if(Type == String[].class) intent.putExtra(key,(String[]) obj);
            else if(Type == Bundle.class) intent.putExtra(key,(Bundle) obj);
            else throw new RuntimeException("不支持参数类型: " + Type.getSimpleName());
            index++;
        }
        startActivity(intent);
        // Finishing after startActivity drops this screen from the back stack, so back does not
        // return to it.
        if (finish) {
            finish();
        }
    }

    /**
     * Returns the shown text for TextView-based widgets and null for any other view.
     */
    public String getViewValue(View v){
        if( v instanceof EditText) return ((EditText)v).getText().toString();
        else if( v instanceof TextView) return ((TextView)v).getText().toString();
        else if( v instanceof CheckBox) return ((CheckBox)v).getText().toString();
        else if( v instanceof RadioButton) return ((RadioButton)v).getText().toString();
        else if( v instanceof Button) return ((Button)v).getText().toString();
        else return null;
    }

    /**
     * True if any argument is null or exactly ""; a string of spaces counts as filled, other
     * objects are only checked for null, and a call with no arguments returns false.
     */
    public static boolean isEmpty(Object... obs) {
        for(Object o : obs) if(o == null || (o instanceof String && ((String)o).equals(""))) return true;
        return false;
    }

    public Context getContext() {return this;}

    public Application getMyApplication(){return this.getApplication();}

    public static void VISIBLE(View view) {
        if(view != null) view.setVisibility(View.VISIBLE);
    }

    public static void INVISIBLE(View view) {
        if(view != null) view.setVisibility(View.INVISIBLE);
    }

    public static void GONE(View view) {
        if(view != null) view.setVisibility(View.GONE);
    }

    /**
     * Unchecked cast: a wrong target type surfaces as a ClassCastException where the caller
     * assigns the result.
     */
    public <T> T getView(int viewID){
        return (T) findViewById(viewID);
    }

    //重发按钮操作
    public void setDownTime(final TextView btn){
        setDownTime(btn,R.color.main_color);
    }

    /**
     * Configures the countdown only; its length comes from Constant.VILIDATE_TIME with one tick
     * per 1000 ms.
     */
    public void setDownTime(final TextView btn,final int colorId){
        timer = new DownTimer();
        timer.setTotalTime(Constant.VILIDATE_TIME);
        timer.setIntervalTime(1000);
        timer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onFinish() {
                // When the count ends the button is clickable again and shows the resend label.
                btn.setEnabled(true);
                btn.setTextColor(getResources().getColor(colorId));
                btn.setText("重发");
            }

            @Override
            public void onInterval(long remainTime) {
                // remainTime is in milliseconds and integer division truncates, e.g. 59999 shows
                // "59".
                btn.setText(remainTime / 1000 + "");
                btn.setTextColor(getResources().getColor(colorId));
                btn.setEnabled(false);

            }

        });
    }

    protected Dialog getProgressDialog(String msg) {
        // The dialog is built once; msg is used only on that first call, so later calls keep the
        // first text.
        if (dialog == null) dialog = new MirDialog(this, msg);
        return dialog;
    }

    public void showProgressDialog(String msg){
        getProgressDialog(msg).show();
    }

    public void dismissProgressDialog(){
        // Does nothing when no dialog was ever created or it is already hidden.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    // 以下是友盟伽利略的接口
    @Override
    protected void onResume() {
        super.onResume();
        // TAG is the simple class name, so each screen is reported as its own page; onPause ends
        // the same page name.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /**
     * 设置网络
     * @param context
     */
    public static void setNetworkMethod(final Context context) {
        // Needs an activity context to show the dialog; "设置" opens system settings, "取消" closes it
        // and turns off the prompt for the rest of the process.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("网络设置提示").setMessage("网络还没连接上,是否立即设置?");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // API levels above 10 open the general settings screen; older ones target the
                // wireless settings component directly.
                Intent intent=null;
                //判断手机系统的版本  即API大于10 就是3.0或以上版本
                if(Build.VERSION.SDK_INT>10){
                    intent = new Intent(Settings.ACTION_SETTINGS);
                }else{
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isnetwork=false;
            }
        });
        builder.show();
    }

    /**
     *  展示键盘
     */
    public void showInputMethod(final EditText et){
        // requestFocus has no effect on a view that is not focusable, so both flags are set first.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The 500 ms delay gives focus time to settle. The toggle runs on the Timer thread and
        // hides the keyboard if it is already showing; the timer then ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();

            }
        }, 500);

    }

    /**
     *  设置沉浸式状态栏
     */
    public void setStatusBarColor(int color){
        // Below Lollipop the call does nothing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Inner class bound to this activity, so its toast, navigation and dialog calls act on the
     * screen that made the request.
     */
    public abstract class AbstractSuccess<T> implements IResult<T> {
        protected AbstractSuccess() {}

        @Override
        public void result(T data, Code code) {
            // Runs first so the spinner closes whatever the code is.
            dismissProgressDialog();
            switch (code){
                case OK:
                    onSuccess(data);
                    break;
                case TOKEN_EXPIRED:
                    // On an expired token the user sees the code, the login screen is started, the
                    // stored person data is cleared and the stored token is saved back with
                    // is_really set to false.
                    T(code);
                    goTo(LoginActivity.class);
                    App.userDao.clearPersonMessage();
                    TokenEntry tokenEntry=App.userDao.getToken();
                    tokenEntry.setIs_really(false);
                    App.userDao.setToken(tokenEntry);
                    break;
                default:
                    T(code);
                    break;
            }
        }

        public abstract void onSuccess(T data);
    }
}
