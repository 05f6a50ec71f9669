/*
 * Sets the inherited record type array to the two values 1 and 18.
 */
package com.solrodor.easyclientaa.view.fragment;

/**
 * 项目名称：EasyClientAA
 * 类描述：充值记录
 */
public class Record3Fragment extends BaseRecordFragment {

    @Override
    protected void setType() {
        type = new int[]{1, 18};
    }

}
