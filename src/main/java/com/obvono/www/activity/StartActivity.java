/*
 * Launch screen that asks for storage, phone-state and location permissions. When the request
 * completes, it waits 300 ms and opens HomeActivity if SharedData reports a login, otherwise
 * LoginActivity, and finishes itself either way. Which permissions were granted does not change
 * the route. It also has a helper that opens the unknown-app-sources settings page under
 * REQUEST_INSTALL_PERMISSION.
 */
package com.obvono.www.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.obvono.www.R;
import com.obvono.www.base.BaseActivity;
import com.obvono.www.util.SharedData;
import com.obvono.www.util.StatusBarUtil;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity {
    private String TAG = this.getClass().getSimpleName();

    /**
     * Holds the delayed navigation subscription so that onDestroy can cancel it if the screen
     * closes before the 300 ms pass.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private static final int REQUEST_INSTALL_PERMISSION = 10086;
    private static final int FORCE_UPGRADE = 1;
    private static final int NORMAL_UPGRADE = 0;
    private String downLoadUrl;
    private int force;
    private RxPermissions rxPermissions;

    @Override
    public void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        StatusBarUtil.StatusBarDarkMode(this);

        rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission for each of the four requests. The results are ignored,
        // and only completion, after all four are answered, moves on.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission
                        .ACCESS_COARSE_LOCATION, Manifest.permission
                        .ACCESS_FINE_LOCATION).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Permission permission) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs whether each permission was granted or denied.
                next();
            }

        });
    }


    private void next() {
        // The login flag is read when next() runs, because Flowable.just takes the value eagerly;
        // the delay only postpones what is done with it.
        disposable.add(Flowable.just(SharedData.getInstance().isLogin())
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribe((isLogin) -> {
                    if (isLogin) {
                        startActivity(new Intent(this, HomeActivity.class));
                        // Finishing on both branches takes the launch screen off the back stack.
                        finish();
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a navigation that is still waiting, so no new screen opens after this
        // one is destroyed.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The "package:" URI points the settings page at this app's own entry.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The settings result comes back to onActivityResult under REQUEST_INSTALL_PERMISSION.
        startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
