/*
 * Sets the inherited record type array to the values 5, 6, 7 and 14.
 */
package com.solrodor.easyclientaa.view.fragment;

/**
 * 项目名称：EasyClientAA
 * 类描述：购买记录
 */
public class Record4Fragment extends BaseRecordFragment {

    @Override
    protected void setType() {
        type = new int[]{5, 6, 7, 14};
    }
}
