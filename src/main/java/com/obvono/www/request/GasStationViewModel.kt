/*
 * Fetches gas-station data over the network (brands, fuel types with prices, two payment requests
 * and a paged order list) and publishes each result to its own LiveData as a Resource. Most calls
 * build a HashMap from the stored login values in SharedData plus the caller's arguments, then
 * hand it to GasStationSource. Each call runs on the io scheduler, delivers on the main thread,
 * and emits loading first, then success or error. Server code "1000" with non-null data becomes
 * success carrying data and encrypt; any other code, null data or a thrown error becomes error.
 * All subscriptions go into one CompositeDisposable that onCleared clears.
 */
package com.obvono.www.request

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log

import com.obvono.www.entity.GasOrder
import com.obvono.www.entity.OilBrandBean
import com.obvono.www.entity.OilPayResultBean
import com.obvono.www.entity.OilTypeAndPriceBean
import com.obvono.www.util.SharedData
import com.obvono.www.webtool.Resource
import com.obvono.www.webtool.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

public class GasStationViewModel : ViewModel() {
    /**
     * Wraps the HttpService built by the shared RetrofitManager instance; every request method in
     * this class goes through this source.
     */
    val gasStationSource: GasStationSource = GasStationSource(RetrofitManager.RetrofitManagerBuild.getInstance().create(HttpService::class.java))
    var oilBrandLiveData: MutableLiveData<Resource<List<OilBrandBean>>> = MutableLiveData<Resource<List<OilBrandBean>>>()
    var oilTypeLiveData: MutableLiveData<Resource<List<OilTypeAndPriceBean>>> = MutableLiveData()
    var oilTypeAndPriceLiveData: MutableLiveData<Resource<List<OilTypeAndPriceBean>>> = MutableLiveData()
    /**
     * Holds every in-flight request so that onCleared can cancel them together.
     */
    val disposable = CompositeDisposable()
    var prePayAndpayLiveData: MutableLiveData<Resource<OilPayResultBean>> = MutableLiveData()
    /**
     * Kept apart from prePayAndpayLiveData so observers of one payment path never see the other
     * path's loading, success or error states.
     */
    var wjyPayLiveData: MutableLiveData<Resource<OilPayResultBean>> = MutableLiveData()
    var gasOrderListLiveData: MutableLiveData<Resource<List<GasOrder>>> = MutableLiveData()
    /**
     * Sends no parameters, so no login values are read from SharedData here.
     */
    fun queryOilBrand() {
        disposable.add(gasStationSource.queryOilBrand().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { oilBrandLiveData.value = Resource.loading(null) }
            .subscribe({
                // The literal is compared first, so a null code falls through to the error branch
                // instead of matching.
                if ("1000" == it.code) {
                    // A success code without a payload is still reported as failure, e.g. code
                    // "1000" with null data yields error("1000", msg).
                    if (it.data != null) {
                        oilBrandLiveData.value = Resource.success(it.data, it.encrypt)
                    } else {
                        oilBrandLiveData.value = Resource.error(it.code, it.msg)
                    }
                } else {
                    oilBrandLiveData.value = Resource.error(it.code, it.msg)
                }

            }, {
                // Network or parsing failures have no server code, so the fixed code "error" is
                // paired with the throwable's text.
                oilBrandLiveData.value = Resource.error("error", it.toString())
            }))
    }

    /**
     * Login values are read from SharedData on every call, so values saved after the ViewModel was
     * created are still sent.
     */
    fun queryOilTypeAndPrice(oilSiteCode: String) {
        val map = HashMap<String, String>()
        map.put("phone", SharedData.getInstance().getString("user_phone"))
        map.put("IMEI", SharedData.getInstance().getString("_imei"))
        map.put("token", SharedData.getInstance().getString("driver_token"))
        // Map keys are sent exactly as written, including "dirverId"; changing the spelling
        // changes the request.
        map.put("dirverId", SharedData.getInstance().getString("driver_id"))
        // Every method here except gasOrderList and queryOilBrand adds this fixed account type.
        map.put("accountType", "oil_driver")
        map.put("oilSiteCode", oilSiteCode)
        disposable.add(gasStationSource.queryOilTypeAndPrice(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { oilTypeAndPriceLiveData.value = Resource.loading(null) }
            .subscribe({
                if ("1000" == it.code) {
                    if (it.data != null) {
                        oilTypeAndPriceLiveData.value = Resource.success(it.data, it.encrypt)
                    } else {
                        oilTypeAndPriceLiveData.value = Resource.error(it.code, it.msg)
                    }
                } else {
                    oilTypeAndPriceLiveData.value = Resource.error(it.code, it.msg)
                }
            }, {
                oilTypeAndPriceLiveData.value = Resource.error("error", it.toString())
            }))
    }


    /**
     * All thirteen arguments are copied into the map unchanged as strings; nothing is checked
     * here, so empty values are sent as they are.
     */
    fun prepayAndpay(carNo: String, oilSiteCode: String, orderNumber: String, operation: String,
                     vMoney: String, vDoMoney: String, sourceType: String, location: String,
                     oilCode: String, price: String, vol: String, bar: String, operationPassword: String) {
        val map = HashMap<String, String>()
        map.put("phone", SharedData.getInstance().getString("user_phone"))
        map.put("IMEI", SharedData.getInstance().getString("_imei"))
        map.put("token", SharedData.getInstance().getString("driver_token"))
        map.put("dirverId", SharedData.getInstance().getString("driver_id"))
        map.put("accountType", "oil_driver")
        map.put("carNo", carNo)
        map.put("oilSiteCode", oilSiteCode)
        map.put("orderNumber", orderNumber)
        // The operation argument goes under the key "opreation", spelled as shown.
        map.put("opreation", operation)
        map.put("vMoney", vMoney)
        map.put("vDoMoney", vDoMoney)
        map.put("sourceType", sourceType)
        map.put("location", location)
        map.put("oilCode", oilCode)
        map.put("price", price)
        map.put("vol", vol)
        map.put("bar", bar)
        map.put("operationPassword", operationPassword)
        // The result lands in prePayAndpayLiveData, so only observers of that field see this
        // payment's states.
        disposable.add(gasStationSource.prepayAndpay(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { prePayAndpayLiveData.value = Resource.loading(null) }
            .subscribe({
                if ("1000" == it.code) {
                    if (it.data != null) {
                        prePayAndpayLiveData.value = Resource.success(it.data, it.encrypt)
                    } else {
                        prePayAndpayLiveData.value = Resource.error(it.code, it.msg)
                    }
                } else {
                    prePayAndpayLiveData.value = Resource.error(it.code, it.msg)
                }
            }, {
                prePayAndpayLiveData.value = Resource.error("error", it.toString())
            }))
    }


    /**
     * Sends the same parameter set as prepayAndpay but through wjyPrepayAndpay, and reports only
     * to wjyPayLiveData.
     */
    fun wjyPrepayAndpay(carNo: String, oilSiteCode: String, orderNumber: String, operation: String,
                        vMoney: String, vDoMoney: String, sourceType: String, location: String,
                        oilCode: String, price: String, vol: String, bar: String, operationPassword: String) {
        val map = HashMap<String, String>()
        map.put("phone", SharedData.getInstance().getString("user_phone"))
        map.put("IMEI", SharedData.getInstance().getString("_imei"))
        map.put("token", SharedData.getInstance().getString("driver_token"))
        map.put("dirverId", SharedData.getInstance().getString("driver_id"))
        map.put("accountType", "oil_driver")
        map.put("carNo", carNo)
        map.put("oilSiteCode", oilSiteCode)
        map.put("orderNumber", orderNumber)
        map.put("opreation", operation)
        map.put("vMoney", vMoney)
        map.put("vDoMoney", vDoMoney)
        map.put("sourceType", sourceType)
        map.put("location", location)
        map.put("oilCode", oilCode)
        map.put("price", price)
        map.put("vol", vol)
        map.put("bar", bar)
        map.put("operationPassword", operationPassword)
        disposable.add(gasStationSource.wjyPrepayAndpay(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { wjyPayLiveData.value = Resource.loading(null) }
            .subscribe({
                if ("1000" == it.code) {
                    if (it.data != null) {
                        wjyPayLiveData.value = Resource.success(it.data, it.encrypt)
                    } else {
                        wjyPayLiveData.value = Resource.error(it.code, it.msg)
                    }
                } else {
                    wjyPayLiveData.value = Resource.error(it.code, it.msg)
                }
            }, {
                wjyPayLiveData.value = Resource.error("error", it.toString())
            }))
    }


    /**
     * Unlike the other parameterised requests, this one sends no accountType. The page number is
     * sent as text, e.g. 2 becomes "2".
     */
    fun gasOrderList(istate: String, pageNumber: Int) {
        val map = HashMap<String, String>()
        map.put("phone", SharedData.getInstance().getString("user_phone"))
        map.put("IMEI", SharedData.getInstance().getString("_imei"))
        map.put("token", SharedData.getInstance().getString("driver_token"))
        map.put("dirverId", SharedData.getInstance().getString("driver_id"))
        map.put("istate", istate)
        map.put("pageNumber", pageNumber.toString())
        disposable.add(gasStationSource.gasOrderList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { gasOrderListLiveData.value = Resource.loading(null) }
            .subscribe({
                if ("1000" == it.code) {
                    // Unlike the other methods, code "1000" counts as success even when data is
                    // null, so observers of this list must handle a null payload.
                    gasOrderListLiveData.value = Resource.success(it.data, it.encrypt)
                } else {
                    gasOrderListLiveData.value = Resource.error(it.code, it.msg)
                }
            }, {
                // The failure is logged before the error state is published.
                Log.e("RefuelQRCodeViewModel", it.toString())
                gasOrderListLiveData.value = Resource.error("error", it.toString())

            }))
    }

    override fun onCleared() {
        // clear disposes every pending subscription, so responses that arrive after the ViewModel
        // is gone never write to its LiveData.
        disposable.clear()
    }

}
