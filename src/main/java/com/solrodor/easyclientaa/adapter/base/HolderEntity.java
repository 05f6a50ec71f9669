package com.solrodor.easyclientaa.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类描述：ListView的ViewHolder，MirAdapter使用
 * The holder is stored as the row's tag, so a recycled row brings its looked-up children along.
 */
public class HolderEntity {

    private final SparseArray<View> mViews = new SparseArray<View>();

    private final View mConvertView;

    private HolderEntity(Context context, ViewGroup parent, int layoutId) {
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.mConvertView.setTag(this);
    }

    /**
     * Inflates a new row when convertView is null, otherwise reuses the holder kept in its tag.
     */
    public static HolderEntity get(Context context, View convertView, ViewGroup parent,
                                   int layoutId, int position) {
        if (convertView == null) {
            return new HolderEntity(context, parent, layoutId);
        }
        return (HolderEntity) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Looks a child up once and caches it by id.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
    }

    /**
     * false means GONE, not INVISIBLE.
     */
    public void setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
