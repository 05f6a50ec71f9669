/*
 * Account screen that paints the user's cached profile from App.userDao and offers login and trade
 * password changes, card binding, a gesture lock switch, a repayment notice switch and logout.
 * initUserMsg repaints every label and switch from that cached profile, both in initView and on
 * each onResume, so changes made on screens opened from here show on return. Both switch handlers
 * call the server and, on success, write the new value back into the cached profile; on failure
 * they flip the switch back. Logout first fetches a client-credentials token, then clears the
 * cached user and closes.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;
import com.solrodor.easyclientaa.model.entry.TokenEntry;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.model.response.UserInfoResponse;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.utils.CommonUtil;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.SimpleHUD;
import com.umeng.analytics.MobclickAgent;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_account_center)
public class AccountCenterActivity extends BaseActivity {
    /**
     * Request code for SetPayPwdActivity; onActivityResult matches it to relabel the trade
     * password row without waiting for a repaint.
     */
    public static int SETPAYPWD = 100;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.phone_tv)//手机号
    private TextView phone_tv;
    @ViewInject(R.id.paypwd_tv)//交易密码
    private TextView paypwd_tv;
    @ViewInject(R.id.endbankcard_tv)//银行卡号
    private TextView endbankcard_tv;
    @ViewInject(R.id.realname_tv)//真实姓名
    private TextView realname_tv;
    @ViewInject(R.id.cardmanage_ll)
    private LinearLayout cardmanage_ll;
    @ViewInject(R.id.openlock_sw)//开启锁屏密码
    private Switch openlock_sw;
    @ViewInject(R.id.openmsg_sw)//开启回款信息通知
    private Switch openmsg_sw;
    @ViewInject(R.id.updlock_ll)
    private LinearLayout updlock_ll;
    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        initUserMsg();
    }
    @Override
    protected void initListener() {
    }

    private void initUserMsg() {
        // Every value here comes from the cached profile; nothing in this method asks the server
        // for fresh data.
        phone_tv.setText("注册手机："+ App.userDao.getUserInfoMsg().getPhone());
        if(App.userDao.getUserInfoMsg().isHasTradePassword()) {
            paypwd_tv.setText("修改交易密码");
        }else paypwd_tv.setText("设置交易密码");
        // Without a bound card the card and real-name rows are hidden and the card management row
        // is shown as the way into binding; with a card the reverse holds.
        if(!App.userDao.getUserInfoMsg().isBindedCard()){
            GONE(endbankcard_tv);
            GONE(realname_tv);
            VISIBLE(cardmanage_ll);
        }else{
            // Builds text such as 银行卡号：<converted bank name>(尾号1234) from the cached bank name and
            // the card tail.
            endbankcard_tv.setText("银行卡号："+ CommonUtil.conversionBankName( App.userDao.getUserInfoMsg().getBankName())+"(尾号"+ App.userDao.getUserInfoMsg().getEndBankCard()+")");
            realname_tv.setText("实名认证："+ App.userDao.getUserInfoMsg().getRealName()+"("+ App.userDao.getUserInfoMsg().getUserIdentity()+")");
            VISIBLE(endbankcard_tv);
            VISIBLE(realname_tv);
            GONE(cardmanage_ll);
        }
        // Only the values 1 and 0 are handled; any other gesture setting leaves the switch and the
        // modify-lock row as they were.
        if(App.userDao.getUserInfoMsg().getGestureSetting()==1) {
            openlock_sw.setChecked(true);
            VISIBLE(updlock_ll);
        }else if(App.userDao.getUserInfoMsg().getGestureSetting()==0) {
            openlock_sw.setChecked(false);
            GONE(updlock_ll);
        }
        if(App.userDao.getUserInfoMsg().isRedeemRemind()) {
            openmsg_sw.setChecked(true);
        }
        else openmsg_sw.setChecked(false);
    }

    @Event(R.id.changepwd_ll)
    private void updpwdClick(View view){//修改登陆密码
                goTo(UpdatePwdActivity.class);
    }

    @Event(R.id.cardmanage_ll)
    private void cardManageClick(View view){//银行卡管理
        // A user who already has a card gets no action; initUserMsg also hides this row for them.
        if(!App.userDao.getUserInfoMsg().isBindedCard()) {
            goTo(BindCardActivity.class);
        }
    }


    @Event(R.id.paypwd_ll)
    private void updpaypwdClick(View view){//设置/修改交易密码
        // A trade password needs a bound card; without one an error is shown and the bind screen
        // opens 2000 ms later.
        if(App.userDao.getUserInfoMsg().isBindedCard()) {
            if(App.userDao.getUserInfoMsg().isHasTradePassword()) {
                goTo(UpdatePayPwdActivity.class);
            }else{
                Intent intent = new Intent(this,SetPayPwdActivity.class);
                // Started for a result so that onActivityResult can relabel the row as soon as
                // SETPAYPWD returns with RESULT_OK.
                this.startActivityForResult(intent, SETPAYPWD);
            }
        }else {
            SimpleHUD.showErrorMessage(context, "设置交易密码请先关联银行卡");
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    goTo(BindCardActivity.class);
                }
            }, 2000);

        }
    }
    @Event(R.id.more_back_iv)
    private void backClick(View view) {
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode first, so cancelled results are ignored whatever the request code
        // was.
        switch (resultCode){
            case  RESULT_OK://一定要是RESULT_OK
                if(requestCode == SETPAYPWD) {
                    paypwd_tv.setText("修改交易密码");
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        // Repaints from the cached profile each time the screen returns, which picks up changes
        // made on the lock, card and password screens.
        initUserMsg();

        super.onResume();
    }
    @Event(R.id.logout_rl)
    private void logoutClick(View view ) {
        //友盟登出日志
        MobclickAgent.onEvent(this, "Logout");
        // Logout runs only after the positive button is pressed; the negative button just closes
        // the dialog.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("您确定要退出账号吗？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logout();
            }
        });
        builder.setNegativeButton("否",null);
        builder.show();
    }
    private void logout() {
        showProgressDialog("退出账号中...");
        // Requests a client_credentials token with the app's client id and secret, which is a
        // token not tied to the user; it replaces the user's token once local data is cleared.
        http.getGrantToken(Constant.Authorization, "client_credentials", Constant.CLIENTID, Constant.CLIENTPWD, new IResult<TokenEntry>() {
            @Override
            public void result(TokenEntry obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        // A null token or any non-OK code leaves the user logged in and the screen
                        // open, with no message.
                        if (null != obj) {
                            // Cached user data and the logged-in state are cleared before the
                            // client token is stored, so later screens see a logged-out user.
                            App.userDao.clearPersonMessage();
                            App.userDao.logout();
                            //友盟注销活动数据
                            MobclickAgent.onProfileSignOff();
                            App.userDao.setToken(obj);
                            Constant.isChangeTab=true;
                            Constant.tabPosition=0;
                            AccountCenterActivity.this.finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Event(R.id.openlock_sw)
    private void onStatusChangedClick(View view){
        // The click arrives after the switch has toggled, so isChecked is the new state: on opens
        // LockActivity in mode "1", off resets the gesture on the server.
        if (openlock_sw.isChecked()){
            // If a gesture already exists (setting not 0), turning the switch on does nothing
            // here; the switch stays on until initUserMsg repaints it.
            if(App.userDao.getUserInfoMsg().getGestureSetting()==0)
            goTo(LockActivity.class, "1");
        } else {
            resetPwd();
        }
    }

    @Event(R.id.openmsg_sw)
    private void openMsgClick(View view){
        if (openmsg_sw.isChecked()){
            setPush(true);
        } else {
            setPush(false);
        }
    }
    @Event(R.id.update_ll)
    private void updLockClick(View view){
        // Mode "2" opens LockActivity to change an existing gesture, unlike the mode "1" first
        // setup above.
        goTo(LockActivity.class, "2");
    }

    /**
     * 通知消息
     *
     */
    private void setPush(final boolean isOpen) {
        // The switch already shows isOpen here. Code 0 stores isOpen in the user info; a non-zero
        // server code or a network failure flips the switch back through setCheck.
        showProgressDialog(null);
        // Constant.RedeemPushType selects the notice kind and isOpen is the requested state; the
        // switch already shows isOpen before the server answers.
        http.setPushMessageAvailable(Constant.RedeemPushType,isOpen, new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        // A non-zero server code shows the server message and reverts the switch;
                        // the cached profile keeps its old value.
                        if (obj.getCode()!=0){
                            T(obj.getMsg());
                            setCheck(isOpen);
                        }else{
                            UserInfoResponse userInfoResponse = App.userDao.getUserInfoMsg();
                            userInfoResponse.setRedeemRemind(isOpen);
                            App.userDao.setUserInfoMsg(userInfoResponse);
                        }
                        break;
                    default:
                        T(code);
                        setCheck(isOpen);
                        break;
                }
            }
        });
    }
    /**
     * Restores the opposite of isOpen, the state that just failed; for example, switching on fails
     * with isOpen true, so the switch goes back to off.
     */
    private void setCheck(boolean isOpen){
        if (isOpen){
            openmsg_sw.setChecked(false);
        } else {
            openmsg_sw.setChecked(true);
        }
    }
    /**
     *  重置手势密码
     */
    private void resetPwd() {
        showProgressDialog(null);
        // Called only when the lock switch is turned off.
        http.resetGesturePassword(new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.getCode()==0){
                            UserInfoResponse userInfoResponse = App.userDao.getUserInfoMsg();
                            // 0 means no gesture is set, the same value that initUserMsg and
                            // onStatusChangedClick test.
                            userInfoResponse.setGestureSetting(0);
                            App.userDao.setUserInfoMsg(userInfoResponse);
                            GONE(updlock_ll);
                        }else{
                            T(obj.getMsg());
                            // On failure the switch goes back on, because the gesture is still
                            // active on the server.
                            openlock_sw.setChecked(true);
                        }
                        break;
                    default:
                        T(code);
                        openlock_sw.setChecked(true);
                        break;
                }
            }
        });
    }
}
