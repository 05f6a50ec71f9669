/*
 * Shows the friends the user has invited. initView gives the recycler view a linear layout manager
 * and makes one request. The answer either hides the empty-state page and builds an adapter, or
 * shows that page. Each row shows the friend's phone, an investment-status label and the reward
 * amount.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.InviteFriendListEntry;
import com.solrodor.easyclientaa.model.response.InviteFriendOutput;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_invite)
public class Invite1Fragment extends FormBaseFragment {

    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(R.id.nodata_page)
    private RelativeLayout nodata_page;

    private CommonAdapter adapter;

    @Override
    protected void initView() {
        recycler_view.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        initData();
    }

    @Override
    protected void initListener() {

    }

    private void initData() {
        http.getInviteFriends(new AbstractSuccess<InviteFriendListEntry>() {
            @Override
            public void onSuccess(InviteFriendListEntry obj) {
                // A nonzero server code changes nothing, so neither the list nor the empty-state
                // page is touched in that case.
                if (obj.getCode() == 0) {
                    // A null list and an empty list are treated alike: both show the empty-state
                    // page.
                    if (obj.getBody().getInviteFriendList() != null) {
                        if (obj.getBody().getInviteFriendList().size() > 0) {
                            GONE(nodata_page);
                            initRecycler(obj.getBody().getInviteFriendList());
                        } else {
                            VISIBLE(nodata_page);
                        }
                    } else {
                        VISIBLE(nodata_page);
                    }
                }
            }
        });
    }

    private void initRecycler(List<InviteFriendOutput> data) {
        // One adapter is created per answer, over the list taken from the response; convert fills
        // one row from one entry.
        adapter = new CommonAdapter<InviteFriendOutput>(getActivity(), R.layout.item_invite1, data) {
            @Override
            public void convert(ViewHolder holder, InviteFriendOutput obj) {
                holder.setText(R.id.tv1, obj.getRegisterUserPhone());
                // investState 0 shows the not-invested label, 1 the invested label, and any other
                // value a status-unknown label.
                if (obj.getInvestState() == 0) {
                    holder.setText(R.id.tv2, "未投资");
                } else if (obj.getInvestState() == 1) {
                    holder.setText(R.id.tv2, "已投资");
                } else {
                    holder.setText(R.id.tv2, "状态不明");
                }
                // The reward is built as prefix, the amount's toString and the yuan unit, so an
                // amount whose toString is 5 gives 奖5元.
                holder.setText(R.id.tv3, "奖" + obj.getContributeAmount().toString() + "元");
            }
        };
        recycler_view.setAdapter(adapter);
    }
}
