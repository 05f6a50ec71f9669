/*
 * Shows the about page and opens the phone or browser app from its rows. goWhereClick is bound to
 * three rows and picks its action by the clicked view's id.
 */
package com.solrodor.easyclientaa.view.activity.more;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.utils.IntentUtil;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description：关于我们
 */
@ContentView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.call_tv)
    private TextView call_tv;
    @ViewInject(R.id.url_tv)
    private TextView url_tv;
    @ViewInject(R.id.wechat_tv)
    private TextView wechat_tv;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
    }

    @Override
    protected void initListener() {

    }

    @Event({R.id.call_ll, R.id.url_ll, R.id.wechat_ll})
    private void goWhereClick(View view) {
        switch (view.getId()) {
            case R.id.call_ll:
                // The number shown in call_tv is what gets dialled, so changing that text changes
                // the number called.
                IntentUtil.toPhoneApp(this, call_tv.getText().toString());
                break;
            case R.id.url_ll:
                // The address shown in url_tv is what opens in the browser.
                IntentUtil.toBrowserApp(this, url_tv.getText().toString());
                break;
        }
    }

    @Event(value = R.id.back_iv)
    private void backClick(View view) {
        finish();
    }
}
