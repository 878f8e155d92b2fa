/*
 * Base RecyclerView adapter. The list holds the data and subclasses supply only getHolder. Binding
 * is handed to the holder's bindHolder with the item and its position, and a null list counts as
 * zero items.
 */
package com.obvono.www.adapter.commonadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter whose subclasses only make their holder; each holder binds its own row.
 */
public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {
    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * May be null; getItemCount then reports zero, so nothing is bound.
     */
    protected List<T> list;

    public RvAdapter(Context context, List<T> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    protected abstract RvHolder getHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    public RvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RvHolder holder, int position) {
        // RvHolder is used as a raw type here, hence the unchecked call. The holder returned by
        // getHolder must accept items of type T.
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
