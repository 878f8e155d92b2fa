/*
 * Declares no view fields, so the binding carries only what StaticBinding receives: the component
 * and the root.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout selelct_gas_layout.
 */
public abstract class SelelctGasLayoutBinding extends StaticBinding {
    protected SelelctGasLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
