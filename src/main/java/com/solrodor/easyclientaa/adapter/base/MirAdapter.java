/*
 * Generic list adapter base that shows one item layout per row. getView gets a recycled or new
 * holder from HolderEntity.get, passes it and the item at that position to the subclass's convert,
 * and returns the holder's root view. Subclasses write only convert, and the list given to the
 * constructor is kept by reference, not copied.
 */
package com.solrodor.easyclientaa.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrodor.easyclientaa.application.App;

import java.util.List;

import org.xutils.image.ImageOptions;

/**
 * 类描述：Adapter公共类
 */
public abstract class MirAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected LayoutInflater mInflater;

    protected List<T> mDatas;

    protected final int mItemLayoutId;

    private ImageOptions imageOptions; //xutils

    public MirAdapter(Context context, List<T> mDatas, int itemLayoutId) {

        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
        this.imageOptions = App.imageOptions;
    }

    @Override
    public int getCount() {
        // The size is read from the live list on every call, so the list must not be null, and
        // edits to it show once notifyDataSetChanged is called.
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id shifts when rows are inserted or removed
        // above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HolderEntity viewHolder = getViewHolder(position, convertView,
                parent);
        // Binding runs on every call, even when a row view is reused, so convert must set every
        // view it touches.
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(HolderEntity holder, T data);

    private HolderEntity getViewHolder(int position, View convertView,
                                       ViewGroup parent) {
        return HolderEntity.get(mContext, convertView, parent, mItemLayoutId,
                position);
    }

}
