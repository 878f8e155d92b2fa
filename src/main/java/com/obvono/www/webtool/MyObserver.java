/*
 * Base RxJava observer that inspects each emitted Resource. For the token-expired code or the code
 * e, it logs the user out through the application and shows the server message as a toast; other
 * values pass without action.
 */
package com.obvono.www.webtool;

import android.content.Context;
import android.util.Log;

import com.obvono.www.MyApplication;
import com.obvono.www.util.ToastUtils;

import io.reactivex.observers.DisposableObserver;

public abstract class MyObserver<T> extends DisposableObserver<T> {
    private Context context;

    public MyObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Subclasses that override onNext keep this check only if they call super, and a null code is
     * ignored.
     */
    @Override
    public void onNext(T t) {
        if (t instanceof Resource) {
            Resource resource = (Resource) t;
            Log.d("MyObserver", "####RxjavaSuccess  Code=" + resource.getCode());
            String code = resource.getCode();
            if (code == null) {
                return;
            }
            switch (code) {
                case "TOKEN-9999":
                case "e":
                    toLogin(resource);
                    break;
            }
        }
    }

    private void toLogin(Resource resource){
        MyApplication.getInstance().confirmLogout();
        ToastUtils.getInstance(context).showToast(resource.getMsg());
    }
}
