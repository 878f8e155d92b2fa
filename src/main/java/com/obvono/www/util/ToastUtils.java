/*
 * Shows short messages through one reused Toast, so a new message replaces the text of the current
 * toast instead of stacking new ones.
 */
package com.obvono.www.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例吐司
 */

public class ToastUtils {
    private Toast mToast;
    private static ToastUtils mToastUtils;


    /**
     * The application context keeps the Toast from holding a reference to a screen.
     */
    private ToastUtils(Context context) {
        mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The context passed on
     * later calls is ignored.
     */
    public static synchronized ToastUtils getInstance(Context context) {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils(context);
        }
        return mToastUtils;
    }

    public void showToast(int id) {
        mToast.setText(id);
        mToast.show();
    }

    public void showToast(String msg) {
        mToast.setText(msg);
        mToast.show();
    }

    public void destroy() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        // The next getInstance then builds a fresh Toast.
        mToastUtils = null;
    }
}
