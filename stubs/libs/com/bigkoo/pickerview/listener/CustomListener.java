/* Stand-in for the Android-PickerView library (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** Receives the inflated custom layout so the caller can wire its views. */
    void customLayout(View v);
}
