/*
 * Builds one Retrofit for the third-party base URL with 30-second connect, read and write
 * timeouts, conversion through the shared GsonUtil instance, and RxJava 2 call adapters. Callers
 * reach it as RetrofitManagerBuild.INSTANCE.getInstance() and call create for each service
 * interface.
 */
package com.obvono.www.request;

import com.obvono.www.BuildConfig;
import com.obvono.www.util.GsonUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the third-party (OCR / violation) server: plain Gson, no response decryption.
 */
public class RetrofitManagerThird {

    private final Retrofit retrofit;

    private RetrofitManagerThird() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.baseUrl_Third)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call makes a new proxy, but all proxies share this client and its timeouts.
     */
    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static class RetrofitManagerBuild {
        public static final RetrofitManagerBuild INSTANCE = new RetrofitManagerBuild();

        /**
         * Built once when the holder class initializes, so every caller shares this single
         * manager.
         */
        private final RetrofitManagerThird manager = new RetrofitManagerThird();

        private RetrofitManagerBuild() {
        }

        public RetrofitManagerThird getInstance() {
            return manager;
        }
    }
}
