/*
 * Lets one RecyclerView show rows with several layouts: getItemViewType asks the
 * MultiItemTypeSupport for each item's type, and onCreateViewHolder asks it for that type's
 * layout, reusing CommonAdapter's binding and click wiring.
 */
package com.solrodor.easyclientaa.adapter.base.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * 类描述：多种Item布局的RecyclerView Adapter
 * The MultiItemTypeSupport picks a view type per item and the layout for each type.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas,
                                  MultiItemTypeSupport<T> multiItemTypeSupport) {
        // CommonAdapter's single layout id is never inflated here because onCreateViewHolder is
        // overridden below, so -1 only fills the slot.
        super(context, -1, datas);
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // Every type returned here is later passed to getLayoutId, so the support must map each of
        // them to a layout.
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        ViewHolder holder = new ViewHolder(mInflater.inflate(layoutId, parent, false));
        setListener(parent, holder);
        return holder;
    }
}
