/*
 * Binds one violation row. Five view ids map to slots 1 to 5, mapBindings fills a six-slot array
 * from the row root, and every slot is cast to TextView for LegalInfoItemBinding.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.obvono.www.R;

public class LegalInfoItemBindingImpl extends LegalInfoItemBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.time_tv, 1);
        sViewsWithIds.put(R.id.place_tv, 2);
        sViewsWithIds.put(R.id.action_tv, 3);
        sViewsWithIds.put(R.id.amerce_tv, 4);
        sViewsWithIds.put(R.id.point_tv, 5);
    }

    public LegalInfoItemBindingImpl(DataBindingComponent component, View root) {
        // Six slots, one past the highest mapped slot, 5.
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private LegalInfoItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        // Clears the row root's tag so setRootTag can record this binding there.
        root.setTag(null);
        setRootTag(root);
    }
}
