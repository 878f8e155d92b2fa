/*
 * Oil type grid in which at most one item is marked as selected. The selected position is
 * adapter-wide state. A tap in a holder stores its position, redraws every row so only that row is
 * marked, and then reports the position to the listener given at construction.
 */
package com.obvono.www.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvono.www.R;
import com.obvono.www.adapter.commonadapter.RvAdapter;
import com.obvono.www.adapter.commonadapter.RvHolder;
import com.obvono.www.entity.OilTypeAndPriceBean;

import java.util.List;

/**
 * 油号格子: a tap selects the oil and reports its position.
 */
public class OilTypeAdapter extends RvAdapter<OilTypeAndPriceBean> {

    private final onItemClickListener listener;
    /**
     * -1 means nothing is selected yet, so no row starts marked.
     */
    private int selected = -1;

    public OilTypeAdapter(Context context, List<OilTypeAndPriceBean> list, onItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected RvHolder getHolder(ViewGroup parent, int viewType) {
        return new OilHolder(mInflater.inflate(R.layout.selelct_oil_item, parent, false), viewType);
    }

    public interface onItemClickListener {
        void onItemClick(Integer position);
    }

    class OilHolder extends RvHolder<OilTypeAndPriceBean> {
        private final TextView oilName;

        OilHolder(View itemView, int viewType) {
            super(itemView, viewType);
            oilName = itemView.findViewById(R.id.oil_name_tv);
        }

        @Override
        public void bindHolder(OilTypeAndPriceBean entity, int position) {
            oilName.setText(entity.getOilName());
            // Rows are recycled, so the mark is recomputed from the stored position on every bind
            // rather than kept in the view.
            oilName.setSelected(position == selected);
            oilName.setOnClickListener(v -> {
                selected = position;
                // The full redraw clears the mark from the previously chosen row. The listener is
                // then called without a null check, so one must be supplied.
                notifyDataSetChanged();
                listener.onItemClick(position);
            });
        }
    }
}
