/*
 * Uploads image files for recognition and publishes each outcome through LiveData fields that the
 * UI observes. Each public method wraps the file at the given path in an image/jpg RequestBody and
 * gets a Flowable from OcrSource. It runs that Flowable on the io scheduler and posts loading,
 * then success or error, to its own LiveData on the main thread. All subscriptions go into one
 * CompositeDisposable, which onCleared disposes so that no result arrives after the ViewModel is
 * gone.
 */
package com.obvono.www.request;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.obvono.www.entity.CarNoBean;
import com.obvono.www.entity.DriverLicenseBean;
import com.obvono.www.entity.IDCardBean;
import com.obvono.www.entity.IDCardNewBean;
import com.obvono.www.entity.RoadLicenseSJBBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OcrViewModel extends ViewModel {

    public MutableLiveData<ResourceThird<IDCardBean>> uploadOcrInfoLiveData;
    public MutableLiveData<ResourceThird<IDCardNewBean>> uploadOcrInfoNewLiveData;
    public MutableLiveData<ResourceThird<CarNoBean>> uploadCarNoLiveData;
    public MutableLiveData<ResourceThird<RoadLicenseSJBBean>> uploadCarNoSJBLiveData;
    public MutableLiveData<ResourceThird<DriverLicenseBean>> uploadDriverCodeLiveData;
    public MutableLiveData<ResourceThird<DriverLicenseBean>> uploadBankNoSJBLiveData;

    private OcrSource ocrSource;
    /**
     * Holds every upload subscription, so several uploads can run at once and all are cancelled
     * together; once disposed, any later add disposes the new subscription immediately.
     */
    private final CompositeDisposable uploadOcrDisposable = new CompositeDisposable();

    public OcrViewModel() {
        // Uses RetrofitManagerThird instead of the RetrofitManager of the login and mine sources,
        // so these calls go through the client that manager builds.
        ocrSource = new OcrSource(RetrofitManagerThird.RetrofitManagerBuild.INSTANCE.getInstance().create(HttpService.class));
        uploadOcrInfoLiveData = new MutableLiveData<>();
        uploadOcrInfoNewLiveData = new MutableLiveData<>();
        uploadCarNoLiveData = new MutableLiveData<>();
        uploadCarNoSJBLiveData = new MutableLiveData<>();
        uploadDriverCodeLiveData = new MutableLiveData<>();
        uploadBankNoSJBLiveData = new MutableLiveData<>();
    }

    /**
     * 司机宝识别身份证
     *
     */
    public void sjbOcrIdCard(String filePath) {
        // The file is not read here. OkHttp streams it only when the request body is written, so a
        // bad path fails later inside the subscription and arrives as an error with code "error".
        File file = new File(filePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        uploadOcrDisposable.add(ocrSource.sjbOcrIdCard(imageBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs on the calling thread when the subscription starts, so the method must
                    // be called on the main thread for setValue to be allowed.
                    uploadOcrInfoNewLiveData.setValue(ResourceThird.loading(null));
                })
                .subscribe((ResourceThird<IDCardNewBean> responseBean) -> {
                    // Comparing with the constant first means a null code takes the error branch
                    // instead of throwing.
                    if ("1000".equals(responseBean.code)) {
                        uploadOcrInfoNewLiveData.setValue(ResourceThird.success(responseBean.data));
                    } else {
                        uploadOcrInfoNewLiveData.setValue(ResourceThird.error(responseBean.code, responseBean.msg));
                    }
                }, (Throwable throwable) -> {
                    // Transport or file failures are reported with the fixed code "error" and the
                    // throwable text, separate from the server's own codes.
                    uploadOcrInfoNewLiveData.setValue(ResourceThird.error("error", throwable.toString()));
                }));
    }
    /**
     * 识别驾驶证
     *
     */
    public void queryDriverCode(String filePath) {
        // Follows the same flow as sjbOcrIdCard, with "1000" as success, but posts to
        // uploadDriverCodeLiveData.
        File file = new File(filePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        uploadOcrDisposable.add(ocrSource.queryDriverCode(imageBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    uploadDriverCodeLiveData.setValue(ResourceThird.loading(null));
                })
                .subscribe((ResourceThird<DriverLicenseBean> responseBean) -> {
                    if ("1000".equals(responseBean.code)) {
                        uploadDriverCodeLiveData.setValue(ResourceThird.success(responseBean.data));
                    } else {
                        uploadDriverCodeLiveData.setValue(ResourceThird.error(responseBean.code, responseBean.msg));
                    }
                }, (Throwable throwable) -> {
                    uploadDriverCodeLiveData.setValue(ResourceThird.error("error", throwable.toString()));
                }));
    }
    /**
     * 识别车牌号
     *
     */
    public void upLoadCarNo(String filePath) {
        // Follows the same file and threading steps; states are posted to uploadCarNoLiveData.
        File file = new File(filePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        uploadOcrDisposable.add(ocrSource.upLoadCarNo(imageBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    uploadCarNoLiveData.setValue(ResourceThird.loading(null));
                })
                .subscribe(responseBean -> {
                    // This upload counts code "0" as success, whereas the other uploads here
                    // require "1000".
                    if ("0".equals(responseBean.code)) {
                        uploadCarNoLiveData.setValue(ResourceThird.success(responseBean.data));
                    } else {
                        uploadCarNoLiveData.setValue(ResourceThird.error(responseBean.code, responseBean.msg));
                    }
                }, throwable -> {
                    uploadCarNoLiveData.setValue(ResourceThird.error("error", throwable.toString()));
                }));
    }
    /**
     * 司机宝识别车辆证件
     *
     */
    public void upLoadCarNoSjb(String filePath) {
        File file = new File(filePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Follows the same flow for vehicle documents, with "1000" as success and results posted
        // to uploadCarNoSJBLiveData.
        uploadOcrDisposable.add(ocrSource.upLoadCarNoSjb(imageBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    uploadCarNoSJBLiveData.setValue(ResourceThird.loading(null));
                })
                .subscribe((ResourceThird<RoadLicenseSJBBean> responseBean) -> {
                    if ("1000".equals(responseBean.code)) {
                        uploadCarNoSJBLiveData.setValue(ResourceThird.success(responseBean.data));
                    } else {
                        uploadCarNoSJBLiveData.setValue(ResourceThird.error(responseBean.code, responseBean.msg));
                    }
                }, throwable -> {
                    uploadCarNoSJBLiveData.setValue(ResourceThird.error("error", throwable.toString()));
                }));
    }
    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every upload still in flight so that none calls setValue after the ViewModel has
        // been cleared.
        uploadOcrDisposable.dispose();
    }

}
