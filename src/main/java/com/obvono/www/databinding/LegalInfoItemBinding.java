/*
 * Holds the five text views of one violation row as final fields, filled once through the
 * protected constructor.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

/**
 * Binding of layout legal_info_item.
 */
public abstract class LegalInfoItemBinding extends StaticBinding {
    public final TextView timeTv;
    public final TextView placeTv;
    public final TextView actionTv;
    public final TextView amerceTv;
    public final TextView pointTv;

    /**
     * The parameter order time, place, action, amerce, point is the order in which the subclass
     * passes slots 1 to 5.
     */
    protected LegalInfoItemBinding(DataBindingComponent component, View root, TextView timeTv, TextView placeTv, TextView actionTv, TextView amerceTv, TextView pointTv) {
        super(component, root);
        this.timeTv = timeTv;
        this.placeTv = placeTv;
        this.actionTv = actionTv;
        this.amerceTv = amerceTv;
        this.pointTv = pointTv;
    }
}
