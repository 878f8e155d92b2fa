/*
 * Binding for a layout with no mapped views; it only forwards the component and root to
 * StaticBinding.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout order_empty_layout.
 */
public abstract class OrderEmptyLayoutBinding extends StaticBinding {
    protected OrderEmptyLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
