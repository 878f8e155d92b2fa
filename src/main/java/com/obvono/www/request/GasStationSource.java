/*
 * Builds encrypted gas-station requests and passes them to HttpService, returning its Flowable
 * unchanged. queryOilBrand and queryOilType fill phone, IMEI, token and driver id from SharedData
 * themselves. The other calls send the caller's map as given, with no session fields added. Every
 * call goes through convertParams, which turns the fields into JSON, AES-encrypts it and adds a
 * Base64 digest, so the service receives only serviceCode, params and digest.
 */
package com.obvono.www.request;

import android.util.Log;

import com.obvono.www.entity.GasOrder;
import com.obvono.www.entity.OilBrandBean;
import com.obvono.www.entity.OilPayResultBean;
import com.obvono.www.entity.OilTypeAndPriceBean;
import com.obvono.www.util.AESUtil;
import com.obvono.www.util.MD5Util;
import com.obvono.www.util.SharedData;
import com.obvono.www.webtool.Resource;

import io.reactivex.Flowable;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 加油业务
 */
public class GasStationSource {

    private HttpService service;

    public GasStationSource(HttpService service) {
        this.service = service;
    }

    /**
     * 获取油品品牌列表
     */
    public Flowable<Resource<List<OilBrandBean>>> queryOilBrand() {
        Map<String, String> params = new HashMap<>();
        // Values are read from SharedData at call time, so a later login is picked up on the next
        // call.
        params.put("phone", SharedData.getInstance().getString("user_phone"));
        params.put("IMEI", SharedData.getInstance().getString("_imei"));
        params.put("token", SharedData.getInstance().getString("driver_token"));
        params.put("dirverId", SharedData.getInstance().getString("driver_id"));
        return service.queryOilBrand(convertParams(params, "LSM_OIL_FINDCARDTYPELIST"));
    }


    /**
     * 获取油类型列表
     */
    public Flowable<Resource<List<OilTypeAndPriceBean>>> queryOilType() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", SharedData.getInstance().getString("user_phone"));
        params.put("IMEI", SharedData.getInstance().getString("_imei"));
        params.put("token", SharedData.getInstance().getString("driver_token"));
        params.put("dirverId", SharedData.getInstance().getString("driver_id"));
        return service.queryOilType(convertParams(params, "LSM_OIL_FINDOILPRODUCTLIST"));
    }

    /**
     * 油类型和油价
     */
    public Flowable<Resource<List<OilTypeAndPriceBean>>> queryOilTypeAndPrice(HashMap<String, String> param) {
        // Nothing is added to the caller's map here, unlike queryOilBrand; any session fields must
        // already be in param.
        return service.queryOilTypeAndPrice(convertParams(param, "LSM_OIL_FINDOILSITENAMELIST"));
    }


    /**
     * 预付和支付
     */
    public Flowable<Resource<OilPayResultBean>> prepayAndpay(HashMap<String, String> param) {
        return service.prepayAndpay(convertParams(param, "LSM_OIL_SITEORDERPAY"));
    }

    /**
     * 微加油 预付和支付
     */
    public Flowable<Resource<OilPayResultBean>> wjyPrepayAndpay(HashMap<String, String> param) {
        return service.wjyPrepayAndpay(convertParams(param, "LSM_OLI_WJY_NUCARFINFO"));
    }

    /**
     * 订单
     */
    public Flowable<Resource<List<GasOrder>>> gasOrderList(HashMap<String, String> param) {
        return service.gasOrderList(convertParams(param, "LSM_OIL_SITEORDERLIST"));
    }

    /**
     * The output has exactly three keys, and HttpService sends them as query parameters of a POST
     * to api.action.
     */
    private Map<String, String> convertParams(Map<String, String> params, String serviceCode) {
        Map<String, String> newParams = new HashMap<>();
        newParams.put("serviceCode", serviceCode);
        Log.i("serviceCode", serviceCode);
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // A null value drops the key, since org.json removes the mapping on null; an entry
                // that throws is printed and skipped, and the rest are still sent.
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String aesRes = AESUtil.Encrypt(json.toString(), "AES_KEY_16_BYTES");
        String base64Res = "";
        try {
            // The digest covers the same JSON text that was encrypted, plus a fixed suffix:
            // MD5Util.code32 of that text, then Base64 of the resulting string's bytes.
            base64Res = new String(Base64.encodeBase64(MD5Util.code32(json.toString() + "DIGEST_SALT", "utf-8").getBytes()), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        newParams.put("params", aesRes);
        newParams.put("digest", base64Res);
        return newParams;
    }

}
