/*
 * Shows one FAQ entry. xUtils injects the layout and views, initView installs the toolbar and
 * fills the two text views from the intent, and the back icon closes the screen.
 */
package com.solrodor.easyclientaa.view.activity.index;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description：常见问题详情，标题和内容由 AnswerActivity 按位置传入（"0" 标题，"1" 内容）
 */
@ContentView(R.layout.activity_faq_detail)
public class FaqDetailActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.title_tv)
    private TextView title_tv;
    @ViewInject(R.id.content_tv)
    private TextView content_tv;

    @Override
    protected void initView() {
        // The empty title keeps the default activity label off the toolbar, leaving title_tv as
        // the visible heading.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // A missing extra gives null, and TextView shows null as empty text.
        title_tv.setText(getIntent().getStringExtra("0"));
        content_tv.setText(getIntent().getStringExtra("1"));
    }

    @Override
    protected void initListener() {

    }

    /**
     * xUtils binds this click handler by reflection, so it can stay private.
     */
    @Event(value = R.id.back_iv)
    private void backClick(View view) {
        finish();
    }
}
