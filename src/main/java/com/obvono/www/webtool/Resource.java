/*
 * Immutable result wrapper that pairs a Status with an optional server code, message, payload and
 * encrypt flag. The static factories fix the status and fill in the rest: the success ones leave
 * code null, and the error and loading ones set encrypt to 0. The query methods read either the
 * status or the code, and the two are set independently.
 */
package com.obvono.www.webtool;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import static com.obvono.www.webtool.Status.ERROR;
import static com.obvono.www.webtool.Status.LOADING;
import static com.obvono.www.webtool.Status.SUCCESS;

public class Resource<T> {
    @NonNull
    public final Status status;
    @Nullable
    public final String code;
    @Nullable
    public final T data;
    @Nullable
    public final String msg;
    public final int encrypt;


    @NonNull
    public Status getStatus() {
        return status;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public Resource(@NonNull Status status,
                    @Nullable String code,
                    @Nullable String msg,
                    @Nullable T data,
                    int encrypt) {
        this.status = status;
        this.code = code;
        this.data = data;
        this.msg = msg;
        this.encrypt = encrypt;
    }

    public static <T> Resource<T> success(@Nullable T data, int encrypt) {
        return new Resource<>(SUCCESS, null, null, data, encrypt);
    }

    public static <T> Resource<T> success(@Nullable T data, String message, int encrypt) {
        return new Resource<>(SUCCESS, null, message, data, encrypt);
    }

    public static <T> Resource<T> error(String message, @Nullable T data) {
        return new Resource<>(ERROR, null, message, data, 0);
    }

    public static <T> Resource<T> error(String code, String message) {
        return new Resource<>(ERROR, code, message, null, 0);

    }
    public static <T> Resource<T> error(String code,String message, @Nullable T data) {
        return new Resource<>(ERROR, code,message, data, 0);
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(LOADING, null, null, data, 0);
    }
    /**
     * True for SUCCESS or ERROR, and false only while LOADING.
     */
    public boolean isCompleted(){
        return this.status == SUCCESS||this.status == ERROR;
    }
    public boolean isSuccessful(){
        return this.status == SUCCESS;
    }
    /**
     * Looks only at code, so a Resource built by success(), whose code is null, returns false
     * here.
     */
    public boolean isCodeSuccess(){
        return "1000".equals(this.code);
    }
    /**
     * This is the same code that MyObserver treats as an expired token and answers with a logout.
     */
    public boolean isTokenInvalid(){
        return "TOKEN-9999".equals(this.code);
    }

    /**
     * Mixes status, code, msg and data with the multiplier 31, treating null as 0. encrypt takes
     * no part, so two values that differ only in encrypt hash alike.
     */
    @Override
    public int hashCode() {
        int result = status.hashCode();
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", code='" + code + '\'' +
                ", message='" + msg + '\'' +
                ", data=" + data +
                ", encrypt=" + encrypt +
                '}';
    }
}
