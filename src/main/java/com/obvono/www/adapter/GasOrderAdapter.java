/*
 * Renders fuel orders as RecyclerView rows using the list and mInflater fields of the RvAdapter
 * base and overriding its getHolder and bindHolder hooks. Each NormalHolder fills the order
 * number, station, litres, oil name, time and amount, then uses the order's istate to pick a
 * status icon and route taps to the listener with a type code. An istate "0" order reports 1 from
 * its pay button, and an istate "1" order reports 2 from its row. setData, clearData and addData
 * change the list and trigger a full refresh.
 */
package com.obvono.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvono.www.R;
import com.obvono.www.adapter.commonadapter.RvAdapter;
import com.obvono.www.adapter.commonadapter.RvHolder;
import com.obvono.www.entity.GasOrder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：   加油订单
 */

public class GasOrderAdapter extends RvAdapter<GasOrder> {

    private onItemClickListener listener;
    private String istate="";


    public GasOrderAdapter(List<GasOrder> list, Context context,String istate) {
        super(context, list);
        this.istate=istate;
    }

    @Override
    protected RvHolder getHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gas_order_item_layout, parent, false);
        return new NormalHolder(view, viewType);
    }

    public void setData(List<GasOrder> list) {
        // Keeps the caller's list object itself, so a later addData appends into it.
        this.list = list;
        notifyDataSetChanged();//更新RecyclerView
    }
    public void clearData(){
        // A new empty list is assigned rather than clearing the old one, so a list passed to
        // setData is left untouched.
        list=new ArrayList<>();
        notifyDataSetChanged();//更新RecyclerView
    }

    public void addData(List<GasOrder> list) {

        this.list.addAll(list);
        notifyDataSetChanged();//更新RecyclerView
    }


    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(GasOrder order,int type);
    }

    class NormalHolder extends RvHolder<GasOrder> {
        private TextView orderNum, gasName, gasType, gasTime, gasMoney,gasLiter,pay;
        private ImageView gasStatus;
        private LinearLayout linItem;

        public NormalHolder(View itemView, int viewType) {
            super(itemView, viewType);
            linItem=itemView.findViewById(R.id.order_ll);
            orderNum = itemView.findViewById(R.id.gas_order_num_tv);
            gasName = itemView.findViewById(R.id.gas_name_tv);
            gasLiter=itemView.findViewById(R.id.gas_liter_tv);
            gasType = itemView.findViewById(R.id.gas_type);
            gasTime = itemView.findViewById(R.id.gas_time_tv);
            gasStatus = itemView.findViewById(R.id.gas_status);
            gasMoney = itemView.findViewById(R.id.gas_money_tv);
            pay=itemView.findViewById(R.id.pay);

        }

        @Override
        public void bindHolder(GasOrder entity, int position) {
            // Each field is set only when non-null, so a recycled row keeps the previous order's
            // text for any field this order lacks.
            if (entity.getOrderID() != null) {
                orderNum.setText(entity.getOrderID());
            }
            if (entity.getOilSiteName() != null) {
                gasName.setText(entity.getOilSiteName());
            }
            if (entity.getVol() != null) {
                // Litres are rounded half up to two places, e.g. "12.345" shows as 12.35升.
                BigDecimal litres=new BigDecimal(entity.getVol()).setScale(2,BigDecimal.ROUND_HALF_UP);
                gasLiter.setText(litres+"升");
            }
            if (entity.getOilName() != null) {
                gasType.setText(entity.getOilName());
            }
            if (entity.getCredateDatetime() != null) {
                gasTime.setText(entity.getCredateDatetime());
            }

            if (entity.getRealamount() != null) {
                BigDecimal realAmount=new BigDecimal(entity.getRealamount()).setScale(2, BigDecimal.ROUND_HALF_UP);
                // The amount is shown with two decimals after ￥, e.g. "100" becomes ￥100.00.
                gasMoney.setText("￥" + realAmount);
            }
            if (entity.getIstate() != null) {
                // 0 :未支付  1:支付
                switch (entity.getIstate()) {
                    case "0":
                        gasStatus.setImageResource(R.mipmap.dzf_icon);
                        pay.setVisibility(View.VISIBLE);
                        // The row click is removed because a recycled row may still carry the
                        // type-2 listener of an istate "1" order.
                        linItem.setOnClickListener(null);
                        pay.setOnClickListener(v->{
                          // The listener is not null-checked, so setOnItemClickListener must be
                          // called before any click.
                          listener.onItemClick(entity,1);
                        });
                        break;
                    case "1":
                        gasStatus.setImageResource(R.mipmap.yzf_icon);
                        // The pay button is hidden but keeps any listener from an earlier bind;
                        // the row tap reports type 2.
                        pay.setVisibility(View.GONE);
                        linItem.setOnClickListener(v->{
                            listener.onItemClick(entity,2);
                        });
                        break;

                    // Any other istate leaves the icon, the button visibility and the click
                    // listeners as the previous bind set them.
                    default:
                        break;
                }
            }

        }
    }
}
