/*
 * Splash screen that starts the push service, shows the app version and refreshes an expired token
 * that has is_really set. After three seconds it opens the next screen and finishes. The first
 * launch, with no "isfirst" preference, records the flag and opens the guide. Later launches open
 * LockActivity when the cached user info has gesture setting 1, and MainActivity otherwise.
 */
package com.solrodor.easyclientaa.view.activity;

import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.PreferenceUtils;
import com.solrodor.easyclientaa.utils.UtilPhone;
import com.solrodor.easyclientaa.view.activity.my.LockActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    @ViewInject(R.id.version_tv)
    private TextView version_tv;

    @Override
    protected void initView() {
        PushManager.getInstance().initialize(getApplicationContext());
        setStatusBarColor(-12859932);
        version_tv.setText(Html.fromHtml("版本号<font color=\"#000000\">V"+ UtilPhone.getAppVersionName(this)+"</font>"));

        // Only a token with is_really set is refreshed here. The refresh runs alongside the
        // three-second delay and is not waited for.
        if(App.userDao.getToken()!=null&&App.userDao.getToken().is_really()){
            if(App.userDao.isExpire()){
                refreshToken();
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // -1 is the default returned when the key is absent, so only a launch before the
                // flag is written matches.
                if (PreferenceUtils.getPrefInt(App.mContext, "isfirst",-1) == -1) {
                    PreferenceUtils.setPrefInt(App.mContext, "isfirst",1);
                    goTo(GuideActivity.class);
                }else {
                    if(App.userDao.getUserInfoMsg() != null&&App.userDao.getUserInfoMsg().getGestureSetting()== 1)
                        goTo(LockActivity.class,"0");
                    else
                        goTo(MainActivity.class);
                }
                finish();
            }
        }, 3000);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Field initialisers run when the activity is constructed, so the handler exists before
     * initView posts to it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the delay ends opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    private void refreshToken(){
        // No progress dialog is shown and only OK is handled: the new token is marked is_really
        // and stored, and any other code leaves the stored token unchanged.
        http.refreshToken(Constant.Authorization, "refresh_token",  new IResult<TokenEntry>() {
            @Override
            public void result(TokenEntry obj, Code code) {
                switch (code) {
                    case OK:
                        obj.setIs_really(true);
                        App.userDao.setToken(obj);
                        break;
                }
            }
        });
    }
}
