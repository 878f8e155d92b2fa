/*
 * Builds the request maps for wallet, oil product, station, QR code and data dictionary calls,
 * then hands them to HttpService. Most methods start from getParam, add their own fields and pass
 * the map with a service code to convertParams. convertParams sends only three fields:
 * serviceCode, the AES-encrypted JSON of all parameters as "params", and a Base64 MD5 "digest" of
 * that same JSON. Every method returns the service's Flowable without subscribing, so the caller
 * chooses the threads.
 */
package com.obvono.www.request;

import com.obvono.www.entity.LegalQueryBean;
import com.obvono.www.entity.OilSortBean;
import com.obvono.www.entity.OilStationBean;
import com.obvono.www.entity.QRBean;
import com.obvono.www.entity.WalletInfoBean;
import com.obvono.www.entity.WalletTradeBean;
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

public class MineSource {

    private HttpService service;

    public MineSource(HttpService service) {
        this.service = service;
    }

    public Flowable<Resource<WalletInfoBean>> getWalletInfo() {
        Map<String, String> map = getParam();
        return service.getWalletInfo(convertParams(map, "LSM_PAY_QUERYDRIVERWALLET"));
    }

    public Flowable<Resource<Object>> getWJYInfo() {
        Map<String, String> map = getParam();
        return service.getWJYInfo(convertParams(map, "LSM_OLI_WJY_NUCARFINFO"));
    }

    //获取二维码
    public Flowable<Resource<QRBean>> getXYQR(String location) {
        Map<String, String> map = getParam();
        map.put("location", location);
        return service.getXYQR(convertParams(map, "LSM_OIL_QRCODE"));
    }

    /**
     * Returns a new mutable map on each call, so callers can add keys to it. The stored driver_id
     * goes under the key "dirverId". accountType is "oil_driver" only when _user_type equals
     * "wechatOilPersonal"; any other value gives "oil_site".
     */
    public Map<String, String> getParam() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", SharedData.getInstance().getString("user_phone"));
        map.put("IMEI", SharedData.getInstance().getString("_imei"));
        map.put("token", SharedData.getInstance().getString("driver_token"));
        map.put("dirverId", SharedData.getInstance().getString("driver_id"));
        if (SharedData.getInstance().getString("_user_type").equals("wechatOilPersonal")) {
            map.put("accountType", "oil_driver");
        } else {
            map.put("accountType", "oil_site");
        }

        return map;
    }

    //钱包交易记录
    public Flowable<Resource<List<WalletTradeBean>>> getWalletTradeList(int page) {
        Map<String, String> map = getParam();
        // The page number is sent as a decimal string; for example, page 2 becomes "2".
        map.put("pageNumber", page + "");
        return service.getWalletTradeList(convertParams(map, "LSM_PAY_FINDDRIVERWALLETRECORD"));
    }

    //获取油品分类
    public Flowable<Resource<List<OilSortBean>>> getOilType() {
        Map<String, String> map = getParam();
        return service.getOilSort(convertParams(map, "LSM_OIL_FINDOILPRODUCTLIST"));
    }

    //获取油品品牌
    public Flowable<Resource<List<OilSortBean>>> getOilBrand() {
        Map<String, String> map = getParam();
        // Uses the same service method and result type as getOilType; only the service code
        // differs.
        return service.getOilSort(convertParams(map, "LSM_OIL_FINDCARDTYPELIST"));
    }

    //获取加油站列表
    public Flowable<Resource<List<OilStationBean>>> queryStation(String oilCode, String siteType, String sort, String longitude, String latitude, String queryCondition, String pageNumber) {
        Map<String, String> map = getParam();
        map.put("oilCode", oilCode);
        map.put("siteType", siteType);
        map.put("sort", sort);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        // The free-text queryCondition is sent under the key oilSiteName.
        map.put("oilSiteName", queryCondition);
        map.put("pageNumber", pageNumber);
        return service.queryStation(convertParams(map, "LSM_OIL_FINDOILSITELIST"));
    }

    /**
     * 通过type获取数据字典列表
     *
     */
    public Flowable<Resource<List<LegalQueryBean>>> queryCarTypeList(String type) {
        // Unlike the other requests, this one carries only the type field, without the user fields
        // from getParam.
        Map<String, String> mapParam = new HashMap<>(256);
        mapParam.put("type", type);
        return service.queryCarTypeList(convertParams(mapParam, "LSM_FIND_DATA_DICTIONARY"));
    }

    /**
     * Flattens the parameters into one JSON object of string properties. The HashMap iteration
     * order sets the property order, but the digest is computed over this same JSON text, so it
     * matches what gets encrypted.
     */
    private Map<String, String> convertParams(Map<String, String> params, String serviceCode) {
        Map<String, String> map = new HashMap<>();
        map.put("serviceCode", serviceCode);
        JSONObject body = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // On Android, putting a null value removes the key, so a parameter whose stored
                // value is null is absent from the JSON.
                body.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String params_encrypt;
        //AES加密的密钥
        String aeskey = "AES_KEY_PLACEHOLDER";
        // AESUtil.Encrypt encrypts the whole JSON text with a fixed key, and the result becomes
        // the "params" value.
        params_encrypt = AESUtil.Encrypt(body.toString(), aeskey);
        String digest = "";
        try {
            String digestKey = "DIGEST_SALT_PLACEHOLDER";
            // The digest is the MD5Util.code32 result over the JSON text with a fixed suffix
            // appended, then Base64-encoded and decoded back into a UTF-8 string.
            digest = new String(Base64.encodeBase64(MD5Util.code32(body.toString() + digestKey, "utf-8").getBytes()), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // If this exception occurs, digest keeps its initial empty value and the map is still
            // returned and sent.
            e.printStackTrace();
        }
        map.put("params", params_encrypt);
        map.put("digest", digest);
        return map;
    }
}
