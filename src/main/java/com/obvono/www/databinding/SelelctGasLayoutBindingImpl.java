/*
 * Skips mapBindings entirely, as there are no ids to collect, and just tags the root with this
 * binding.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SelelctGasLayoutBindingImpl extends SelelctGasLayoutBinding {
    public SelelctGasLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
    }
}
