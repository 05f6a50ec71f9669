/*
 * Shows the result of a finished sign-up, based on the UserRegisterResponse passed in intent extra
 * "0". The award texts, the optional action button and an HTML description in a WebView all come
 * from that response. Every way out, whether the back row, the hardware back key or the tab
 * buttons, calls UtilActivity.onlyFirst() instead of finish(). The tab buttons and the redirect
 * ids 101 and 102 also set Constant.tabPosition and Constant.isChangeTab before they do so.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.response.UserRegisterResponse;
import com.solrodor.easyclientaa.utils.UtilActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册成功
 */
@ContentView(R.layout.activity_regist_succ)
public class RegistSuccActivity extends BaseActivity {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.registeraward_tv)
    private TextView registeraward_tv;
    @ViewInject(R.id.registerawarddesc_tv)
    private TextView registerawarddesc_tv;
    @ViewInject(R.id.registeraward_bt)
    private Button registeraward_bt;
    @ViewInject(R.id.webView)
    private WebView webView;

    private UserRegisterResponse userRegisterResponse;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Needs a non-null extra "0", because every later step reads fields from it.
        userRegisterResponse = (UserRegisterResponse) getIntent().getSerializableExtra("0");

        // The award texts are set only when a gift package exists. Otherwise registeraward_tv
        // keeps its text from the layout.
        if(userRegisterResponse.isHasGiftPackage()) {
            registeraward_tv.setText(userRegisterResponse.getRegisterAward());
            registerawarddesc_tv.setText(userRegisterResponse.getRegisterAwardDesc());
            VISIBLE(registerawarddesc_tv);
        }
        // An empty button label hides the button. Any other label is shown and makes the button
        // visible.
        if(isEmpty(userRegisterResponse.getRegisterCompleteButtnon())) {
            GONE(registeraward_bt);
        } else {
            registeraward_bt.setText(userRegisterResponse.getRegisterCompleteButtnon());
            VISIBLE(registeraward_bt);
        }

        showWebView(userRegisterResponse.getRegisterCompleteDesc());
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.registeraward_bt)
    private void registerawardClick(View view){
        // Compares the redirect id as a string. 101 and 102 go to tab 0 and tab 1, 103 opens
        // NewGiftActivity, and 104 opens BindCardActivity with 1. Any other id does nothing.
        if(userRegisterResponse.getButtnonRedirectPageId().equals("101")) {
            Constant.tabPosition = 0;
            Constant.isChangeTab = true;
            UtilActivity.onlyFirst();
        } else if(userRegisterResponse.getButtnonRedirectPageId().equals("102")) {
            Constant.tabPosition = 1;
            Constant.isChangeTab = true;
            UtilActivity.onlyFirst();
        } else if(userRegisterResponse.getButtnonRedirectPageId().equals("103")) {
            goTo(NewGiftActivity.class);
        } else if(userRegisterResponse.getButtnonRedirectPageId().equals("104")) {
            goTo(BindCardActivity.class, 1);
        }
    }

    @Event(R.id.goTab1_bt)
    private void gotab1Click(View view) {
        Constant.tabPosition = 0;
        Constant.isChangeTab = true;
        UtilActivity.onlyFirst();
    }

    @Event(R.id.goTab2_bt)
    private void gotab2Click(View view) {
        Constant.tabPosition = 1;
        Constant.isChangeTab = true;
        UtilActivity.onlyFirst();
    }

    @Event(R.id.back_ll)
    private void backClick(View view) {
        UtilActivity.onlyFirst();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling that would finish only
        // this screen never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            UtilActivity.onlyFirst();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showWebView(String textdesc) {
        // The description is loaded as an HTML string with no base URL, in UTF-8.
        webView.loadDataWithBaseURL(null, textdesc, "text/html", "utf-8", null);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        // 设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link in this same WebView. Returning true stops the default
                // handling.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
