/*
 * Binds the legal-query list screen. Four view ids map to slots 1 to 4, and mapBindings fills a
 * five-slot array from the root. The slots are cast into ActivityLegalQueryListBinding's fields,
 * and then the binding registers itself on the root.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.obvono.www.R;

public class ActivityLegalQueryListBindingImpl extends ActivityLegalQueryListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.legal_total_num_tv, 1);
        sViewsWithIds.put(R.id.legal_total_meoney_tv, 2);
        sViewsWithIds.put(R.id.legal_total_source_tv, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
    }

    public ActivityLegalQueryListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ActivityLegalQueryListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 4 is cast to RecyclerView, so the view with id recyclerview must be one.
        super(component, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
