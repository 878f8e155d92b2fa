/*
 * Row holder for RvAdapter. Subclasses look up their views in the constructor and fill them in
 * bindHolder for each item.
 */
package com.obvono.www.adapter.commonadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of RvAdapter.
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    public RvHolder(View itemView, int viewType) {
        super(itemView);
    }

    public abstract void bindHolder(T entity, int position);
}
