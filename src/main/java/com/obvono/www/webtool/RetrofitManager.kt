/*
 * Builds one Retrofit client for the app's server. The client uses 30-second connect, read and
 * write timeouts, a Gson that registers NullStringToEmptyAdapterFactory, and RxJava2 call
 * adapting. Callers get the shared manager from RetrofitManagerBuild.getInstance() and pass a
 * service interface to create. Each response body is then read by IConverterFactory, which asks
 * Gson for the adapter of the method's declared return type.
 */
package com.obvono.www.webtool

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.obvono.www.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Retrofit for the app's own server. Responses go through IResponseBodyConverter, which decrypts
 * the "data" field when the server says it is encrypted; null Strings are read as "".
 */
class RetrofitManager private constructor() {

    private val retrofit: Retrofit

    init {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        val gson = GsonBuilder().registerTypeAdapterFactory(NullStringToEmptyAdapterFactory()).create()
        // IConverterFactory is the only converter factory, and its responseBodyConverter never
        // returns null, so it reads the body of every call.
        retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.baseUrl)
            .client(client)
            .addConverterFactory(IConverterFactory(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> create(clazz: Class<T>): T = retrofit.create(clazz)

    object RetrofitManagerBuild {
        // A Kotlin object is initialised on first access, so the OkHttp client and Retrofit are
        // built once, on the first getInstance call.
        private val manager = RetrofitManager()

        fun getInstance(): RetrofitManager = manager
    }

    private class IConverterFactory(private val gson: Gson) : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // Gson hands back a TypeAdapter of the requested type; the cast lets
            // IResponseBodyConverter hold it as TypeAdapter<Any>.
            @Suppress("UNCHECKED_CAST")
            val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
            return IResponseBodyConverter(gson, adapter)
        }

    }
}
