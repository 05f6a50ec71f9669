/*
 * Base for form fragments that keep their inflated view across onCreateView calls: the first call
 * injects the layout through xUtils and runs prepare, initView and initListener once, and later
 * calls detach the cached view from its old parent and return it unchanged. The context,
 * navigation, toast, snackbar, dialog and status bar helpers mirror the activity base but act
 * through the host activity. AbstractSuccess gives network callbacks the same
 * dismiss-then-dispatch flow as the activity base.
 */
package com.solrodor.easyclientaa.view.base;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.net.http.Http;
import com.solrodor.easyclientaa.net.http.HttpImpl;
import com.solrodor.easyclientaa.utils.ToastUtil;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.widget.MirDialog;

import java.io.Serializable;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public abstract class FormBaseFragment extends BaseFragment{

    protected Context mContext = null;
    /**
     * Set in onCreateView so that onViewCreated does not inject a second time.
     */
    private boolean injected = false;
    /**
     * Cached for the fragment's lifetime, so a rebuilt fragment view reuses the same widgets and
     * state.
     */
    private View view = null;
    private Dialog dialog;
    protected App application;
    protected Http http;
    protected ImageOptions imageOptions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        injected = true;
        if (view != null) {
            // A view can only have one parent; returning it while still attached to the old
            // container would make Android throw IllegalStateException when it is added again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = x.view().inject(this, inflater, container);
            prepare();
            initView();
            initListener();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injects into getView only when this class's onCreateView did not run, e.g. a subclass
        // that overrides it without calling super.
        if (!injected) x.view().inject(this, this.getView());
    }

    protected void prepare() {
        // Needs an attached activity; it is called from onCreateView, where getActivity is set.
        mContext = getActivity();
        imageOptions = App.imageOptions;
        // Assumes the application class is App; any other class makes this cast throw.
        application=(App) getActivity().getApplication();
        http = HttpImpl.getInstance(application);
    }

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    public Context getContext() {return getActivity();}

    public Application getMyApplication(){return this.getActivity().getApplication();}

    public void T(Object data) {
        ToastUtil.show(mContext, data);
    }

    public void S(String secondText,String actionName,View.OnClickListener onClickListener){
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), secondText, Snackbar.LENGTH_LONG).setAction(actionName,onClickListener);
        View snackView =  snackbar.getView();
        snackView.setBackgroundColor(getResources().getColor(R.color.main_color));
        ((TextView)snackView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        ((TextView)snackView.findViewById(R.id.snackbar_action)).setTextColor(Color.BLACK);
        snackbar.show();
    }

    public void goTo(Class<?> goToCls, Object... objs) {
        goTo(goToCls,false, objs);
    }

    /**
     * Extras are keyed "0", "1", … as in the activity base, but boxed Integer, Long and Boolean
     * are stored as primitive extras before the Serializable branch, so goTo(X.class, "a", 7) puts
     * the String under "0" and int 7 under "1".
     */
    public void goTo(Class<?> goToCls,boolean finish ,Object... objs) {
        Intent intent = new Intent(this.getActivity(), goToCls);
        int index = 0;
        for (Object value : objs) {
            Class<?> Type = value.getClass();
            String key = String.valueOf(index);
            // 设置参数
            if (value instanceof String) intent.putExtra(key, (String) value);
            else if (Type == Integer.class || Type == int.class) intent.putExtra(key, (int) value);
            else if (Type == Long.class || Type == long.class) intent.putExtra(key, (long) value);
            else if (Type == Boolean.class || value.getClass() == boolean.class) intent.putExtra(key, (boolean) value);
            else if (value instanceof Serializable) intent.putExtra(key, (Serializable) value);
            else if (Type == Float.class || Type == float.class) intent.putExtra(key, (float) value);
            else if (Type == Double.class || Type == double.class) intent.putExtra(key, (double) value);
            else if (Type == Character.class || Type == char.class) intent.putExtra(key, (char) value);
            else if (Type == Bundle.class) intent.putExtra(key, (Bundle) value);
            else throw new RuntimeException("不支持参数类型: " + Type.getSimpleName());
            index++;
        }
        startActivity(intent);
        // Finishes the whole host activity, not only this fragment.
        if (finish) getActivity().finish();
    }

    public static boolean isEmpty(String str) {
        // Takes one string, unlike the activity version's varargs, and treats a string of spaces
        // as filled.
        return str == null || str.equals("");
    }

    public   static void VISIBLE(View view) {
        if(view != null) view.setVisibility(View.VISIBLE);
    }

    public   static void INVISIBLE(View view) {
        if(view != null) view.setVisibility(View.INVISIBLE);
    }

    public   static void GONE(View view) {
        if(view != null) view.setVisibility(View.GONE);
    }

    protected Dialog getProgressDialog(String msg) {
        if (dialog == null) {
            // Built on the host activity; the first message stays for all later calls.
            dialog = new MirDialog(mContext, msg);
        }
        return dialog;

    }

    public void showProgressDialog(String msg){
        getProgressDialog(msg).show();
    }

    public void dismissProgressDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     *  设置沉浸式状态栏
     */
    public void setStatusBarColor(int color){
        // Changes the window of the host activity, so other fragments on that screen are affected
        // too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getActivity().getWindow().setStatusBarColor(color);
    }

    /**
     * Same flow as the activity base: dismiss the dialog, call onSuccess on OK, send the user to
     * login and clear stored login state on TOKEN_EXPIRED, otherwise show the code.
     */
    public abstract class AbstractSuccess<T> implements IResult<T> {
        protected AbstractSuccess() {}

        @Override
        public void result(T data, Code code) {
            dismissProgressDialog();
            switch (code){
                case OK:
                    onSuccess(data);
                    break;
                case TOKEN_EXPIRED:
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
