/*
 * Shows one state's fuel orders as a paged list with pull-to-refresh and load-more, and lets the
 * user pay an order or open its details. The first page loads when the fragment first becomes
 * visible. Refresh and load-more set pageIndex and isRefresh just before calling the view model,
 * and the list observer reads isRefresh to decide whether to replace or append the page. To pay,
 * an item tap stores the order in dataBean and opens a bottom sheet, whose button opens a password
 * sheet. That sheet's PwdEvent reaches authStatus through EventBus, which sends the pay request,
 * and a successful payment opens the result screen. Any return from a started screen reloads page
 * one, and the view model must exist, from onAttach, before any of these calls.
 */
package com.obvono.www.activity;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obvono.www.MyApplication;
import com.obvono.www.R;
import com.obvono.www.adapter.GasOrderAdapter;
import com.obvono.www.base.BaseActivity;
import com.obvono.www.base.BaseVisibleFragment;
import com.obvono.www.customview.CustomDecoration;
import com.obvono.www.entity.GasOrder;
import com.obvono.www.entity.PwdEvent;
import com.obvono.www.entity.UserInfoBean;
import com.obvono.www.request.GasStationViewModel;
import com.obvono.www.util.GsonUtil;
import com.obvono.www.util.SharedData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One instance per order state, used as its own refresh and load-more listener.
 */
public class GasOrderListFragment extends BaseVisibleFragment implements OnRefreshLoadMoreListener {

    /**
     * Created in initViewModel during onAttach. Every list and pay request goes through it, so
     * none can run before onAttach.
     */
    private GasStationViewModel viewModel;
    // 支付供油费用
    public static final int GO_PAY = 10086;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * One-based page number. Refresh and an activity result reset it to 1, load-more adds one, and
     * a failed load-more takes that one back.
     */
    private int pageIndex = 1;
    private List<GasOrder> datas = new ArrayList<>();
    private GasOrderAdapter adapter;
    /**
     * Set just before each list request so the observer knows whether the arriving page replaces
     * the list or is appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Read from the "istate" argument and passed both to the adapter and to every list request.
     */
    private String istate;
    private Dialog payDialog = null;
    /**
     * Inflated only on the first onCreateView and reused afterwards, with the setup below run on
     * it again each time.
     */
    private View contentView;

    /**
     * Stores the state under "istate", the key onCreateView reads. getArguments() there is
     * dereferenced directly, so the fragment is expected to come from this factory.
     */
    public static GasOrderListFragment newInstance(String state) {
        GasOrderListFragment fragment = new GasOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("istate", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The order waiting for a password, set when the pay button on an item is tapped. authStatus
     * reads it once and clears it.
     */
    private GasOrder dataBean = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_order_list, container, false);
        }
        istate = getArguments().getString("istate");
        refreshLayout = contentView.findViewById(R.id.mFilterContentView);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        CustomDecoration itemDecoration = new CustomDecoration(
                getContext(),
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_line_bg, 0);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(null);
        // The adapter is built over this fragment's datas list.
        adapter = new GasOrderAdapter(datas, getContext(), istate);
        // Type 1 is the pay action and only acts on a non-null order. Any other type opens the
        // detail screen.
        adapter.setOnItemClickListener((order, type) -> {
            if (type == 1) {
                if (order != null) {
                    dataBean = order;
                    showpayDialog(order);
                }
            } else {
                //查询详情
                Intent intent = new Intent(getActivity(), GasPayResultActivity.class);
                intent.putExtra("bean", order);
                intent.putExtra("type", 2);
                // The detail screen is started with type 2 under GO_PAY, so coming back from it
                // also refreshes the list.
                startActivityForResult(intent, GO_PAY);
            }
        });
        recyclerView.setAdapter(adapter);
        return contentView;
    }


    /**
     * Builds a new bottom-sheet dialog on each call and keeps it in payDialog, so the close and
     * pay handlers and onDestroy can dismiss it.
     */
    private void showpayDialog(GasOrder bean) {
        payDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View payinflate = LayoutInflater.from(getActivity()).inflate(R.layout.gas_pay_pop, null);
        RelativeLayout close = payinflate.findViewById(R.id.close);
        Button pay = payinflate.findViewById(R.id.pay);
        TextView price = payinflate.findViewById(R.id.price);
        TextView num = payinflate.findViewById(R.id.num);
        TextView us_price_pop = payinflate.findViewById(R.id.us_price_pop);
        // The amount string is parsed as BigDecimal and shown at two decimals, rounding half up.
        // For example, "12.345" becomes "12.35" and "5" becomes "5.00".
        if (bean.getRealamount() != null) {
            price.setText(new BigDecimal(bean.getRealamount()).setScale(2, RoundingMode.HALF_UP) + "");
        }
        if (bean.getOilSiteName() != null) {
            num.setText(bean.getRealprice());
        }
        us_price_pop.setText(bean.getOilSiteName());
        close.setOnClickListener(v -> payDialog.dismiss());
        pay.setOnClickListener(v -> {
            payDialog.dismiss();
            // The password sheet gets the text as shown, so it sees the rounded two-decimal
            // amount, or the layout's default text if no real amount was set.
            CommonPasswordFragment.Companion.getInstance(price.getText().toString().trim()).show(getFragmentManager());
        });
        payDialog.setContentView(payinflate);
        // Pins the sheet to the bottom edge at full width and content height, with its own enter
        // and exit animation.
        Window dialogWindow = payDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            lp.y = 0;// 新位置Y坐标
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        }
        payDialog.show();
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onAttach(Context context) {
        super.onAttach(context);
        // EventBus throws on register if the class has no @Subscribe method (authStatus below).
        // It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Runs here, not in onCreateView, so the observers and view model exist before
        // onFragmentFirstVisible asks for the first page.
        initViewModel();
    }

    /**
     * The pay password of CommonPasswordFragment arrives here in every tab; only the tab holding the
     * order picked for payment (dataBean) sends the pay request (operation "1") for it.
     */
    @Subscribe
    public void authStatus(PwdEvent event) {
        if (dataBean == null) {
            return;
        }
        // The pending order is copied and cleared before the request, so a later PwdEvent cannot
        // pay the same order again.
        GasOrder order = dataBean;
        dataBean = null;
        // The user is parsed from the JSON saved under "_user". A missing plate number is sent as
        // an empty string through defaultString.
        UserInfoBean user = GsonUtil.getGson().fromJson(SharedData.getInstance().getString("_user"), UserInfoBean.class);
        viewModel.prepayAndpay(StringUtils.defaultString(user.getOilPlateNumber()), order.getSiteCode(), order.getOrderID(), "1",
                order.getAmount(), order.getRealamount(), order.getSourceType(), order.getLocation(), order.getOilCode(),
                order.getPrice(), order.getVol(), order.getBar(), event.getPwd());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page. The observer appends it because isRefresh is false.
        pageIndex = pageIndex + 1;
        isRefresh = false;
        viewModel.gasOrderList(istate + "", pageIndex);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        isRefresh = true;
        // Clears the local list before asking for page one, which then replaces the adapter data.
        datas.clear();
        viewModel.gasOrderList(istate + "", pageIndex);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(GasStationViewModel.class);
        // Bound to the fragment's lifecycle, so results arrive only while it is started and stop
        // after it is destroyed.
        viewModel.getGasOrderListLiveData().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showProgressDlg();
                        break;
                    case ERROR:
                        // An expired token shows a toast, closes the progress dialog and logs out.
                        // The early return skips finishing the refresh indicators.
                        if (resource.isTokenInvalid()) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).showToast("账号过期，请重新登录");
                            }
                            removeProgressDlg();
                            MyApplication.getInstance().confirmLogout();
                            return;
                        }
                        removeProgressDlg();
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showToast(resource.msg);
                        }
                        // A failed load-more gives its page back, so the next pull asks for it again.
                        if (!isRefresh) {
                            pageIndex = pageIndex - 1;
                        }
                        // Both finish calls run because either refresh or load-more may be the one
                        // in progress.
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishRefresh(true);
                        break;
                    case SUCCESS:
                        removeProgressDlg();
                        // The adapter gets the server page directly.
                        List<GasOrder> page = resource.data;
                        // isRefresh still holds the value set by the request that produced this
                        // page.
                        if (isRefresh) {
                            adapter.setData(page);
                            refreshLayout.finishRefresh(true);
                        } else {
                            adapter.addData(page);
                            refreshLayout.finishLoadMore(true);
                        }
                        break;
                }
            }
        });
        // Watches the pay request sent from authStatus, using the same LOADING, ERROR and SUCCESS
        // handling as the list.
        viewModel.getPrePayAndpayLiveData().observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showProgressDlg();
                        break;
                    case ERROR:
                        if (resource.isTokenInvalid()) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).showToast("账号过期，请重新登录");
                            }
                            removeProgressDlg();
                            MyApplication.getInstance().confirmLogout();
                            return;
                        }
                        removeProgressDlg();
                        ((BaseActivity) getActivity()).showToast(resource.msg);
                        break;
                    case SUCCESS:
                        removeProgressDlg();
                        // On success, the response data goes to the result screen with type 1, and
                        // returning from it reloads the list through onActivityResult.
                        Intent intent = new Intent(getActivity(), GasPayResultActivity.class);
                        intent.putExtra("bean", resource.data);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, GO_PAY);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return resets to page one and reloads, so paid or changed orders show their new
        // state.
        pageIndex = 1;
        isRefresh = true;
        datas.clear();
        viewModel.gasOrderList(istate + "", pageIndex);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loads the first page the first time the tab becomes visible. pageIndex is still 1 at
        // that point unless a refresh already ran.
        viewModel.gasOrderList(istate + "", pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onAttach. Dismissing the sheet keeps its window from outliving
        // the fragment.
        EventBus.getDefault().unregister(this);
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }
}
