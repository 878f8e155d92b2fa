/*
 * Holds the list screen's three summary text views and its RecyclerView as final public fields,
 * set once by a subclass that has already located them.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of layout activity_legal_query_list.
 */
public abstract class ActivityLegalQueryListBinding extends StaticBinding {
    public final TextView legalTotalNumTv;
    public final TextView legalTotalMeoneyTv;
    public final TextView legalTotalSourceTv;
    public final RecyclerView recyclerview;

    /**
     * Protected, so only a binding subclass builds it; each view is stored as given, with no null
     * check.
     */
    protected ActivityLegalQueryListBinding(DataBindingComponent component, View root, TextView legalTotalNumTv, TextView legalTotalMeoneyTv, TextView legalTotalSourceTv, RecyclerView recyclerview) {
        super(component, root);
        this.legalTotalNumTv = legalTotalNumTv;
        this.legalTotalMeoneyTv = legalTotalMeoneyTv;
        this.legalTotalSourceTv = legalTotalSourceTv;
        this.recyclerview = recyclerview;
    }
}
