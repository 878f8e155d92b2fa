/*
 * Shows the violation records for the plate type, plate number, frame code and engine number that
 * LegalQueryActivity passes as extras. onCreate reads the extras and then initModel starts
 * OilViewModel.getCarViolate and observes carLegalLiveData. A success with at least one record
 * fills the three total fields and hands the record list to the adapter.
 */
package com.obvono.www.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.obvono.www.R;
import com.obvono.www.adapter.LegaInfoAdapter;
import com.obvono.www.base.BaseActivity;
import com.obvono.www.databinding.ActivityLegalQueryListBinding;
import com.obvono.www.entity.LegalInfoBean;
import com.obvono.www.request.OilViewModel;
import com.obvono.www.request.ResourceThird;
import com.obvono.www.util.StatusBarUtil;
import com.obvono.www.webtool.Status;

import java.util.ArrayList;
import java.util.List;

public class LegalQueryListActivity extends BaseActivity {

    private OilViewModel viewModel;
    private ActivityLegalQueryListBinding binding;
    private LegaInfoAdapter adapter;
    private String carType;
    private String carNumber;
    private String carCode;
    private String carEngine;
    /**
     * Starts empty so the adapter has a list before the result arrives; a result with records
     * replaces it.
     */
    private List<LegalInfoBean.InfoBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_legal_query_list);
        setStatusView(R.color.top_bar);
        StatusBarUtil.StatusBarDarkMode(this);
        setTopBarLeftBackBtn();
        // The extras are read before initModel, which sends them in the request.
        carType = getIntent().getStringExtra("carType");
        carNumber = getIntent().getStringExtra("carNumber");
        carCode = getIntent().getStringExtra("carCode");
        carEngine = getIntent().getStringExtra("carEngine");
        setTopBarTitle("违章查询");
        initView();
        initModel();
    }

    private void initView() {
        adapter = new LegaInfoAdapter(LegalQueryListActivity.this, list);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(LegalQueryListActivity.this));
        binding.recyclerview.setAdapter(adapter);
    }

    /**
     * model条件
     */
    private void initModel() {
        viewModel = ViewModelProviders.of(this).get(OilViewModel.class);
        // The request starts before observe is called, which is fine because LiveData hands its
        // latest value to an observer once it becomes active.
        viewModel.getCarViolate(carNumber, carType, carCode, carEngine);
        viewModel.carLegalLiveData.observe(this, new Observer<ResourceThird<LegalInfoBean>>() {
            @Override
            public void onChanged(@Nullable ResourceThird<LegalInfoBean> resource) {
                if (resource != null) {
                    if (resource.status == Status.SUCCESS) {
                        if (resource.data != null) {
                            // A missing or empty record list leaves the totals and the list as
                            // they were, with no message.
                            if (resource.data.getInfo() != null && resource.data.getInfo().size() > 0) {
                                binding.legalTotalNumTv.setText(resource.data.getTimes());
                                binding.legalTotalMeoneyTv.setText(resource.data.getFineTotal());
                                binding.legalTotalSourceTv.setText(resource.data.getIntegralTotal());
                                list = resource.data.getInfo();
                                // setData replaces the adapter's list, and notifyDataSetChanged
                                // redraws every row.
                                adapter.setData(list);
                                adapter.notifyDataSetChanged();
                            }


                        }
                    } else if (resource.status == Status.ERROR) {
                        showToast(resource.msg);
                    } else if (resource.status == Status.LOADING) {
                        // Loading is shown as a toast; there is no progress dialog on this screen.
                        showToast("查询中");

                    }
                }
            }
        });
    }
}
