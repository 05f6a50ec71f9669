/*
 * Supplies the base list's product type and name from the fragment arguments under the keys type
 * and name.
 */
package com.solrodor.easyclientaa.view.fragment;

/**
 * 定期理财列表数据
 */
public class AnotherRegularListFragment extends AnotherBaseRegularListFragment {

    @Override
    protected void setProductType() {
        ProductType=getArguments().getInt("type");
    }

    @Override
    protected void setName() {
        name =getArguments().getString("name");
    }

}
