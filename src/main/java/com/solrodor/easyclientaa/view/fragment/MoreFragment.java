/*
 * Settings screen. It shows the app version and shows or hides the logout button from the stored
 * token's is_really flag, checked in initView and again on every resume. Logout asks for
 * confirmation, then marks the token not real, saves it, clears the stored personal data and opens
 * login. The update entry compares the server's version with the installed version code and can
 * start DownloadService with the returned address. The other entries open in-app web pages.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.entry.VersionEntry;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.service.DownloadService;
import com.solrodor.easyclientaa.utils.UtilPhone;
import com.solrodor.easyclientaa.view.activity.more.BankQuotaSelActivity;
import com.solrodor.easyclientaa.view.activity.more.Html5Activity;
import com.solrodor.easyclientaa.view.activity.my.LoginActivity;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_more)
public class MoreFragment extends FormBaseFragment {

    @ViewInject(R.id.logout_bt)
    private Button logout_bt;

    @ViewInject(R.id.version_tv)
    private TextView version_tv;

    @Override
    protected void initView() {
        version_tv.setText("当前版本：" + UtilPhone.getAppVersionName(getActivity()));
        // onResume repeats this check, and it is there that the button is shown again after a
        // login.
        if (!App.userDao.getToken().is_really()) {
            INVISIBLE(logout_bt);
        }
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.logout_bt)
    private void logoutClick(View v) {
        // Nothing changes until the user confirms; the negative button has no listener, so it only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("是否确定注销账号");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The token object is kept and only its flag is cleared, then written back through
                // setToken. The flag is saved before the personal data is cleared and the login
                // screen opens.
                TokenEntry token = App.userDao.getToken();
                token.setIs_really(false);
                App.userDao.setToken(token);
                App.userDao.clearPersonMessage();
                // Hidden here as well because this fragment can remain behind the login screen;
                // onResume shows the button again once the token is real.
                INVISIBLE(logout_bt);
                // Ends the signed-in analytics profile.
                MobclickAgent.onProfileSignOff();
                goTo(LoginActivity.class);
            }
        });
        builder.setNegativeButton("否", null);
        builder.show();
    }

    @Event(R.id.banksel_rl)
    private void bankselClick(View v) {
        goTo(BankQuotaSelActivity.class);
    }

    /**
     * This entry and the two below each open the web page activity with a page title and an
     * address.
     */
    @Event(R.id.aboutus_rl)
    private void aboutUsClick(View v) {
        goTo(Html5Activity.class, "关于我们", "https://www.wealth-app.example/H5/aboutUs.html");
    }

    @Event(R.id.safety_rl)
    private void safetyClick(View v) {
        goTo(Html5Activity.class, "安全保障", "https://www.wealth-app.example/h5_native/companyInfo.html?index=1");
    }

    @Event(R.id.faq_rl)
    private void faqClick(View v) {
        goTo(Html5Activity.class, "常见问题", "https://www.wealth-app.example/h5_native/faq.html");
    }

    @Event(R.id.update_rl)
    private void updateClick(View v) {
        // The callback dismisses this dialog first, whatever the result.
        showProgressDialog("检查是否有新版本...");
        http.updateApp(new IResult<VersionEntry>() {
            @Override
            public void result(final VersionEntry obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode() == 0) {
                            // The server sends the version as a string, which is parsed and
                            // compared with the installed version code. A server value of 12
                            // against an installed 11 offers the download, while 11 against 11
                            // reports that the app is up to date. A non-numeric string makes
                            // parseInt throw NumberFormatException.
                            int version = Integer.parseInt(obj.getBody().getVersion());
                            if (version > UtilPhone.getAppVersionCode(getActivity())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle(obj.getBody().getTitle());
                                builder.setMessage(obj.getBody().getMsg());
                                builder.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The service is started with the download address in the
                                        // url extra; obj is final so this listener can read it
                                        // when the button is pressed later.
                                        Intent intent = new Intent(getActivity().getApplicationContext(), DownloadService.class);
                                        intent.putExtra("url", obj.getBody().getUrl());
                                        getActivity().startService(intent);
                                    }
                                });
                                builder.setNegativeButton("以后再说", null);
                                builder.show();
                            } else {
                                T("已经是最新版本了>_<");
                            }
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

    @Override
    public void onResume() {
        // Runs on every return to this screen, so a login or logout done elsewhere changes the
        // button's visibility.
        if (!App.userDao.getToken().is_really()) {
            INVISIBLE(logout_bt);
        } else {
            VISIBLE(logout_bt);
        }
        super.onResume();
    }
}
