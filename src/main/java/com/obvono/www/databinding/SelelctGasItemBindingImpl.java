/*
 * Concrete binding with no view lookup: it stores the root through the superclass, clears its tag
 * and registers itself.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SelelctGasItemBindingImpl extends SelelctGasItemBinding {
    public SelelctGasItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
    }
}
