/* Stand-in for the RxPermissions library (not served by any registry): only the members this app calls. */
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

/** Headless fragment that asks the platform for permissions and hands back the results. */
public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<String[]> requested = new SparseArray<>();
    private final SparseArray<ResultCallback> callbacks = new SparseArray<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, ResultCallback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xff + 1;
        requested.put(requestCode, permissions);
        callbacks.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultCallback callback = callbacks.get(requestCode);
        String[] names = requested.get(requestCode);
        if (callback == null) {
            return;
        }
        callbacks.remove(requestCode);
        requested.remove(requestCode);
        // An interrupted request returns empty arrays; every asked permission then counts as denied.
        callback.onResult(names, grantResults);
    }
}
