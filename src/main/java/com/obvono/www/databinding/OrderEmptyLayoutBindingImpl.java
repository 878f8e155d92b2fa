/*
 * Binds a layout with nothing to map: it keeps the root, clears its tag and registers itself
 * there.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class OrderEmptyLayoutBindingImpl extends OrderEmptyLayoutBinding {
    public OrderEmptyLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
    }
}
