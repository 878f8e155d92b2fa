/*
 * Turns a response body into the target type by rewriting its JSON envelope before handing it to
 * the Gson TypeAdapter. When encrypt is 0, data is AES-decrypted and put back as an object or
 * array, and an empty data field is dropped in either mode. Anything that cannot be handled this
 * way reaches the adapter unchanged.
 */
package com.obvono.www.webtool;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.orhanobut.logger.Logger;
import com.obvono.www.util.AESUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

public class IResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    IResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, which OkHttp allows only once, so every later step reuses
        // this copy.
        String response = value.string();
        Logger.i("*******************#解密前#" + response);
        try {
            JSONObject dataJsonObject = new JSONObject(response);
            String key = "AES_KEY_PLACEHOLDER";
            // A missing or non-numeric encrypt throws into the outer catch, so the raw text is
            // parsed instead.
            int encrypt = dataJsonObject.getInt("encrypt");
            if (encrypt == 0) {
                String encryptedData = dataJsonObject.getString("data");
                if (!TextUtils.isEmpty(encryptedData)) {
                    String decrypt = AESUtil.Decrypt(encryptedData, key);
                    // Plaintext that is neither an object nor an array leaves data holding the
                    // ciphertext.
                    Object object = new JSONTokener(decrypt).nextValue();
                    if (object instanceof JSONObject) {
                        dataJsonObject.put("data", (JSONObject)object);
                    } else if (object instanceof JSONArray) {
                        dataJsonObject.put("data", (JSONArray)object);
                    }
                    Logger.e("#解密后#"+dataJsonObject.toString());
                    return adapter.fromJson(dataJsonObject.toString());
                } else {
                    // org.json removes a key that is put with null, so Gson leaves the target's
                    // data field at its default.
                    dataJsonObject.put("data",null);
                    return adapter.fromJson(dataJsonObject.toString());
                }

            } else {
                try {
                    String data = dataJsonObject.getString("data");
                    // Example: {"encrypt":1,"data":""} reaches the adapter as {"encrypt":1}, while
                    // a non-empty data skips to the raw parse below.
                    if (TextUtils.isEmpty(data)) {
                        dataJsonObject.put("data", null);
                        return adapter.fromJson(dataJsonObject.toString());
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("*******************", e.toString());
        }
        return adapter.fromJson(response);
    }
}
