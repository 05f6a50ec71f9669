/*
 * Callback for taps and long presses on a list row, given the parent, row view, item and position.
 */
package com.solrodor.easyclientaa.adapter.base.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述：RecyclerView Item点击事件
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
