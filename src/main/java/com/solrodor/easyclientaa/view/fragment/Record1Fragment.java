/*
 * Sets the inherited record type field to null.
 */
package com.solrodor.easyclientaa.view.fragment;

/**
 * 项目名称：EasyClientAA
 * 类描述：全部记录
 */
public class Record1Fragment extends BaseRecordFragment {

    @Override
    protected void setType() {
        type = null;
    }

}
