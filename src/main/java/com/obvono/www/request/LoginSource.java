/*
 * Implements the login, registration and password calls of ILoginSource, plus updatePsw, by
 * building a field map for each call and sending it through HttpService. Every password is run
 * through MD5Util.code32 before it goes into the map. A stored regId from SharedData is added by
 * securityCodeLogin, passwordLogin and register only when it is non-empty. convertParams then
 * packs the map the same way as GasStationSource: encrypted JSON under params, a Base64 digest,
 * and the serviceCode passed by each method.
 */
package com.obvono.www.request;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.obvono.www.entity.UserInfoBean;
import com.obvono.www.util.AESUtil;
import com.obvono.www.util.MD5Util;
import com.obvono.www.util.SharedData;
import com.obvono.www.webtool.Resource;

import io.reactivex.Flowable;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: login source
 */
public class LoginSource implements ILoginSource {

    private HttpService service;

    public LoginSource(HttpService service) {
        this.service = service;
    }

    /**
     * 获取安全码
     */
    @SuppressLint("CheckResult")
    @Override
    public Flowable<Resource<Object>> getSecurityCode(String phone, String imei, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("IMEI", imei);
        params.put("type", type);
        // The type argument is forwarded untouched; its allowed values are not checked here.
        return service.getSecurityCode(convertParams(params, "LSM_SENDMESSAGES"));
    }

    /**
     * 用户注册登录(安全码登录)
     *
     * @param phone  手机号码
     * @param imei   IMEI码
     * @param random 安全码
     */
    @Override
    public Flowable<Resource<UserInfoBean>> securityCodeLogin(String phone, String imei, String random, String accountSource) {
        Map<String, String> params = new HashMap<>();
        params.put("IMEI", imei);
        params.put("phone", phone);
        params.put("random", random);
        params.put("accountSource", accountSource);
        // The key is left out entirely when no regId is stored, rather than being sent empty.
        if (!TextUtils.isEmpty(SharedData.getInstance().getString("regId"))) {
            params.put("regId", SharedData.getInstance().getString("regId"));
        }
        return service.serviceCodeLogin(convertParams(params, "LSM_REGISTER_OR_LOGIN"));
    }

    /**
     * Not part of ILoginSource, so callers need a LoginSource reference. The driver id is sent
     * under the dirverId key, and the token is read from SharedData at call time.
     */
    public Flowable<Resource<UserInfoBean>> updatePsw(String driverId, String phone, String imei, String loginPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("dirverId", driverId);
        params.put("IMEI", imei);
        params.put("phone", phone);
        // Only the hash is sent; the plain password never enters the request map.
        params.put("loginPassword", MD5Util.code32(loginPassword, "utf-8"));
        params.put("token", SharedData.getInstance().getString("driver_token"));
        return service.updatePsw(convertParams(params, "LSM_REGISTER_UPDATE_PSW"));
    }
    /**
     * 密码登录
     */
    @Override
    public Flowable<Resource<UserInfoBean>> passwordLogin(String phone, String imei, String password, String accountSource) {
        Map<String, String> params = new HashMap<>();
        params.put("IMEI", imei);
        params.put("phone", phone);
        params.put("loginPassword", MD5Util.code32(password, "utf-8"));
        params.put("accountSource", accountSource);
        if (!TextUtils.isEmpty(SharedData.getInstance().getString("regId"))) {
            params.put("regId", SharedData.getInstance().getString("regId"));
        }
        return service.passwordLogin(convertParams(params, "LSM_LOGIN_ACCOUNT"));
    }

    /**
     * 注册(设置密码)
     */
    @Override
    public Flowable<Resource<UserInfoBean>> register(String phone, String imei, String random, String loginPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("IMEI", imei);
        params.put("phone", phone);
        params.put("random", random);
        // Hashed the same way as in passwordLogin and updatePsw.
        params.put("loginPassword", MD5Util.code32(loginPassword, "utf-8"));
        if (!TextUtils.isEmpty(SharedData.getInstance().getString("regId"))) {
            params.put("regId", SharedData.getInstance().getString("regId"));
        }
        return service.register(convertParams(params, "LSM_REGISTER_PHONE"));
    }

    /**
     * 忘记密码
     */
    @Override
    public Flowable<Resource<Object>> resetPassword(String phone, String imei, String random, String loginPassword) {
        // Unlike register, no regId is added; the random code is sent along with the new hashed
        // password.
        Map<String, String> params = new HashMap<>();
        params.put("IMEI", imei);
        params.put("phone", phone);
        params.put("random", random);
        params.put("loginPassword", MD5Util.code32(loginPassword, "utf-8"));
        return service.resetPassword(convertParams(params, "LSM_FORGET_PASSWORD"));
    }

    /**
     * Produces the same three-key output as GasStationSource.convertParams; only the log tag
     * differs. Null values are dropped by JSONObject.put, and an entry that throws is printed and
     * skipped.
     */
    private Map<String, String> convertParams(Map<String, String> params, String serviceCode) {
        Map<String, String> newParams = new HashMap<>();
        newParams.put("serviceCode", serviceCode);
        Log.i("login_serviceCode", serviceCode);
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String aesRes = AESUtil.Encrypt(json.toString(), "AES_KEY_16_BYTES");
        String base64Res = "";
        try {
            // The digest is computed over the exact JSON text that was encrypted, plus a fixed
            // suffix.
            base64Res = new String(Base64.encodeBase64(MD5Util.code32(json.toString() + "DIGEST_SALT", "utf-8").getBytes()), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        newParams.put("params", aesRes);
        newParams.put("digest", base64Res);
        return newParams;
    }
}
