/*
 * Lists wallet transactions, one row per WalletTradeBean showing its description, time and amount.
 * setData swaps in a new list and redraws all rows, while the base RvAdapter handles counting and
 * binding.
 */
package com.obvono.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvono.www.R;
import com.obvono.www.adapter.commonadapter.RvAdapter;
import com.obvono.www.adapter.commonadapter.RvHolder;
import com.obvono.www.entity.WalletTradeBean;

import java.util.List;

/**
 * 钱包交易记录
 */
public class WalletAdapter extends RvAdapter<WalletTradeBean> {

    public WalletAdapter(List<WalletTradeBean> list, Context context) {
        super(context, list);
    }

    /**
     * Replaces the list reference rather than its contents. A null list shows no rows, because the
     * base item count treats null as zero.
     */
    public void setData(List<WalletTradeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    protected RvHolder getHolder(ViewGroup parent, int viewType) {
        return new TradeHolder(mInflater.inflate(R.layout.wallet_item_layout, parent, false), viewType);
    }

    /**
     * Static, so holders keep no reference to the adapter. Each bind copies three bean fields into
     * their views.
     */
    static class TradeHolder extends RvHolder<WalletTradeBean> {
        private final TextView explain, time, money;

        TradeHolder(View itemView, int viewType) {
            super(itemView, viewType);
            explain = itemView.findViewById(R.id.bill_explain_tv);
            time = itemView.findViewById(R.id.bill_time_tv);
            money = itemView.findViewById(R.id.trade_money_tv);
        }

        @Override
        public void bindHolder(WalletTradeBean entity, int position) {
            explain.setText(entity.getBillExplain());
            time.setText(entity.getBillTime());
            money.setText(entity.getTradeMoney());
        }
    }
}
