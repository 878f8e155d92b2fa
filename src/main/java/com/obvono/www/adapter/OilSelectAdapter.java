/*
 * Lists OilSortBean choices in a RecyclerView, showing one of three fields chosen by the type
 * given at construction, and reports a tapped row to the listener along with that type. As in
 * GasListAdapter, an empty list is shown as one EMPTY_VIEW row using the empty layout.
 */
package com.obvono.www.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvono.www.R;
import com.obvono.www.entity.OilSortBean;

import java.util.List;

public class OilSelectAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OilSortBean> list;
    private Context context;
    public onItemClickListener listener;
    private static final int EMPTY_VIEW = 1;
    /**
     * Selects the displayed field: 1 shows getOilName, 2 shows getTypeName and any other value
     * shows getSort. It is fixed after construction.
     */
    private int type=1;

    public OilSelectAdapter(Context context,List<OilSortBean> list,int type){

        this.list=list;
        this.context=context;
       this.type=type;
    }
    public void setData(List<OilSortBean> list) {
        // Keeps the caller's list object, so addData appends into that same object.
        this.list=list;
        notifyDataSetChanged();//更新RecyclerView
    }
    public void addData(List<OilSortBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();//更新RecyclerView
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == EMPTY_VIEW) {

            View view = LayoutInflater.from(context).inflate(R.layout.order_empty_layout, viewGroup, false);
            return new EmptyHolder(view);
        }
        View view=LayoutInflater.from(context).inflate(R.layout.selelct_gas_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            // EmptyHolder rows skip binding, and a null entry leaves its row as it was last bound.
            if (list.get(position) == null) {
                return;
            }
            if (type==1){

                ((ViewHolder) holder).gasTypeTv.setText(list.get(position).getOilName());
            }else  if (type==2){
                ((ViewHolder) holder).gasTypeTv.setText(list.get(position).getTypeName());
            }else {
                ((ViewHolder) holder).gasTypeTv.setText(list.get(position).getSort());
            }
            ((ViewHolder) holder).selectRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClickListener may be called
                    // after construction, but it must be set before the first tap. The position
                    // used is the one captured when the row was bound.
                    listener.onItemClick(type,list.get(position));

                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // An empty list reports one row so the placeholder can appear; e.g. 0 items give 1 row and
        // 4 items give 4.
        return list.size()>0?list.size():1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType=0;
        // Only the empty case changes the type; otherwise the default 0 maps to the selection row
        // layout.
        if(list.size()==0){
            viewType=EMPTY_VIEW;

        }else{
            viewType = super.getItemViewType(position);

        }
        return viewType;
    }
    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout selectRl;
        TextView gasTypeTv;
        private ViewHolder(@NonNull View itemView){
            super(itemView);
            gasTypeTv=itemView.findViewById(R.id.gas_type_tv);
            selectRl=itemView.findViewById(R.id.select_rl);
        }
    }
    // 列表为空
    private class EmptyHolder extends RecyclerView.ViewHolder{
        private EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int type,OilSortBean bean);
    }
}
