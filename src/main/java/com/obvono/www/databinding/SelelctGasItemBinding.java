/*
 * Empty binding base whose layout exposes no views; the constructor only passes the component and
 * root to StaticBinding.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout selelct_gas_item.
 */
public abstract class SelelctGasItemBinding extends StaticBinding {
    protected SelelctGasItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
