/*
 * Exposes one LiveData per backend query so UI observers can follow each request through loading,
 * success and error states. Each public request method builds an RxJava chain from mineSource, or
 * from thirdSource for the violation lookup. The chain runs the network call on the IO scheduler,
 * switches to the main thread, and publishes Resource or ResourceThird values into that method's
 * LiveData. Every subscription is added to the shared CompositeDisposable, which onCleared clears
 * when the ViewModel is discarded. Request methods must be called on the main thread, because the
 * loading value is set with setValue on the calling thread at subscribe time.
 */
package com.obvono.www.request;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import com.obvono.www.entity.LegalInfoBean;
import com.obvono.www.entity.LegalQueryBean;
import com.obvono.www.entity.OilSortBean;
import com.obvono.www.entity.OilStationBean;
import com.obvono.www.entity.QRBean;
import com.obvono.www.entity.WalletInfoBean;
import com.obvono.www.entity.WalletTradeBean;
import com.obvono.www.util.SharedData;
import com.obvono.www.webtool.Resource;
import com.obvono.www.webtool.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilViewModel extends ViewModel {

    public static final String TAG = "OilViewModel";

    private Disposable uploadInfoDisposable;
    /**
     * Both sources wrap a client created from the same HttpService interface, but from two
     * different Retrofit singletons, so the interface is served through two separate Retrofit
     * setups.
     */
    private MineSource mineSource = new MineSource(RetrofitManager.RetrofitManagerBuild.INSTANCE.getInstance().create(HttpService.class));
    private OcrSource thirdSource = new OcrSource(RetrofitManagerThird.RetrofitManagerBuild.INSTANCE.getInstance().create(HttpService.class));
    /**
     * Collects every request subscription so onCleared can cancel them together; clear leaves the
     * container usable afterwards.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Written by both getWJYQR and getWJYInfo, so observers cannot tell which of the two produced
     * a given value.
     */
    public MutableLiveData<Resource<Object>> wjyInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<QRBean>> xyQRLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<WalletInfoBean>> walletInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<List<WalletTradeBean>>> walletTradeListLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<List<OilSortBean>>> oilTypeLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<List<OilSortBean>>> oilBrandLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<List<OilStationBean>>> stationLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<List<LegalQueryBean>>> queryLegalCarTypeLd = new MutableLiveData<>();
    /**
     * The only LiveData here that uses ResourceThird rather than Resource as its wrapper.
     */
    public MutableLiveData<ResourceThird<LegalInfoBean>> carLegalLiveData = new MutableLiveData<>();



    /**
     * Requests a QR payload for the given location and publishes it to xyQRLiveData; observers see
     * a loading value first, then one success or error value.
     */
    public void getXYQR(String location){
        disposable.add(mineSource.getXYQR(location)
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> xyQRLiveData.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    // Only the literal code "1000" counts as success; any other code, including
                    // null, becomes an error carrying the server's code and message. The literal
                    // is the receiver of equals, so a null code does not throw.
                    if ("1000".equals(resp.code)) {
                        // resp.encrypt is handed to Resource together with the data.
                        xyQRLiveData.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        xyQRLiveData.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    // A transport or parsing failure never reaches the code check; it is logged
                    // and turned into an error whose code is the fixed string "error" and whose
                    // message is the throwable's text.
                    Log.e(TAG, throwable.toString());
                    xyQRLiveData.setValue(Resource.error("error", throwable.toString()));
                }));
    };

    /**
     * Issues the same mineSource.getWJYInfo call and writes the same LiveData as getWJYInfo, so
     * observers see identical results from either method.
     */
    public void getWJYQR(){
        disposable.add(mineSource.getWJYInfo()
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> wjyInfoLiveData.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    if ("1000".equals(resp.code)) {
                        wjyInfoLiveData.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        wjyInfoLiveData.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    wjyInfoLiveData.setValue(Resource.error("error", throwable.toString()));
                }));
    }

    public void getWJYInfo(){
        disposable.add(mineSource.getWJYInfo()
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> wjyInfoLiveData.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    if ("1000".equals(resp.code)) {
                        wjyInfoLiveData.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        wjyInfoLiveData.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    wjyInfoLiveData.setValue(Resource.error("error", throwable.toString()));
                }));
    }


    /**
     * Same loading, code check and error handling as getXYQR, applied to walletInfoLiveData.
     */
    public void getWalletInfo(){
        disposable.add(mineSource.getWalletInfo()
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> walletInfoLiveData.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    if ("1000".equals(resp.code)) {
                       walletInfoLiveData.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        walletInfoLiveData.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    walletInfoLiveData.setValue(Resource.error("error", throwable.toString()));
                }));
    }

    /**
     * next is passed to mineSource unchanged; each result replaces the previous LiveData value, so
     * lists from earlier calls are not accumulated here.
     */
    public void getWalletTradeList(int next){
        disposable.add(mineSource.getWalletTradeList(next)
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> walletTradeListLiveData.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    if ("1000".equals(resp.code)) {
                        walletTradeListLiveData.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        walletTradeListLiveData.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    walletTradeListLiveData.setValue(Resource.error("error", throwable.toString()));
                }));
    }

    /**
     * Type and brand lists share OilSortBean but have separate LiveData, so both can load at once
     * without overwriting each other.
     */
    public void getOilType(){
        disposable.add(mineSource.getOilType()
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> oilTypeLiveData.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    if ("1000".equals(resp.code)) {
                        oilTypeLiveData.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        oilTypeLiveData.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    oilTypeLiveData.setValue(Resource.error("error", throwable.toString()));
                }));
    }

    public void getOilBrand(){
        disposable.add(mineSource.getOilBrand()
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> oilBrandLiveData.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    if ("1000".equals(resp.code)) {
                        oilBrandLiveData.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        oilBrandLiveData.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    oilBrandLiveData.setValue(Resource.error("error", throwable.toString()));
                }));
    }

    /**
     * All filters are forwarded as strings; next is converted by string concatenation, so 2
     * becomes "2", because the source method takes it as text.
     */
    public void queryStation(String oilCode,String siteType,String sort,String longitude,String latitude,String stationName,int next){
        disposable.add(mineSource.queryStation(oilCode,siteType,sort,longitude,latitude,stationName,""+next)
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> stationLiveData.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    if ("1000".equals(resp.code)) {
                        stationLiveData.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        stationLiveData.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                    stationLiveData.setValue(Resource.error("error", throwable.toString()));
                }));
    }



    /**
     * Failures are logged under the literal tag "MinViewModel" instead of TAG, so they appear
     * under a different log tag from the other requests.
     */
    public void queryCarTypeList(String carType){
        disposable.add(mineSource.queryCarTypeList(carType)
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> queryLegalCarTypeLd.setValue(Resource.loading(null))) //通知加载中
                .subscribe(resp -> {
                    if ("1000".equals(resp.code)) {
                        queryLegalCarTypeLd.setValue(Resource.success(resp.data,resp.encrypt));
                    } else {
                        queryLegalCarTypeLd.setValue(Resource.error(resp.code,resp.msg));
                    }
                }, throwable -> {
                    Log.e("MinViewModel", throwable.toString());
                    queryLegalCarTypeLd.setValue(Resource.error("error", throwable.toString()));
                }));
    }


    /**
     * 查询车辆违章
     */
    public void getCarViolate(String carNumber,String carType,String carCode,String carEngine){
        // Goes through thirdSource and wraps results in ResourceThird; a success carries the data
        // only, with no encrypt value.
        disposable.add(thirdSource.getCarViolate(carNumber,carType,carCode,carEngine)
                .subscribeOn(Schedulers.io()) //IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread()) //主线程显示数据
                .doOnSubscribe(subscription -> carLegalLiveData.setValue(ResourceThird.loading(null))) //通知加载中
                .subscribe(resp -> {
                    // Same "1000" check as the other requests, but a thrown failure here is
                    // converted to an error without being logged.
                    if ("1000".equals(resp.code)) {
                        carLegalLiveData.setValue(ResourceThird.success(resp.data));
                    } else {
                        carLegalLiveData.setValue(ResourceThird.error(resp.code,resp.msg));
                    }
                }, throwable -> carLegalLiveData.setValue(ResourceThird.error("error", throwable.toString()))));
    }

    /**
     * Builds a fresh map from SharedData on each call, so changes to stored values appear in the
     * next map returned.
     */
    public Map<String,String> getParam(){
        Map<String,String> params = new HashMap<>();
        params.put("phone", SharedData.getInstance().getString("user_phone"));
        params.put("IMEI", SharedData.getInstance().getString("_imei"));
        params.put("token", SharedData.getInstance().getString("driver_token"));
        params.put("dirverId",SharedData.getInstance().getString("driver_id"));
        // accountType is "oil_driver" only when the stored user type equals "wechatOilPersonal",
        // and "oil_site" for every other value. The stored value is the receiver of equals, so it
        // must be non-null here.
        if (SharedData.getInstance().getString("_user_type").equals("wechatOilPersonal")) {
            params.put("accountType", "oil_driver");
        } else {
            params.put("accountType", "oil_site");
        }
        return params;
    }

    @Override
    protected void onCleared() {
        // Disposing the subscriptions stops callbacks that would otherwise call setValue on
        // LiveData of a ViewModel that is no longer in use.
        disposable.clear();
    }
}
