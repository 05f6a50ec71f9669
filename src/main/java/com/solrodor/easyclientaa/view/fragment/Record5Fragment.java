/*
 * Sets the inherited record type array to the values 3, 11, 12 and 13.
 */
package com.solrodor.easyclientaa.view.fragment;

/**
 * 项目名称：EasyClientAA
 * 类描述：兑付记录
 */
public class Record5Fragment extends BaseRecordFragment {

    @Override
    protected void setType() {
        type = new int[]{3, 11, 12, 13};
    }

}
