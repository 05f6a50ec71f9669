/*
 * Screen for changing the trade password by SMS code. The user requests a code, then submits the
 * cardid_et value, the code and a new password. xUtils injects the layout and views and routes
 * clicks to the @Event methods. getCodeClick asks the server to send the code and starts the
 * countdown on getcode once it succeeds. sureClick checks that all three fields are filled and
 * then calls updateTradePassword. Both requests show a progress dialog that the callback closes
 * before it checks the transport Code and then the server's response code, where 0 means success.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_update_pay_pwd)
public class UpdatePayPwdActivity extends BaseActivity{
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.cardid_et)
    private EditText cardid_et;
    @ViewInject(R.id.getcode)
    private TextView getcode;
    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;
    @ViewInject(R.id.paypwd_et)
    private EditText paypwd_et;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        showInputMethod(cardid_et);
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.sure_bt)
    private void sureClick(View view){
        // Reset errors.
        cardid_et.setError(null);
        smscode_et.setError(null);
        paypwd_et.setError(null);
        // All three checks run without stopping at the first empty field, so each empty field gets
        // its own error. focusView ends on the last empty field checked: if cardid_et and
        // paypwd_et are both empty, paypwd_et receives focus.
        boolean cancel = false;
        View focusView = null;
        if (isEmpty(getViewValue(cardid_et))) {
            cardid_et.setError(getResources().getString(R.string.isneed));
            focusView = cardid_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(smscode_et))) {
            smscode_et.setError(getResources().getString(R.string.isneed));
            focusView = smscode_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(paypwd_et))) {
            paypwd_et.setError(getResources().getString(R.string.isneed));
            focusView = paypwd_et;
            cancel = true;
        }
        // cancel is set to true only together with focusView, so requestFocus here has a non-null
        // target.
        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgressDialog(null);
            // paypwd_et is read for both the second and third arguments. The literal "4" is the
            // same value that getCodeClick sends with updateTradePasswordCode.
            http.updateTradePassword(getViewValue(cardid_et), getViewValue(paypwd_et), getViewValue(paypwd_et), getViewValue(smscode_et), "4", new IResult<ResponseBase>() {
                @Override
                public void result(ResponseBase obj, Code code) {
                    // Dismissing first means the dialog closes on every callback, whatever the
                    // outcome.
                    dismissProgressDialog();
                    switch (code){
                        case OK:
                            // A transport OK still needs a server code of 0. Any other code shows
                            // the server's message and leaves the screen open so the user can try
                            // again.
                            if(obj.getCode()==0){
                                T("修改成功！");
                                finish();
                            }else{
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

    @Event(R.id.getcode)
    private void getCodeClick(View view){
        showProgressDialog(null);
        http.updateTradePasswordCode("4", new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                dismissProgressDialog();
                switch (code){
                    case OK:
                        if(obj.getCode()==0){
                            T("发送成功");
                            // The countdown is bound to the getcode view before timer, a field
                            // inherited from BaseActivity, is started. It runs only after the
                            // server has accepted the send request.
                            setDownTime(getcode);
                            timer.start();
                        }else{
                            T(obj.getMsg());
                        }
                        break;
                    default:T(code);
                    break;
                }
            }
        });
    }

    @Event(R.id.back_ll)
    private void backClick(View view){
        finish();
    }

    /**
     * 密码显示或隐藏
     */
    @Event(type = CompoundButton.OnCheckedChangeListener.class,value = R.id.pwdshow_cb)
    private void pwdChangedClick(CompoundButton buttonView, boolean isChecked){
        // When checked, the password shows as plain text; when unchecked, it is masked again.
        if(isChecked){
            paypwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            paypwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
