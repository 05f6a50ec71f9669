/*
 * A feedback dialog where the user writes an opinion, with a counter of characters left out of
 * 150, and may add a phone number. Sending starts from the send button or the keyboard's send
 * action, and both go through send. send checks that the opinion is not empty and posts it with
 * the phone through http.feedBack. On server code 0 it finishes with RESULT_OK and the intent it
 * was started with.
 */
package com.solrodor.easyclientaa.view.activity.index;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.model.response.ResponseBase;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dialog_tucao)
public class DialogTuActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @Override
    protected void initView() {
        // Stretches the root layout to the full display width in pixels.
        setScreenWidth();
        phone_et.setOnEditorActionListener(this);
        // Both checks are needed because getToken can be null; the phone field is hidden only for
        // a token whose is_really() is true.
        if (App.userDao.getToken() != null && App.userDao.getToken().is_really()) {
            GONE(phone_et);
        }
        // Puts the keyboard on the opinion field as soon as the dialog opens.
        showInputMethod(opinion_et);
    }

    @Override
    protected void initListener() {
        opinion_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows 150 minus the current length, so 12 typed characters display
                // "138". It enforces no limit itself and goes negative past 150.
                textnum_tv.setText(150 - s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @ViewInject(R.id.textnum_tv)
    private TextView textnum_tv;
    @ViewInject(R.id.parent_ll)
    private LinearLayout parent_ll;
    @ViewInject(R.id.opinion_et)
    private EditText opinion_et;
    @ViewInject(R.id.phone_et)
    private EditText phone_et;

    @Event(value = R.id.close_fab, type = View.OnClickListener.class)
    private void closeClick(View view) {
        finish();
    }

    @Event(value = R.id.send_fab, type = View.OnClickListener.class)
    private void fabClick(View view) {
        send();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                send();
                break;
            default:
                break;
        }
        // Returns true for every editor action, so actions other than send are consumed and do
        // nothing.
        return true;
    }

    private void send() {
        if (isEmpty(getViewValue(opinion_et))) {
            // An empty opinion only shakes the field, and no request is made.
            opinion_et.startAnimation(shake);
        } else {
            // phone stays null when the field is empty, so an empty number is never sent.
            String phone = null;
            if (!isEmpty(getViewValue(phone_et))) {
                phone = getViewValue(phone_et);
            }
            http.feedBack(getViewValue(opinion_et), phone, new AbstractSuccess<ResponseBase>() {
                @Override
                public void onSuccess(ResponseBase obj) {
                    if (obj.getCode() == 0) {
                        // Returns the incoming intent with RESULT_OK so the caller can tell the
                        // feedback was accepted.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        // On a non-zero code the message is shown and the dialog stays open so the
                        // user can retry.
                        T(obj.getMsg());
                    }
                }
            });
        }
    }

    private void setScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams lp = parent_ll.getLayoutParams();
        lp.width = screenWidth;
        parent_ll.setLayoutParams(lp);
    }
}
