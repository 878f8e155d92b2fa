/*
 * Loading animation view whose startLoad and stopLoad call LoadingView's startLoading and
 * stopLoading. BaseActivity's progress dialog drives it.
 */
package com.obvono.www.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加载中控件.
 */
public class AppLoadingView extends LoadingView {

    public AppLoadingView(Context context) {
        super(context);
    }

    public AppLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoad() {
        startLoading();
    }

    public void stopLoad() {
        stopLoading();
    }
}
