/*
 * Runs the login requests and publishes their outcome through LiveData fields that the UI
 * observes. Each public method asks LoginSource for a Flowable, runs it on the io scheduler and
 * receives results on the main thread. It posts a loading Resource first. On the string code
 * "1000" it posts a success Resource with the response data and encrypt value; on any other code
 * it posts an error with the server's code and message; on a stream failure it posts an error with
 * code "error". Each subscription is kept in its own Disposable field so onCleared can stop any
 * request still running.
 */
package com.obvono.www.request;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import com.obvono.www.entity.UserInfoBean;
import com.obvono.www.webtool.Resource;
import com.obvono.www.webtool.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends ViewModel {

    /**
     * Receives the states of a security code request; the payload is typed Object because the
     * response data is passed along without a specific bean type.
     */
    public MutableLiveData<Resource<Object>> codeLiveData;
    public MutableLiveData<Resource<UserInfoBean>> codeLoginLiveData;
    /**
     * Written by both passwordLogin and setPsw, so a value here alone does not tell an observer
     * which of the two requests produced it.
     */
    public MutableLiveData<Resource<UserInfoBean>> passwordLoginLiveData;

    private LoginSource loginSource;
    /**
     * One Disposable per request kind; calling the same method again overwrites its field, so
     * onCleared only disposes the latest subscription of each kind.
     */
    private Disposable codeDisposable;
    private Disposable codeLoginDisposable;
    private Disposable passwordLoginDisposable;
    private Disposable setPswDisposable;

    public LoginViewModel() {
        // Builds the data source on the Retrofit instance returned by
        // RetrofitManagerBuild.INSTANCE, turning HttpService into the calls LoginSource makes.
        loginSource = new LoginSource(RetrofitManager.RetrofitManagerBuild.INSTANCE.getInstance().create(HttpService.class));
        codeLiveData = new MutableLiveData<>();
        codeLoginLiveData = new MutableLiveData<>();
        passwordLoginLiveData = new MutableLiveData<>();
    }

    //获取登录验证码
    public void getSecurityCode(String phone, String imei, String codeType) {
        // subscribeOn moves the network call onto the io scheduler, and observeOn brings the
        // callbacks back to the main thread, where LiveData.setValue must be called.
        codeDisposable = loginSource.getSecurityCode(phone, imei, codeType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe runs on the thread that calls this method, before the request
                    // starts, so observers see loading first; because it uses setValue, callers
                    // must be on the main thread.
                    codeLiveData.setValue(Resource.loading(null));
                })
                .subscribe(responseBean -> {
                    // Only the exact string "1000" counts as success. A null code makes equals
                    // throw inside the consumer, and RxJava then routes that to the throwable
                    // branch below.
                    if (responseBean.code.equals("1000")) {
                        codeLiveData.setValue(Resource.success(responseBean.data, responseBean.encrypt));
                    } else {
                        // Passes the server's own code and msg through so the observer can show or
                        // branch on them.
                        codeLiveData.setValue(Resource.error(responseBean.code, responseBean.msg));
                    }
                }, throwable -> {
                    // Failures from the stream itself are reported with the fixed code "error" and
                    // the throwable text, which keeps them apart from server codes.
                    codeLiveData.setValue(Resource.error("error", throwable.toString()));
                });
    }

    //验证码登录
    public void serviceCodeLogin(String phone, String imei, String securityCode, String accountSource) {
        // Follows the same flow as getSecurityCode but posts to codeLoginLiveData, and it also
        // logs every response and failure.
        codeLoginDisposable = loginSource.securityCodeLogin(phone, imei, securityCode, accountSource).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    codeLoginLiveData.setValue(Resource.loading(null));
                })
                .subscribe(responseBean -> {
                    Log.e("LoginViewModel", responseBean.toString());
                    if (responseBean.code.equals("1000")) {
                        codeLoginLiveData.setValue(Resource.success(responseBean.data, responseBean.encrypt));
                    } else {
                        codeLoginLiveData.setValue(Resource.error(responseBean.code, responseBean.msg));
                    }
                }, throwable -> {
                    Log.e("LoginViewModel", throwable.toString());
                    codeLoginLiveData.setValue(Resource.error("error", throwable.toString()));
                });
    }

    //验证码重置密码
    public void setPsw(String driverId, String phone, String imei, String password) {
        // Resets the password through updatePsw. The states go to passwordLoginLiveData, the same
        // field passwordLogin uses, while the subscription is tracked separately in
        // setPswDisposable.
        setPswDisposable = loginSource.updatePsw(driverId, phone, imei, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    passwordLoginLiveData.setValue(Resource.loading(null));
                })
                .subscribe(responseBean -> {
                    Log.e("LoginViewModel", responseBean.toString());
                    if (responseBean.code.equals("1000")) {
                        passwordLoginLiveData.setValue(Resource.success(responseBean.data, responseBean.encrypt));
                    } else {
                        passwordLoginLiveData.setValue(Resource.error(responseBean.code, responseBean.msg));
                    }
                }, throwable -> {
                    Log.e("LoginViewModel", throwable.toString());
                    passwordLoginLiveData.setValue(Resource.error("error", throwable.toString()));
                });
    }


    //密码登录
    public void passwordLogin(String phone, String imei, String password, String accountSource) {
        // Mirrors serviceCodeLogin: loading first, then success on "1000", the server error
        // otherwise, or "error" plus the throwable text on failure.
        passwordLoginDisposable = loginSource.passwordLogin(phone, imei, password, accountSource).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    passwordLoginLiveData.setValue(Resource.loading(null));
                })
                .subscribe(responseBean -> {
                    Log.e("LoginViewModel", responseBean.toString());
                    if (responseBean.code.equals("1000")) {
                        passwordLoginLiveData.setValue(Resource.success(responseBean.data, responseBean.encrypt));
                    } else {
                        passwordLoginLiveData.setValue(Resource.error(responseBean.code, responseBean.msg));
                    }
                }, throwable -> {
                    Log.e("LoginViewModel", throwable.toString());
                    passwordLoginLiveData.setValue(Resource.error("error", throwable.toString()));
                });
    }

    @Override
    protected void onCleared() {
        // Disposes each request that was started and nulls its field, so that no pending callback
        // can set a value after the ViewModel is gone; fields of requests never started are still
        // null and are skipped.
        super.onCleared();
        if (codeDisposable != null) {
            codeDisposable.dispose();
            codeDisposable = null;
        }
        if (codeLoginDisposable != null) {
            codeLoginDisposable.dispose();
            codeLoginDisposable = null;
        }
        if (passwordLoginDisposable != null) {
            passwordLoginDisposable.dispose();
            passwordLoginDisposable = null;
        }
        if (setPswDisposable != null) {
            setPswDisposable.dispose();
            setPswDisposable = null;
        }
    }
}
