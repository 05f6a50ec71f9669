/*
 * Shows a list of notices that arrives through intent extra "0" as a serialized
 * NoticeListResponse, with no network request. A single RecyclerView with a CommonAdapter shows
 * each notice's title, reformatted update time, content and creator name. The back button finishes
 * the activity.
 */
package com.solrodor.easyclientaa.view.activity.index;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.response.NoticeListResponse;
import com.solrodor.easyclientaa.model.response.NoticeResponse;
import com.solrodor.easyclientaa.utils.SpaceItemDecoration;
import com.solrodor.easyclientaa.view.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_msg)
public class MsgActivity extends BaseActivity {
    @Override
    protected void initView() {
        // The blank title is set before setSupportActionBar so the action bar shows no activity
        // label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The extra must be present: a missing one leaves msgResponse null and fails when
        // getNoticeList is called below.
        msgResponse = (NoticeListResponse) getIntent().getSerializableExtra("0");
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        adapter = new CommonAdapter<NoticeResponse>(context, R.layout.item_msg, msgResponse.getNoticeList()) {
            @Override
            public void convert(ViewHolder holder, NoticeResponse noticeResponse) {
                holder.setText(R.id.title_tv, noticeResponse.getTitle());
                // Keeps the first 10 characters, then a space, then everything from index 11 on,
                // so the one character at index 10 becomes a space. An update time shorter than 11
                // characters throws here.
                holder.setText(R.id.time_tv, noticeResponse.getUpdateTime().substring(0, 10) + " " + noticeResponse.getUpdateTime().substring(11));
                holder.setText(R.id.desc_tv, noticeResponse.getContent());
                holder.setText(R.id.createBy_tv, noticeResponse.getCreateUserName());
            }
        };
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    private CommonAdapter adapter;
    /**
     * Spacing value passed to SpaceItemDecoration for this list.
     */
    private int spacingInPixels = 4;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    private NoticeListResponse msgResponse;

    @Event(value = R.id.back_ll)
    private void backClick(View view) {
        finish();
    }
}
