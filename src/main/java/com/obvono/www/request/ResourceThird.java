/*
 * Immutable holder that pairs a request Status with an optional code, message and payload, used
 * for results from the separate third-party source. Static factories fix the status, so callers
 * supply only the fields that apply. The query methods read only status or code.
 */
package com.obvono.www.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obvono.www.webtool.Status;

public class ResourceThird<T>{

    @NonNull
    public final Status status;

    @Nullable
    public final T data;

    @Nullable
    public final String msg;

    @Nullable
    public final String code;

    public ResourceThird(@NonNull Status status, @Nullable String code, @Nullable String msg, @Nullable T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.code = code;
    }

    public static <T> ResourceThird<T> success(@Nullable T data) {
        return new ResourceThird<>(Status.SUCCESS, null, null, data);
    }

    public static <T> ResourceThird<T> success(@Nullable T data, String msg){
        return new ResourceThird<>(Status.SUCCESS, null , msg, data);
    }

    /**
     * Stores the second argument in data, not msg; error(code, msg, data) sets both.
     */
    public static <T> ResourceThird<T> error(String code,@Nullable T data) {
        return new ResourceThird<>(Status.ERROR,code, null, data);
    }

    public static <T> ResourceThird<T> error(String code,String msg) {
        return new ResourceThird<T>(Status.ERROR, code, msg , null);
    }

    public static <T> ResourceThird<T> error(String code,String msg, @Nullable T data) {
        return new ResourceThird<>(Status.ERROR,code, msg, data);
    }

    public static <T> ResourceThird<T> loading(@Nullable T data) {
        return new ResourceThird<>(Status.LOADING,null, null, data);
    }


    /**
     * 是否请求完成。 成功/错误时返回true
     */
    public boolean isCompleted(){
        // LOADING is the only status that gives false.
        return status == Status.SUCCESS || status == Status.ERROR;
    }

    /**
     * 是否请求成功。成功时返回true
     */
    public boolean isSuccessful(){
        return status == Status.SUCCESS;
    }


    /**
     * 接口code成功 返回true
     */
    public boolean isCodeSuccess() {
        // The success factories pass a null code, so this is false for them; it is true only when
        // "0" is passed to the constructor or an error factory.
        return "0".equals(code);
    }

    /**
     * token失效
     */
    public boolean isTokenInvalid() {
        return "TOKEN-9999".equals(code);
    }


    @Override
    public int hashCode(){
        // Combines the fields with the usual 31-multiplier scheme, counting null as 0; with all
        // three fields null the result is status.hashCode() times 29791 (31 cubed), computed in
        // int arithmetic that can wrap on overflow.
        int result = status.hashCode();
        result = 31*result+ (code !=null ? code.hashCode() : 0);
        result = 31*result+ (msg !=null ? msg.hashCode() : 0);
        result = 31*result+ (data !=null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString(){
        return "Resource{" +
                "status=" + status +
                ", error_code='" + code +'\'' +
                ", error_msg='" + msg +'\'' +
                ", result=" + data +
                '}';
    }
}
