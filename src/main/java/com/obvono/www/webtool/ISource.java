/*
 * Builds request payloads for subclasses. convertParams packs a parameter map into a timestamp, an
 * AES-encrypted JSON string and a digest, while convertJsonParams sends the map as a plain JSON
 * body.
 */
package com.obvono.www.webtool;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvono.www.util.AESUtil;
import com.obvono.www.util.MD5Util;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ISource {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    public Map<String, String> convertParams(Map<String, String> params, String key) {
        Map<String, String> paramMap = new HashMap<>();
        // One timestamp value feeds both the timestamp entry and the digest input, so the two
        // always match.
        long timestamp = System.currentTimeMillis();
        paramMap.put("timestamp", timestamp + "");
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("请求参数",params.keySet().toString());
        String aesParams = AESUtil.Encrypt(jsonObject.toString(), "AES_KEY_PLACEHOLDER");
        // If the charset is rejected, the digest stays empty, but params and timestamp are still
        // returned.
        String digest = "";
        try {
            // The digest input is the unencrypted JSON, then a fixed salt, then the timestamp; the
            // resulting string is Base64-encoded from its default-charset bytes.
            String md5Str = MD5Util.code32(jsonObject.toString()+ "DIGEST_SALT_PLACEHOLDER" + timestamp, "utf-8");
            digest = new String(Base64.encodeBase64(md5Str.getBytes()),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        paramMap.put("params", aesParams);
        paramMap.put("digest", digest);
        return paramMap;
    }

    public RequestBody convertJsonParams(Map<String, String> params, boolean isEncrypt) {
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        return RequestBody.create(JSON, gson.toJson(params));
    }
}
