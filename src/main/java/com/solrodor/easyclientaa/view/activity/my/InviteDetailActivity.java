/*
 * Lists the invited friends for one id. initView reads the id from the intent and calls initData,
 * which requests getInviteFriendsList and fills a RecyclerView with one divided row per friend.
 * Rows show the phone, invest state, reward amount in a coloured HTML span and registration time.
 * If the response fails or the list is empty, no adapter is set and the list stays blank.
 */
package com.solrodor.easyclientaa.view.activity.my;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.InviteFriendListEntry;
import com.solrodor.easyclientaa.model.response.InviteFriendOutput;
import com.solrodor.easyclientaa.view.base.BaseActivity;
import com.solrodor.easyclientaa.widget.DividerItemDecoration;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 邀请-推荐详情
 */
@ContentView(R.layout.activity_invite_detail)
public class InviteDetailActivity extends BaseActivity {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    private CommonAdapter adapter;
    /**
     * Boxed, but filled from getIntExtra, so it is never null after initView.
     */
    private Integer id;

    @Override
    protected void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The extra key is the string "0"; a missing extra yields id 0.
        id = getIntent().getIntExtra("0", 0);
        recycler_view.setLayoutManager(new FullyLinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));// 分隔线
        initData();
    }

    @Override
    protected void initListener() {

    }


    /**
     * 初始化数据
     */
    private void initData() {
        showProgressDialog(null);
        http.getInviteFriendsList(id, new AbstractSuccess<InviteFriendListEntry>() {
            @Override
            public void onSuccess(InviteFriendListEntry obj) {
                // A code of 0, a non-null list and at least one entry are all needed before an
                // adapter is created. This screen has no empty view to show otherwise.
                if (obj.getCode() == 0 && obj.getBody().getInviteFriendList() != null && obj.getBody().getInviteFriendList().size() > 0) {
                    initRecycler(obj.getBody().getInviteFriendList());
                }
            }
        });
    }

    /**
     * 初始化
     *
     * @param data
     */
    private void initRecycler(List<InviteFriendOutput> data) {
        adapter = new CommonAdapter<InviteFriendOutput>(context, R.layout.item_invite_detail, data) {
            @Override
            public void convert(ViewHolder holder, InviteFriendOutput obj) {
                holder.setText(R.id.tv1, obj.getRegisterUserPhone());

                if (obj.getInvestState() == 0) {
                    holder.setText(R.id.tv2, "未投资");
                } else if (obj.getInvestState() == 1) {
                    holder.setText(R.id.tv2, "已投资");
                } else {
                    holder.setText(R.id.tv2, "状态不明");
                }

                TextView tv3 = holder.getView(R.id.tv3);// 奖励
                // Html.fromHtml renders the amount in #ff4400 between 奖励 and 元;
                // getContributeAmount must be non-null.
                tv3.setText(Html.fromHtml("奖励<font color=\"#ff4400\">" + obj.getContributeAmount().toString() + "</font>元"));
                // replace, unlike replaceAll, treats T literally; every T still becomes a space.
                holder.setText(R.id.time_tv, obj.getCreateTime().replace("T", " "));// 时间
            }
        };
        recycler_view.setAdapter(adapter);
    }

    @Event(R.id.back_fl)
    private void backClick(View v) {
        finish();
    }

}
