/*
 * Hosts the home screen: a fragment tab host whose tabs come from a FragmentDao, and a toolbar
 * whose title, colours and visibility change with the selected tab. On start it requests location,
 * builds the tabs and loads remote configuration into static Constant fields. On each resume it
 * checks the stored token, which may fetch a client token or refresh the user token, and then
 * checks for a newer app version. Network replies arrive through IResult callbacks keyed by Code.
 * isShowUpd stops version checks after the first reply with code 0, and readyExit with the timer
 * makes back exit only on a second press within two seconds.
 */
package com.solrodor.easyclientaa.view.activity;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.FragmentAdapter;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.AppConfigEntry;
import com.solrodor.easyclientaa.model.entry.GiftPackageDescEntry;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.VersionEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.utils.DialogUtil;
import com.solrodor.easyclientaa.utils.LocationUtil;
import com.solrodor.easyclientaa.utils.UtilPhone;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    /**
     * Supplies the tab count, indicator views and fragment classes; initView assigns a
     * FragmentAdapter here before the tabs are built.
     */
    private FragmentDao fragmentDao;

    @ViewInject(R.id.tabHost)
    private FragmentTabHost tabHost;

    @ViewInject(R.id.bar)
    private AppBarLayout bar;

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.title_tv)
    private TextView title_tv;

    @ViewInject(R.id.right_tv)
    private TextView right_tv;

    /**
     * Set true by the first version reply with code 0; after that, isLogin, goHttp and
     * refreshToken skip checkVersion.
     */
    private boolean isShowUpd=false;

    private java.util.Timer timer = new java.util.Timer();
    /**
     * The timer thread clears this flag and the UI thread reads it, so it is volatile.
     */
    private volatile boolean readyExit = false;

    @Override
    protected void initView() {
        // Paired with LocationUtil.removeLocation in onPause.
        LocationUtil.getLocation(this);

        setSupportActionBar(toolbar);

        fragmentDao = new FragmentAdapter(this);

        // The tab host needs the fragment manager and the container id before any addTab call.
        tabHost.setup(this, getSupportFragmentManager(), R.id.fragment);
        tabHost.getTabWidget().setDividerDrawable(null);//去掉默认的分隔线

        int count = fragmentDao.getCount();

        for (int i = 0; i < count; i++) {
            // Each tab id is its index as a string ("0", "1", ...). onTabChanged matches on these
            // ids, and setTab's index points at the same tabs.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(i + "").setIndicator(fragmentDao.getView(i));
            tabHost.addTab(tabSpec, fragmentDao.getFragment(i), null);
        }

        // Starts the config load, which runs on its own; its reply may open a registration dialog
        // later.
        getAppconfig();
        // Gives the same title that tab "0" sets in onTabChanged, so the first screen matches
        // before any tab change.
        title_tv.setText("一点金库"+ CommonUtil.conversionServer("https://api.service.example"));
        setStatusBarColor(Color.WHITE);
        toolbar.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {
        // Tab "1" fades the bar to alpha 0 and sets it GONE. Tabs "0" and "2" therefore restore
        // alpha and visibility, in case tab "1" was shown before. Any tab id other than "0", "1"
        // or "2" changes nothing.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if ("0".equals(tabId)) {
                    MobclickAgent.onEvent(context,"Money");
                    title_tv.setText("一点金库"+CommonUtil.conversionServer("https://api.service.example"));
                    setStatusBarColor(Color.WHITE);
                    toolbar.setBackgroundResource(R.color.white);
                    title_tv.setTextColor(Color.BLACK);
                    bar.setAlpha(1);
                    VISIBLE(bar);
                    VISIBLE(right_tv);
                } else if ("1".equals(tabId)) {
                    MobclickAgent.onEvent(context,"My");
                    title_tv.setText("我的账户");
                    bar.setAlpha(0);
                    GONE(bar);
                } else if ("2".equals(tabId)) {
                    title_tv.setText("联系客服");
                    setStatusBarColor(-12859932);
                    toolbar.setBackgroundResource(R.color.main_color);
                    title_tv.setTextColor(Color.WHITE);
                    bar.setAlpha(1);
                    VISIBLE(bar);
                    // The balance or login text shows only on tab "0".
                    GONE(right_tv);
                }
            }
        });
    }

    public void setTab(int tab){
        tabHost.setCurrentTab(tab);
    }

    @Override
    public void onBackPressed() {
        // On a second press within the window, the process kill is reported to analytics and then
        // the whole process ends, not just this activity.
        if (readyExit) {
            MobclickAgent.onKillProcess(context);
            System.exit(0);
        } else {
            readyExit = true;
            T("再按一次退出一点金库");
            // After 2000 ms the timer thread clears the flag, so a later single press starts a new
            // window. Each first press schedules another task on the same timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    readyExit = false;
                }
            }, 2000);
        }
    }

    @Event(R.id.left_iv)
    private void leftClick(View view){
        T("消息");
    }

    @Event(R.id.right_tv)
    private void rightClick(View view){
        MobclickAgent.onEvent(context,"HomeLogin");
        // If a token exists and its is_really flag is set, switch to tab 1. Otherwise, including
        // when there is no token, open LoginActivity.
        if (App.userDao.getToken()!=null&&App.userDao.getToken().is_really()){
            setTab(1);
        }else{
            goTo(LoginActivity.class);
        }
    }

    /**
     * Runs on every resume and branches on the stored token. With no token, it fetches a
     * client-credentials token. With an expired token that has is_really set, it shows the balance
     * and refreshes the token. With an expired token without is_really, it shows "登录" and fetches
     * a client token. With a token that has not expired, it only updates the label and then checks
     * the version. In the fetch and refresh branches the version check runs from the network
     * callback.
     */
    private void isLogin() {
            if(App.userDao.getToken()==null){
                goHttp();
            }else{
                if(App.userDao.isExpire()){
                    if(App.userDao.getToken().is_really()){
                        if(App.userDao.getUserInfoMsg()!=null){
                            // A null total shows as "￥0"; any other total shows its string form
                            // after the sign.
                            right_tv.setText("￥"+(App.userDao.getUserInfoMsg().getTotalAssetAndGainsAmount()==null?0:App.userDao.getUserInfoMsg().getTotalAssetAndGainsAmount()));
                        }else{
                            right_tv.setText("");
                        }
                        refreshToken(true);
                    }else{
                        right_tv.setText("登录");
                        goHttp();
                    }
                }else{
                    if(App.userDao.getToken().is_really()){
                        if(App.userDao.getUserInfoMsg()!=null){
                            right_tv.setText("￥"+(App.userDao.getUserInfoMsg().getTotalAssetAndGainsAmount()==null?0:App.userDao.getUserInfoMsg().getTotalAssetAndGainsAmount()));
                        }else{
                            right_tv.setText("");
                        }
                    }else{
                        right_tv.setText("登录");
                    }
                    if(!isShowUpd){
                        checkVersion();
                    }
                }
            }
    }

    /**
     * Requests a token with the client_credentials grant, using the client id and password
     * constants. Only an OK reply with a body replaces the stored token and then runs a pending
     * version check. Every other code leaves the stored token as it was.
     */
    private void goHttp(){
        http.getGrantToken(Constant.Authorization, "client_credentials", Constant.CLIENTID, Constant.CLIENTPWD, new IResult<TokenEntry>() {
            @Override
            public void result(TokenEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if(obj!=null){
                            App.userDao.setToken(obj);
                            if(!isShowUpd){
                                checkVersion();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * When really is true, the new token's is_really flag is set before it is stored. Both callers
     * in this file pass true.
     */
    private void refreshToken(final boolean really){
        showProgressDialog(null);
        http.refreshToken(Constant.Authorization, "refresh_token",  new IResult<TokenEntry>() {
            @Override
            public void result(TokenEntry obj, Code code) {
                // The dialog is dismissed before the switch, so it closes whatever code comes
                // back.
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if(really){
                            obj.setIs_really(true);
                            App.userDao.setToken(obj);
                        }else{
                            App.userDao.setToken(obj);
                        }
                        if(!isShowUpd){
                            checkVersion();
                        }
                        break;
                    // On REQUEST_FAILURE the stored token stays but its is_really flag is cleared.
                    // A client-credentials token is then requested and the login screen opens with
                    // a re-login notice.
                    case REQUEST_FAILURE:
                        TokenEntry token=App.userDao.getToken();
                        token.setIs_really(false);
                        App.userDao.setToken(token);
                        goHttp();
                        T("用户信息过期，请重新登陆");
                        goTo(LoginActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Parses the server's version string as an int and compares it with the installed version
     * code. For example, "12" against installed 11 shows the update dialog, and "12" against 12
     * shows nothing. isShowUpd is set on every code-0 reply, whether or not a dialog appears.
     */
    private void checkVersion(){
        http.updateApp(new IResult<VersionEntry>() {
            @Override
            public void result(VersionEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if(obj.getCode() == 0){
                            isShowUpd=true;
                            int version =Integer.parseInt(obj.getBody().getVersion());
                            if(version > UtilPhone.getAppVersionCode(context)){
                                DialogUtil.updateDialog(context,obj.getBody());
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Copies known keys from the config reply into static Constant fields that are read elsewhere.
     * Unknown keys are ignored, and a key that repeats keeps the value found last in list order.
     * Afterwards, if NotLoginActivityDialog is non-blank, the registration dialog opens when there
     * is no token or the token's is_really flag is not set.
     */
    private void getAppconfig(){

        http.appconfig("", new IResult<AppConfigEntry>() {
            @Override
            public void result(AppConfigEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if(obj.getCode() == 0){
                            if(obj.getBody().size()>0){
                                for(int i =0;i<obj.getBody().size();i++){
                                    if(obj.getBody().get(i).getKey().equals("StopSaleDialogShowTime")){
                                        Constant.StopTime = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("StopSaleDialogShowTip")){
                                        Constant.StopMsg = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("TransferAssetDescription")){
                                        Constant.ZhuanMsg = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("RegisterPageTitle")){
                                        Constant.RegisterPageTitle = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("RegisterPageBtnText")){
                                        Constant.RegisterPageBtnText = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("ExpMoneyExplainDialog")){
                                        Constant.ExpMoneyExplainDialog = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("GiftPackageTabRedPackageDesc")){
                                        Constant.GiftPackageTabRedPackageDesc = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("GiftPackageTabExpMoneyDesc")){
                                        Constant.GiftPackageTabExpMoneyDesc = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("GiftPackageTabInterestCouponDesc")){
                                        Constant.GiftPackageTabInterestCouponDesc = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("NotLoginActivityDialog")){
                                        Constant.NotLoginActivityDialog = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("NotLoginActivityDialogLink")){
                                        Constant.NotLoginActivityDialogLink = obj.getBody().get(i).getValue();
                                    }else if(obj.getBody().get(i).getKey().equals("NotLoginActivityDialogTitle")){
                                        Constant.NotLoginActivityDialogTitle = obj.getBody().get(i).getValue();
                                    }
                                }
                            }
                            if(Constant.NotLoginActivityDialog!=null&&!Constant.NotLoginActivityDialog.trim().equals("")){
                                if(App.userDao.getToken()==null||!App.userDao.getToken().is_really()){
                                    DialogUtil.registerDialog(context,Constant.NotLoginActivityDialog,Constant.NotLoginActivityDialogLink,Constant.NotLoginActivityDialogTitle);
                                }
                            }

                        }
                        break;
                }
            }
        });
    }

    /**
     * Re-checks the token first. It then applies a tab switch requested through
     * Constant.isChangeTab, clearing the flag so the switch happens once. If the token has
     * is_really set, it also loads the notices that are still pending.
     */
    @Override
    public void onResume() {
        isLogin();
        if(Constant.isChangeTab){
            setTab(Constant.tabPosition);
            Constant.isChangeTab =false;
        }
        if(App.userDao.getToken()!=null&&App.userDao.getToken().is_really()){
            if(App.userDao.getIsGetExpMoneyMsg()==null){
                getUserExpmoneyDesc();
            }
            // Set by a registration that came with a gift package: show it once back here.
            if(Constant.HasGiftPackage){
                getGiftPackageDesc();
            }
        }

        super.onResume();
    }

    /**
     * A code-0 reply stores "0" for the user, so later resumes, which need a null value, skip this
     * request. The dialog opens only when the reply has a body.
     */
    private void getUserExpmoneyDesc(){
        http.getUserExpmoneyDesc(new IResult<GiftPackageDescEntry>() {
            @Override
            public void result(GiftPackageDescEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if(obj.getCode() == 0){
                            App.userDao.setIsGetExpMoneyMsg("0");

                            if(obj.getBody()!=null){
                                DialogUtil.financialDialog(context, obj.getBody());
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Stops location updates while the screen is paused.
        LocationUtil.removeLocation();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the back-press timer's thread with the screen.
        timer.cancel();
    }

    /**
     * Requests the gift package named by Constant.GiftPackageType and GiftPackageId. A code-0
     * reply clears HasGiftPackage before the dialog opens, so the next resume does not request it
     * again. Any other reply leaves the flag set, and the next resume retries.
     */
    private void getGiftPackageDesc(){
        http.giftPackageDesc(Constant.GiftPackageType,Constant.GiftPackageId,new IResult<GiftPackageDescEntry>() {
            @Override
            public void result(GiftPackageDescEntry obj, Code code) {
                switch (code) {
                    case OK:
                        if(obj.getCode() == 0){
                            Constant.HasGiftPackage=false;
                            DialogUtil.financialDialog(context, obj.getBody());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Contract for the tab source: getCount gives the number of tabs, and for each index from 0 to
     * count-1, getView gives the indicator and getFragment the fragment class the tab host
     * creates.
     */
    public interface FragmentDao {
        Class<? extends Fragment> getFragment(int position);
        View getView(int position);
        int getCount();
    }

}
