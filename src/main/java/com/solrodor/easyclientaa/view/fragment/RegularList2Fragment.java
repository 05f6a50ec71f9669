/*
 * Sets the inherited state to 99 and logs the CanRedeemTab MobclickAgent event on each resume,
 * before the base onResume.
 */
package com.solrodor.easyclientaa.view.fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * 项目名称：EasyClientAA
 * 类描述：可赎回
 */
public class RegularList2Fragment extends BaseRegularListFragment {

    @Override
    protected void setState() {
        state = 99;
    }
    @Override
    public void onResume() {
        MobclickAgent.onEvent(mContext, "CanRedeemTab");
        super.onResume();
    }
}
