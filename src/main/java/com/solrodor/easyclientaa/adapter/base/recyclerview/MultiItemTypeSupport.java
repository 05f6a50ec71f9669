/*
 * Lets an adapter pick a view type per item and a layout per type.
 */
package com.solrodor.easyclientaa.adapter.base.recyclerview;

/**
 * 类描述：MultiItemType支持
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
