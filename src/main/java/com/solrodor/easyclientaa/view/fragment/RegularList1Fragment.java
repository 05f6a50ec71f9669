/*
 * Sets the inherited state to 0 and logs the InterestBearingTab MobclickAgent event on each
 * resume, before the base onResume.
 */
package com.solrodor.easyclientaa.view.fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * 项目名称：EasyClientAA
 * 类描述：计息中
 */
public class RegularList1Fragment extends BaseRegularListFragment {

    @Override
    protected void setState() {
        state = 0;
    }
    @Override
    public void onResume() {
        MobclickAgent.onEvent(mContext, "InterestBearingTab");
        super.onResume();
    }
}
