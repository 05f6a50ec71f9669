/*
 * Shows the latest invite rewards. initView sets up the recycler view and requests the ranking
 * list. Only an OK answer with server code 0 and a non-null reward list builds an adapter, and
 * each of its rows shows the inviter's phone and the reward.
 */
package com.solrodor.easyclientaa.view.fragment;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import com.solrodor.easyclientaa.R;
import com.solrodor.easyclientaa.adapter.base.recyclerview.CommonAdapter;
import com.solrodor.easyclientaa.adapter.base.recyclerview.ViewHolder;
import com.solrodor.easyclientaa.model.entry.InviteRankingListEntry;
import com.solrodor.easyclientaa.model.response.InviteRankingOutput;
import com.solrodor.easyclientaa.net.Code;
import com.solrodor.easyclientaa.net.IResult;
import com.solrodor.easyclientaa.view.base.FormBaseFragment;
import com.solrodor.easyclientaa.widget.FullyLinearLayoutManager;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_invite)
public class Invite2Fragment extends FormBaseFragment {

    @ViewInject(R.id.recycler_view)
    private RecyclerView recycler_view;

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
        http.getInviteRankingList(new IResult<InviteRankingListEntry>() {
            @Override
            public void result(InviteRankingListEntry obj, Code code) {
                // Only the OK transport code is handled; any other code falls through the switch
                // with no message, and the recycler keeps whatever adapter it had.
                switch (code) {
                    case OK:
                        // An empty but non-null list still gets an adapter and shows no rows,
                        // since this screen has no empty-state page.
                        if (obj.getCode() == 0 && obj.getBody().getLatestRewardList() != null) {
                            initRecycler(obj.getBody().getLatestRewardList());
                        }
                        break;
                }
            }
        });
    }

    private void initRecycler(List<InviteRankingOutput> data) {
        adapter = new CommonAdapter<InviteRankingOutput>(getActivity(), R.layout.item_invite2, data) {
            @Override
            public void convert(ViewHolder holder, InviteRankingOutput obj) {
                holder.setText(R.id.tv1, obj.getInviteUserPhone());
                // The text is the prefix, the amount's toString and the yuan unit, so an amount
                // printing as 10 gives 获得奖励10元.
                holder.setText(R.id.tv2, "获得奖励" + obj.getRewardAmount().toString() + "元");
            }
        };
        recycler_view.setAdapter(adapter);
    }
}
