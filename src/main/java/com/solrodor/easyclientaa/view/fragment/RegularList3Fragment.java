/*
 * Sets the inherited state to 1 and logs the IsFinishTab MobclickAgent event on each resume,
 * before the base onResume.
 */
package com.solrodor.easyclientaa.view.fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * 项目名称：EasyClientAA
 * 类描述：已结束
 */
public class RegularList3Fragment extends BaseRegularListFragment {

    @Override
    protected void setState() {
        state = 1;
    }
    @Override
    public void onResume() {
        MobclickAgent.onEvent(mContext, "IsFinishTab");
        super.onResume();
    }
}
