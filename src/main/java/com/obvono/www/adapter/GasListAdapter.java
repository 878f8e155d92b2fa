/*
 * Binds fuel station records to RecyclerView rows, showing name, distance, address, the shared oil
 * name, a market price and two optional discount prices, each with its saving against the market
 * price. When the list is empty, getItemCount reports one row and getItemViewType marks it
 * EMPTY_VIEW, so onCreateViewHolder inflates the empty layout instead of a station row. Each bound
 * row wires a row tap to the item listener and, when coordinates exist, a navigation tap that
 * launches a map app through MapUtil. setData replaces the list and addData appends to it, and
 * both are followed by a full refresh.
 */
package com.obvono.www.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvono.www.R;
import com.obvono.www.entity.OilStationBean;
import com.obvono.www.map.MapUtil;
import com.obvono.www.util.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GasListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OilStationBean> list;
    private Activity context;
    private static final int EMPTY_VIEW = 1;
    private int viewType = 0;
    private MapUtil mapUtil;
    private onItemClickListener listener;
    /**
     * Oil name shown in every row's oilType view; setOilCodeName triggers no refresh, so a change
     * shows only on rows bound afterwards.
     */
    private String oilCodeName="";

    public String getOilCodeName() {
        return oilCodeName;
    }

    public void setOilCodeName(String oilCodeName) {
        this.oilCodeName = oilCodeName;
    }

    public GasListAdapter(List<OilStationBean> list, Context context, onItemClickListener listener) {
        this.list = list;
        // The Context must be an Activity, otherwise the cast throws ClassCastException; it is
        // used to inflate rows and to start the navigation Intent.
        this.context = (Activity) context;
        mapUtil = new MapUtil(context);
        this.listener = listener;
    }

    public void setData(List<OilStationBean> list) {
        // The old list object is emptied in place before the new one is adopted, so any caller
        // still holding it sees it cleared.
        this.list.clear();
        this.list = list;
        notifyDataSetChanged();//更新RecyclerView
    }

    public void addData(List<OilStationBean> list) {

        // Appends into whichever list object the adapter currently holds, including one handed in
        // through setData or the constructor.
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
        View view = LayoutInflater.from(context).inflate(R.layout.gas_oil_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // EmptyHolder rows fail this test and are left unbound.
        if (holder instanceof GasListAdapter.ViewHolder) {
            if (list.get(position) == null) {
                return;
            }
            OilStationBean gasStationBean = list.get(position);
            ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.gasOilNameTv.setText(gasStationBean.getOilSiteName());
            // Distance is shown as given with "km" appended, with no rounding.
            itemHolder.gasOilDistanceTv.setText(gasStationBean.getDistance() + "km");
            itemHolder.gasPlaceTv.setText(gasStationBean.getAddress());
            itemHolder.oilType.setText(oilCodeName);
            // setScale(2) pads or rounds half up to two places, so "7.5" becomes 7.50 and "7.555"
            // becomes 7.56.
            BigDecimal marketPrice=new BigDecimal(gasStationBean.getStandardPrice()).setScale(2, RoundingMode.HALF_UP);
            // The market price prints with two decimals, e.g. 7.50/L. getStandardPrice must be
            // numeric, because it is parsed without the empty check that the two discount prices
            // get.
            itemHolder.marketPriceTv.setText(marketPrice+"/L");
            if(StringUtils.isNotEmpty(gasStationBean.getXkPrice())){
                 // The same scale rule applies, and a non-numeric string throws
                 // NumberFormatException. An empty price blanks both views of this pair.
                 BigDecimal bigXkDecimal=new BigDecimal(gasStationBean.getXkPrice()).setScale(2, RoundingMode.HALF_UP);
                 // The saving is market minus discount at scale 2, e.g. 7.50 - 6.80 gives "0.70";
                 // a discount above the market price gives a negative value such as "-0.20".
                 String xkCheap= marketPrice.subtract(bigXkDecimal).toString();
                itemHolder.xkPrice.setText(bigXkDecimal.toString());
                itemHolder.xkCheap.setText(xkCheap);
            }else{
                itemHolder.xkPrice.setText("");
                itemHolder.xkCheap.setText("");
            }
            // The second discount price follows the same parse, subtraction and blanking rules as
            // the first.
            if(StringUtils.isNotEmpty(gasStationBean.getWjyPrice())){
                BigDecimal bigWanDecimal=new BigDecimal(gasStationBean.getWjyPrice()).setScale(2, RoundingMode.HALF_UP);
                String  wanCheap=marketPrice.subtract(bigWanDecimal).toString();
                itemHolder.wanPrice.setText(bigWanDecimal.toString());
                itemHolder.wanCheap.setText(wanCheap);
            }else{
                itemHolder.wanPrice.setText("");
                itemHolder.wanCheap.setText("");
            }
            // The navigation button gets a listener only when both coordinates are non-empty;
            // otherwise a recycled row's listener is removed.
            if(StringUtils.isNotEmpty(gasStationBean.getLatitude())&&StringUtils.isNotEmpty(gasStationBean.getLongitude())){
                // MapUtil is queried at click time, not at bind time, so an app installed after
                // the row was bound is still found.
                itemHolder.guideLl.setOnClickListener(v->{
                    // 判断高德，百度地图是否存在
                    if (mapUtil.haveGD() && mapUtil.haveBD()) {
                        Uri gaodeUri = Uri.parse("amapuri://route/plan/?" + "dlat="
                                + gasStationBean.getLatitude() + "&dlon=" + gasStationBean.getLongitude() + "&dname=" + gasStationBean.getOilSiteName()
                                + "&dev=0&t=0");
                        context.startActivity(new Intent(Intent.ACTION_VIEW, gaodeUri));
                    } else if (mapUtil.haveGD() && !mapUtil.haveBD()) {
                        Uri gaodeUri = Uri.parse("amapuri://route/plan/?" + "dlat="
                                + gasStationBean.getLatitude() + "&dlon=" + gasStationBean.getLongitude() + "&dname=" + gasStationBean.getOilSiteName()
                                + "&dev=0&t=0");
                        context.startActivity(new Intent(Intent.ACTION_VIEW, gaodeUri));
                    } else if (!mapUtil.haveGD() && mapUtil.haveBD()) {
                        Uri bdUri = Uri.parse("baidumap://map/direction?destination=latlng:"
                                + gasStationBean.getLatitude() + "," + gasStationBean.getLongitude() + "|name:" + gasStationBean.getOilSiteName() + "&mode=driving");
                        context.startActivity(new Intent(Intent.ACTION_VIEW, bdUri));
                    } else {
                        ToastUtils.getInstance(context).showToast("请先安装导航地图");
                    }
                });
            }else{
                itemHolder.guideLl.setOnClickListener(null);
            }
            itemHolder.itemLl.setOnClickListener(v->{
               // listener comes from the constructor or setOnItemClickListener. It is not
               // null-checked, so a null listener throws on click.
               listener.onItemClick(gasStationBean);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the single EMPTY_VIEW row can be shown; e.g. 0 stations
        // give 1 row and 3 stations give 3.
        return list.size() > 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return EMPTY_VIEW;
        }
        // The default type is 0, which onCreateViewHolder treats as a station row.
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(GasListAdapter.onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(OilStationBean stationBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView gasOilNameTv, gasOilDistanceTv, gasPlaceTv, oilType, marketPriceTv,xkPrice,wanPrice,xkCheap,wanCheap;
        LinearLayout guideLl,itemLl;
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            gasOilNameTv = itemView.findViewById(R.id.gas_oil_name_tv);
            gasOilDistanceTv = itemView.findViewById(R.id.gas_oil_distance_tv);
            gasPlaceTv = itemView.findViewById(R.id.place_tv);
            oilType = itemView.findViewById(R.id.oil_type_tv);
            marketPriceTv = itemView.findViewById(R.id.marker_price_tv);
            xkPrice=itemView.findViewById(R.id.xk_price);
            wanPrice=itemView.findViewById(R.id.wan_pirce);
            xkCheap=itemView.findViewById(R.id.xk_cheap);
            wanCheap=itemView.findViewById(R.id.wan_cheap);
            guideLl=itemView.findViewById(R.id.guideLl);
            itemLl=itemView.findViewById(R.id.item_ll);

        }
    }

    // 加油订单为空
    private class EmptyHolder extends RecyclerView.ViewHolder {
        private EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
