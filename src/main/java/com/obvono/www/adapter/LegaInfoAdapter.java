/*
 * Shows legal info records as time, location, reason, fine and penalty point in RecyclerView rows
 * inflated through data binding. onCreateViewHolder inflates the item binding and wraps its root
 * view, and onBindViewHolder recovers that row's binding from the view to fill it. A row tap
 * reports its current adapter position to the optional listener.
 */
package com.obvono.www.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvono.www.R;
import com.obvono.www.databinding.LegalInfoItemBinding;
import com.obvono.www.entity.LegalInfoBean;

import java.util.List;

public class LegaInfoAdapter extends RecyclerView.Adapter<LegaInfoAdapter.ViewHolder> {
    private List<LegalInfoBean.InfoBean> list;
    private Context context;
    public onItemClickListener listener;
    /**
     * Holds only the most recently inflated binding; onBindViewHolder does not use it.
     */
    private LegalInfoItemBinding binding;

    public LegaInfoAdapter(Context context, List<LegalInfoBean.InfoBean> list) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<LegalInfoBean.InfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<LegalInfoBean.InfoBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LegaInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

          binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.legal_info_item, viewGroup, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull LegaInfoAdapter.ViewHolder holder, int position) {
        if (holder instanceof LegaInfoAdapter.ViewHolder) {
            // Guards the bind for a null or empty list.
            if (list == null || list.size() <= 0) {
                return;
            }
            LegalInfoBean.InfoBean infoBean = list.get(position);
            // 使用该条目自身的绑定，而不是最后创建的那个
            LegalInfoItemBinding binding = DataBindingUtil.getBinding(holder.view);
            binding.timeTv.setText(infoBean.getTime());
            binding.placeTv.setText(infoBean.getLocation());
            binding.actionTv.setText(infoBean.getReason());
            binding.amerceTv.setText(infoBean.getFines());
            binding.pointTv.setText(infoBean.getPenaltyPoint());
        }
    }

    @Override
    public int getItemCount() {
        // Both branches yield list.size(), so an empty list shows no rows; this adapter never
        // creates an empty placeholder.
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the default type 0, so one layout serves all rows.
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            // The listener is read at click time, so setOnItemClickListener may be called after
            // rows exist.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition gives NO_POSITION while the row is being removed or while
                    // a data change has not been laid out yet, and such taps are dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Package-private, so listeners must be implemented within this package.
     */
    interface onItemClickListener {
        void onItemClick(int position);
    }


    private class EmptyHolder extends RecyclerView.ViewHolder {
        private EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
