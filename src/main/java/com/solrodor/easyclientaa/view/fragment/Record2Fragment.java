/*
 * Sets the inherited record type array to the single value 2.
 */
package com.solrodor.easyclientaa.view.fragment;

/**
 * 项目名称：EasyClientAA
 * 类描述：提现记录
 */
public class Record2Fragment extends BaseRecordFragment {

    @Override
    protected void setType() {
        type = new int[]{2};
    }

}
