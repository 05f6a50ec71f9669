/*
 * Shows a web page in a WebView with a title from the launching intent and lets the page's scripts
 * call back into the app. initView reads the extras and a mode code, and startH5 sets up the view
 * and loads the URL. Mode 100 also reads a FixedAssetsV2Response and writes it into a cookie for
 * that URL before loading; modes 200 and 300 show the subtitle, and 300 hides the back button and
 * returns to MainActivity when loading fails. The page can open an image screen, go to the main,
 * register or invite screens, or close this one through the object registered as "jobj".
 */
package com.solrodor.easyclientaa.view.activity.more;

import android.content.Intent;
import android.net.http.SslError;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.response.FixedAssetsV2Response;
import com.solrodor.easyclientaa.view.activity.MainActivity;
import com.solrodor.easyclientaa.view.activity.index.DialogImgActivity;
import com.solrodor.easyclientaa.view.activity.my.InviteActivity;
import com.solrodor.easyclientaa.view.activity.my.RegistActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.rey.material.widget.ProgressView;

import java.net.URLEncoder;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description：H5
 */
@ContentView(R.layout.activity_html5)
public class Html5Activity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.progressview)
    private ProgressView progressview;
    @ViewInject(R.id.webView)
    private WebView webView;
    @ViewInject(R.id.back_iv)
    private ImageView back_iv;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.subtitle_tv)
    private TextView subtitle_tv;

    private String title;
    /**
     * URL of the current page; shouldOverrideUrlLoading replaces it with each URL it loads.
     */
    private String murl;
    /**
     * Mode from extra "2", -1 when missing; it changes the header, the cookie step and what
     * happens on a load error.
     */
    private int code;
    private Intent intent;
    private FixedAssetsV2Response response;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        intent = getIntent();
        title = intent.getStringExtra("0");
        murl = intent.getStringExtra("1");
        code = intent.getIntExtra("2", -1);

        // The response is needed only for mode 100, where updateCookie reads it.
        if (code == 100) {
            response = (FixedAssetsV2Response) intent.getSerializableExtra("3");
        } else if (code == 200) {
            VISIBLE(subtitle_tv);
        } else if (code == 300) {
            VISIBLE(subtitle_tv);
            GONE(back_iv);
        } else if (code == 400) {
        }

        title_tv.setText(title);
        startH5();
    }

    @Override
    protected void initListener() {

    }

    @Event(value = R.id.back_iv)
    private void backClick(View view) {
        finish();
    }

    private void startH5() {
        progressview.start();

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);  //设置JS
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Scripts in the page reach MyJavaScriptInterface under the name "jobj".
        webView.addJavascriptInterface(new MyJavaScriptInterface(), "jobj");

        webView.getSettings().setLoadWithOverviewMode(true);  //内容缩放至适合屏幕

        // The cookie is set before loadUrl below, so the first request already carries it.
        if (code == 100) {
            updateCookie();
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            //加载回调
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isDone;
                // A link back to the current URL steps back in history instead of reloading; from
                // page A, a link to B loads B and stores it, and a later link to B again returns
                // to A.
                if (murl != null && url != null && url.equals(murl)) {
                    webView.goBack();    //返回上一页

                    isDone = true;
                } else {
                    view.loadUrl(url);
                    murl = url;

                    // Loaded here, so the web view must not load it again.
                    isDone = true;
                }

                return isDone;
            }

            @Override
            //SSL 错误回调
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The page is not loaded over a connection with a certificate error.
                handler.cancel();    //证书无效，取消加载
                T("加载失败");
                // In mode 300 the back button is hidden, so a failed load sends the user to
                // MainActivity instead of leaving this screen open.
                if (code == 300) {
                    goTo(MainActivity.class);
                    finish();
                }
            }

            @Override
            //网络错误回调
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                T("加载失败");
                if (code == 300) {
                    goTo(MainActivity.class);
                    finish();
                }
            }
        });

        webView.loadUrl(murl);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress bar stops and hides at 100 and comes back when a new load reports a
            // lower value while it is hidden.
            if (newProgress == 100) {
                progressview.stop();
                GONE(progressview);
            } else if (progressview.getVisibility() == View.GONE) {
                progressview.start();
                VISIBLE(progressview);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    //该类暴露给js用
    final class MyJavaScriptInterface {
        @JavascriptInterface  //js调用需要加注解
        public void setImg(String url) {
            LogUtil.v(url);
            goTo(DialogImgActivity.class, url);
        }

        @JavascriptInterface  //js调用需要加注解
        public void goIndex() {
            goTo(MainActivity.class);
            finish();
        }

        @JavascriptInterface  //js调用需要加注解
        public void goRegist() {
            // Goes to registration only when getToken().is_really() is false; otherwise it shows a
            // message naming the phone number, or just 账号已登录 when no user info is stored.
            if (!App.userDao.getToken().is_really()) {
                goTo(RegistActivity.class);
                finish();
            } else {
                T((App.userDao.getUserInfoMsg() == null ? "账号" : "账号" + App.userDao.getUserInfoMsg().getPhone()) + "已登录");
            }
        }

        @JavascriptInterface  //js调用需要加注解
        public void goInvite() {
            // Opening the invite screen needs the same is_really() check to pass, otherwise the
            // user is asked to log in.
            if (!App.userDao.getToken().is_really()) {
                T("请先登录！");
            } else {
                goTo(InviteActivity.class);
                finish();
            }
        }

        @JavascriptInterface  //js调用需要加注解
        public void closeActivity() {
            finish();
        }
    }

    /**
     * Writes one cookie named msg for murl holding the mode-100 response and the user's name and
     * identity. CookieSyncManager.createInstance must run before getInstance().sync() below, and
     * removeSessionCookie clears old session cookies first.
     */
    private void updateCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        String cookieMsg = null;
        try {
            // Dates keep only their first ten characters and the real name is URL-encoded as UTF-8
            // so non-ASCII text fits in the cookie; any exception here, such as a date shorter
            // than ten characters, leaves cookieMsg null.
            cookieMsg = "msg={BaseLilv=" + response.getLilv() + ",LILV=" + response.getBaseLilv() + ",amount=" + response.getAmount()
                    + ",createTime=" + response.getStartDate().substring(0, 10) + ",endTime=" + response.getEndDate().substring(0, 10)
                    + ",name=" + URLEncoder.encode(App.userDao.getUserBase().getRealName(), "UTF-8")
                    + ",userIdentity=" + App.userDao.getUserBase().getUserIdentity()
                    + "}";
        } catch (Exception e) {
            e.printStackTrace();
        }

        cookieManager.setCookie(murl, cookieMsg);
        CookieSyncManager.getInstance().sync();
        // The cookie is read back only to print it.
        String newCookie = cookieManager.getCookie(murl);
        if (newCookie != null) {
            System.out.println("Update Cookie" + newCookie);
        }
    }

}
