/*
 * Binds the legal-query screen. A static table gives eleven view ids the slots 1 to 11, and
 * mapBindings collects those views from the inflated root into an array. The private constructor
 * then casts each slot and passes them, in slot order, to ActivityLegalQueryBinding.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obvono.www.R;

public class ActivityLegalQueryBindingImpl extends ActivityLegalQueryBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.my_car_type_re, 1);
        sViewsWithIds.put(R.id.car_type_tv, 2);
        sViewsWithIds.put(R.id.car_sign_ll, 3);
        sViewsWithIds.put(R.id.car_sign_name_edt, 4);
        sViewsWithIds.put(R.id.car_num_edt, 5);
        sViewsWithIds.put(R.id.car_vin_edt, 6);
        sViewsWithIds.put(R.id.car_vin_imgv, 7);
        sViewsWithIds.put(R.id.car_engine_num_edt, 8);
        sViewsWithIds.put(R.id.car_engine_num_imgv, 9);
        sViewsWithIds.put(R.id.camera_ll, 10);
        sViewsWithIds.put(R.id.query_bt, 11);
    }

    public ActivityLegalQueryBindingImpl(DataBindingComponent component, View root) {
        // The size 12 has to exceed the highest slot, 11, and the null means no included layouts
        // are mapped.
        this(component, root, mapBindings(component, root, 12, null, sViewsWithIds));
    }

    private ActivityLegalQueryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or inflation fails with a
        // ClassCastException.
        super(component, root, (RelativeLayout) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (ImageView) bindings[7], (EditText) bindings[8], (ImageView) bindings[9], (LinearLayout) bindings[10], (Button) bindings[11]);
        root.setTag(null);
        setRootTag(root);
    }
}
