/*
 * Shows a paged, filterable list of nearby fuel stations. Location permissions are requested
 * first; if the last result is granted, MapUtil supplies a location, and its longitude and
 * latitude strings are stored before the views and the OilViewModel are set up. The view model
 * loads oil types and brands, and a successful oil-type load picks the first type and fires the
 * first station query. Every later query (refresh, load more, or a choice in a filter popup) calls
 * queryStation with the shared fields oilCode, siteType, sort, the position and pageNumber, and
 * isRefresh tells the station observer whether to replace or append the results.
 */
package com.obvono.www.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obvono.www.R;
import com.obvono.www.adapter.GasListAdapter;
import com.obvono.www.adapter.OilSelectAdapter;
import com.obvono.www.base.BaseActivity;
import com.obvono.www.customview.CommonPopupWindow;
import com.obvono.www.customview.CustomDecoration;
import com.obvono.www.entity.OilSortBean;
import com.obvono.www.entity.OilStationBean;
import com.obvono.www.map.MapLoiIml;
import com.obvono.www.map.MapUtil;
import com.obvono.www.request.OilViewModel;
import com.obvono.www.util.StatusBarUtil;
import com.obvono.www.webtool.Status;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Handles clicks on the three filter headers through onClick, and station taps through
 * GasListAdapter's item callback, which opens the detail screen.
 */
public class GasStationListActivity extends BaseActivity implements View.OnClickListener,GasListAdapter.onItemClickListener {

    public static final String TAG=GasStationListActivity.class.getSimpleName();
    /**
     * Each emitted Permission overwrites this flag, so when onComplete runs it holds the result of
     * the last permission emitted, not a combination of both.
     */
    boolean hasPermission = false;
    private SmartRefreshLayout mFilterContentView;
    private RecyclerView recycleView;
    private RelativeLayout typeOilRl,brandOilRl,sortOilRl;
    private LinearLayout selectLl;
    private CommonPopupWindow popupWindow;
    public OilSelectAdapter typeAdapter;
    public OilSelectAdapter brandAdapter;
    public OilSelectAdapter sortAdapter;
    private TextView typeTv,brandTv,sortTv;
    private ImageView typeIv,brandIv,sortIv;
    /**
     * types and brands are replaced by the server lists on success, while sorts gets its two fixed
     * entries in onCreate. A popup binds whichever list is current when it opens, so opening one
     * before its data arrives shows an empty list.
     */
    private List<OilSortBean>  types=new ArrayList<>(),brands=new ArrayList<>(),sorts=new ArrayList<>();
    private List<OilStationBean>  stations=new ArrayList<>();
    private GasListAdapter gasListAdapter=null;

    MapUtil mapUtil=null;
    /**
     * These stay empty until the first location fix, and initView and initViewModel run only after
     * they are set, so every query sends a real position.
     */
    String  latitude="",longitude="";
    private OilViewModel viewModel=null;

    private int type=1;//1油号，2加油站品牌，3排序
    /**
     * Pages are 1-based. Refresh and every filter change reset this to 1, and load more increments
     * it.
     */
    private int pageNumber=1;

    private String oilCode="";
    private String siteType="";//站点类型
    private String sort="distance";// distance距离，  price价格
    /**
     * Holds the name of the selected oil type and is handed to the adapter after each successful
     * station load.
     */
    private String oilCodeName="";
    /**
     * Set just before each query. When true, a successful result replaces the list; when false, it
     * is appended and a failure rolls pageNumber back.
     */
    private boolean isRefresh=true;
    private RxPermissions rxPermissions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_station_list);
        StatusBarUtil.StatusBarLightMode(this);
        setTopBarLeftBackBtn();
        setTopBarTitle("附近加油站");
        setStatusView(R.color.top_bar);
        initPermission();
        // The two fixed sort options. The label text of the first one is compared in the sort
        // popup to pick "distance"; any other label maps to "price".
        OilSortBean byDistance=new OilSortBean();
        byDistance.setSort("按照距离排序");
        OilSortBean byPrice=new OilSortBean();
        byPrice.setSort("按照价格排序");
        sorts.add(byDistance);
        sorts.add(byPrice);
    }

    private void initPermission() {
         rxPermissions=new RxPermissions(this);
         // requestEach emits one Permission per requested permission, in the order given, then
         // completes.
         rxPermissions
                .requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        hasPermission=permission.granted;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // When the last permission is denied, only a dialog offering the app
                        // settings is shown. The map, views and view model are not created here,
                        // so the list stays empty.
                        if(!hasPermission) {
                            showAlertDlg("请开启定位权限", R.string.set,
                                    (v) -> {
                                        removeAlertDlg();
                                        // 打开当前应用的设置界面
                                        Intent intent = new Intent();
                                        // Together with the package URI built from getPackageName,
                                        // this action opens the system settings page for this app,
                                        // where location access can be granted.
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }, R.string.refuse, (view -> {
                                        removeAlertDlg();

                                    }), true);
                        }else{
                            mapUtil=new MapUtil(GasStationListActivity.this, new MapLoiIml() {
                                @Override
                                public void onSuccess(AMapLocation aMapLocation) {
                                    Log.e(TAG,longitude+","+latitude);
                                    if(aMapLocation != null){
                                        longitude=String.valueOf(aMapLocation.getLongitude());
                                        latitude=String.valueOf(aMapLocation.getLatitude());
                                        // Order matters: initView must come first, because the
                                        // observers set up in initViewModel use mFilterContentView
                                        // and gasListAdapter.
                                        initView();
                                        initViewModel();
                                    }else{
                                        showToast("请检查gps定位");
                                    }
                                }

                                @Override
                                public void onFail() {
                                    showToast("请检查gps定位");
                                }
                            });

                        }
                    }
                });


    }

    final void initView() {
        mFilterContentView = findViewById(R.id.mFilterContentView);
        recycleView = findViewById(R.id.recycler_view);
        typeOilRl=findViewById(R.id.type_oil_rl);
        brandOilRl=findViewById(R.id.brand_oil_rl);
        sortOilRl=findViewById(R.id.sort_oil_rl);
        selectLl=findViewById(R.id.select_ll);
        typeTv=findViewById(R.id.typeTv);
        typeIv=findViewById(R.id.typeIv);
        brandTv=findViewById(R.id.brandTv);
        brandIv=findViewById(R.id.brandIv);
        sortTv=findViewById(R.id.sortTv);
        sortIv=findViewById(R.id.sortIv);

        typeOilRl.setOnClickListener(this);
        brandOilRl.setOnClickListener(this);
        sortOilRl.setOnClickListener(this);
        mFilterContentView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request and is put back on error, so the next
                // load-more asks for the same page again.
                pageNumber++;
                // Setting this to false makes the station observer append the page and undo the
                // increment if the request fails.
                isRefresh=false;
                viewModel.queryStation(oilCode,siteType,sort,longitude,latitude,"",pageNumber);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current oil type, brand and sort, and restarts from page 1.
                pageNumber=1;
                isRefresh=true;
                viewModel.queryStation(oilCode,siteType,sort,longitude,latitude,"",pageNumber);
            }
        });

        CustomDecoration decoration=new CustomDecoration(this,LinearLayoutManager.VERTICAL, R.drawable.divider_line_bg,0);
        // The adapter starts with the empty stations list, and its contents change only through
        // setData and addData in the station observer.
        gasListAdapter=new GasListAdapter(stations,this,this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.addItemDecoration(decoration);
        recycleView.setAdapter(gasListAdapter);
    }

    @Override
    public void onItemClick(OilStationBean stationBean) {
        Intent intent=new Intent(this,GasStationInfoActivity.class);
        // The station bean goes to GasStationInfoActivity under the key "bean". putExtra with an
        // object requires it to be Serializable or Parcelable.
        intent.putExtra("bean",stationBean);
        startActivity(intent);
    }

    final void initViewModel() {
        // The view model is scoped to this activity, so its LiveData survive configuration changes
        // while the activity is alive.
        viewModel= ViewModelProviders.of(this).get(OilViewModel.class);
        // Both requests start before the observers are attached. LiveData hands its latest value
        // to an observer when it becomes active, so a result that is already posted is still seen.
        viewModel.getOilType();//油品种类
        viewModel.getOilBrand();//品牌
        viewModel.oilTypeLiveData.observe(this, response -> {
            if (response != null) {
                // All three observers show and remove the same progress dialog, so when requests
                // overlap, the first one to finish hides it for the others.
                if (response.status == Status.LOADING) {
                    showProgressDlg();
                } else if (response.status == Status.ERROR) {
                    removeProgressDlg();
                    showToast(response.msg);
                } else if (response.status == Status.SUCCESS) {
                    removeProgressDlg();
                    types=response.data;
                    // The first oil type becomes the default filter. For example, with a response
                    // of [A, B], oilCode and oilCodeName are set from A, and the query below asks
                    // for page 1 filtered by A's code. A brand result never triggers a query.
                    oilCode=types.get(0).getOilCode();
                    oilCodeName=types.get(0).getOilName();
                    viewModel.queryStation(oilCode,siteType,sort,longitude,latitude,"",pageNumber);//查询加油站
                }
            }
        });
        viewModel.oilBrandLiveData.observe(this, response -> {
            if (response != null) {
                if (response.status == Status.LOADING) {
                    showProgressDlg();
                } else if (response.status == Status.ERROR) {
                    removeProgressDlg();
                    showToast(response.msg);
                } else if (response.status == Status.SUCCESS) {
                    removeProgressDlg();
                    brands=response.data;

                }
            }
        });
        viewModel.stationLiveData.observe(this, response -> {
            if (response != null) {
                if (response.status == Status.LOADING) {
                    showProgressDlg();
                } else if (response.status == Status.ERROR) {
                    removeProgressDlg();
                    showToast(response.msg);
                    // A failed refresh leaves pageNumber at 1. Both finish calls are made because
                    // either indicator may be the one running.
                    if(!isRefresh) pageNumber--;
                    mFilterContentView.finishRefresh();
                    mFilterContentView.finishLoadMore();
                } else if (response.status == Status.SUCCESS) {
                    removeProgressDlg();
                    // isRefresh was set by whichever action issued the query: refresh or a filter
                    // change replaces the list, and load more appends to it.
                    if(isRefresh) {
                        gasListAdapter.setData(response.data);
                        mFilterContentView.finishRefresh();
                    }else {
                        gasListAdapter.addData(response.data);
                        mFilterContentView.finishLoadMore();
                    }
                    gasListAdapter.setOilCodeName(oilCodeName);

                }
            }
        });

    }



    @Override
    public void onClick(View v) {
         // Each header records which filter it stands for and opens the popup for it. The popup
         // receives the value as its parameter, which shadows the field.
         switch (v.getId()){
             case R.id.type_oil_rl://油品
                 type=1;
                 showSelectPop(type);
                 break;
             case R.id.brand_oil_rl://品牌
                 type=2;
                 showSelectPop(type);
                 break;
             case R.id.sort_oil_rl://排序
                 type=3;
                 showSelectPop(type);
                 break;
         }
    }

    private void showSelectPop(int type) {
        // A new popup and view are built on every open, and the new popup replaces the field. The
        // header and filter fields it updates are shared by all three kinds.
        final View view=LayoutInflater.from(this).inflate(R.layout.selelct_gas_layout,null);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(1f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.AnimHorizontal)
                .create();
        CustomDecoration decoration=new CustomDecoration(this,LinearLayoutManager.VERTICAL, R.drawable.divider_line_bg,0);

        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
        View maskView=view.findViewById(R.id.area_mask_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(decoration);
        // Drops the popup below the filter bar, offset 50 pixels down.
        popupWindow.showAsDropDown(selectLl,0,50);
        if(type==1){
            typeAdapter=new OilSelectAdapter(this,types,1);
            recyclerView.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener((position, bean) -> {

                if(popupWindow!=null){
                    // The header shows the oil name while the code is what the query sends.
                    // Changing the type also updates oilCodeName, which the adapter receives after
                    // the next successful load.
                    typeTv.setText(bean.getOilName());
                    oilCode=bean.getOilCode();
                    oilCodeName=bean.getOilName();
                    pageNumber=1;
                    isRefresh=true;
                    viewModel.queryStation(oilCode,siteType,sort,longitude,latitude,"",pageNumber);//查询加油站
                    popupWindow.dismiss();
                }
            });
        }else if(type==2){
            brandAdapter=new OilSelectAdapter(this,brands,2);
            recyclerView.setAdapter(brandAdapter);
            brandAdapter.setOnItemClickListener((position, bean) -> {

                if(popupWindow!=null){
                    brandTv.setText(bean.getTypeName());
                    // A brand's typeID becomes the siteType filter, which starts empty so the
                    // first query sends no brand.
                    siteType=bean.getTypeID();
                    pageNumber=1;
                    isRefresh=true;
                    viewModel.queryStation(oilCode,siteType,sort,longitude,latitude,"",pageNumber);//查询加油站
                    popupWindow.dismiss();
                }
            });
        }else{
            sortAdapter=new OilSelectAdapter(this,sorts,3);
            recyclerView.setAdapter(sortAdapter);
            sortAdapter.setOnItemClickListener((position, bean) -> {

                if(popupWindow!=null){
                    sortTv.setText(bean.getSort());
                    // The chosen label is matched against the distance label created in onCreate,
                    // and every other choice is treated as price.
                    if("按照距离排序".equals(bean.getSort())){
                        sort="distance";
                    }
                    else {
                        sort="price";
                    }
                    // Every filter choice restarts at page 1 in replace mode, so the new results
                    // are never appended to the old ones.
                    pageNumber=1;
                    isRefresh=true;
                    viewModel.queryStation(oilCode,siteType,sort,longitude,latitude,"",pageNumber);//查询加油站
                    popupWindow.dismiss();
                }
            });
        }
        // Tapping the mask area around the list closes the popup without changing any filter.
        maskView.setOnClickListener((v1 -> {
            if(popupWindow!=null)
            popupWindow.dismiss();
        }));

        if(popupWindow!=null){
            // changeStatus first sets all three headers back to gray with a down arrow. Then the
            // header whose popup is open gets the top_bar color and an up arrow, so only one
            // header is highlighted at a time.
            switch (type){
                case 1:
                    changeStatus();
                    typeTv.setTextColor(getResources().getColor(R.color.top_bar));
                    typeIv.setImageResource(R.mipmap.fiflter_arrow_up);
                    break;
                case 2:
                    changeStatus();
                    brandTv.setTextColor(getResources().getColor(R.color.top_bar));
                    brandIv.setImageResource(R.mipmap.fiflter_arrow_up);
                    break;
                case 3:
                    changeStatus();
                    sortTv.setTextColor(getResources().getColor(R.color.top_bar));
                    sortIv.setImageResource(R.mipmap.fiflter_arrow_up);
                    break;
                default:
                    break;
            }
        }
    }
    /*将所有筛选项恢复为未选中的颜色和箭头*/
    private void changeStatus(){
        typeTv.setTextColor(getResources().getColor(R.color.code_text_gray9));
        typeIv.setImageResource(R.mipmap.filter_arrow_down);
        brandTv.setTextColor(getResources().getColor(R.color.code_text_gray9));
        brandIv.setImageResource(R.mipmap.filter_arrow_down);
        sortTv.setTextColor(getResources().getColor(R.color.code_text_gray9));
        sortIv.setImageResource(R.mipmap.filter_arrow_down);

    }

}
