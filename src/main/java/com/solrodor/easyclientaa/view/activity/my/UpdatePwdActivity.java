/*
 * Screen for changing the password that updatePassword sets, which is separate from the trade
 * password changed in UpdatePayPwdActivity. getCodeClick requests an SMS code through
 * updatePasswordCode and starts the countdown on getcode when the server answers with code 0.
 * sureClick requires both the code and the new password and then calls updatePassword. Each
 * request shows a progress dialog that the callback closes before it checks the transport Code and
 * then the server's response code.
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

@ContentView(R.layout.activity_update_pwd)
public class UpdatePwdActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.smscode_et)
    private EditText smscode_et;
    @ViewInject(R.id.getcode)
    private TextView getcode;
    @ViewInject(R.id.newpwd_et)
    private EditText newpwd_et;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Focus starts on the code field, the first of the two inputs on this screen.
        showInputMethod(smscode_et);
    }

    @Override
    protected void initListener() {

    }

    @Event(R.id.sure_bt)
    private void sureClick(View view){
        // Reset errors.
        smscode_et.setError(null);
        newpwd_et.setError(null);
        // Both checks run, so every empty field is marked. focusView keeps the last empty one, so
        // with both fields empty, newpwd_et gets focus.
        boolean cancel = false;
        View focusView = null;
        if (isEmpty(getViewValue(smscode_et))) {
            smscode_et.setError(getResources().getString(R.string.isneed));
            focusView = smscode_et;
            cancel = true;
        }
        if (isEmpty(getViewValue(newpwd_et))) {
            newpwd_et.setError(getResources().getString(R.string.isneed));
            focusView = newpwd_et;
            cancel = true;
        }
        // cancel becomes true only in the same branch that assigns focusView, so focusView is
        // non-null here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgressDialog(null);
            // The first argument is the fixed string "123456", not a field value. newpwd_et fills
            // the next two arguments, and "4" matches the value sent with updatePasswordCode.
            http.updatePassword("123456", getViewValue(newpwd_et), getViewValue(newpwd_et), getViewValue(smscode_et), "4", new IResult<ResponseBase>() {
                @Override
                public void result(ResponseBase obj, Code code) {
                    // Closing the dialog before the switch means it closes on every outcome.
                    dismissProgressDialog();
                    switch (code){
                        case OK:
                            // Only a server code of 0 shows the success toast and closes the
                            // screen. Otherwise the server's message is shown and the input stays
                            // for another try.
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
        http.updatePasswordCode("4", new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                dismissProgressDialog();
                switch (code){
                    case OK:
                        // Unlike the trade-password screen, a successful send shows no toast here;
                        // the countdown on getcode is the only feedback.
                        if(obj.getCode()==0){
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
        // When checked, the new password shows as plain text; when unchecked, it is masked.
        if(isChecked){
            newpwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            newpwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
