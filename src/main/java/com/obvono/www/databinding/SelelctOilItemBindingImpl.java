/*
 * Builds the binding straight from the root with no id table, then clears the root's tag and
 * registers itself.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class SelelctOilItemBindingImpl extends SelelctOilItemBinding {
    public SelelctOilItemBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.setTag(null);
        setRootTag(root);
    }
}
