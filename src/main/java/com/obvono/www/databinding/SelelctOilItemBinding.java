/*
 * No views are exposed here; the protected constructor forwards the component and root to
 * StaticBinding and nothing more.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout selelct_oil_item.
 */
public abstract class SelelctOilItemBinding extends StaticBinding {
    protected SelelctOilItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
