/*
 * Holds typed references to the views of the legal query layout: car type, plate sign and number,
 * VIN, engine number, the camera area and the query button. The fields are public and final, so
 * screens reach these views directly. Subclasses create it through the protected constructor with
 * the views already found.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding of layout activity_legal_query.
 */
public abstract class ActivityLegalQueryBinding extends StaticBinding {
    public final RelativeLayout myCarTypeRe;
    public final TextView carTypeTv;
    public final LinearLayout carSignLl;
    public final TextView carSignNameEdt;
    public final EditText carNumEdt;
    public final EditText carVinEdt;
    public final ImageView carVinImgv;
    public final EditText carEngineNumEdt;
    public final ImageView carEngineNumImgv;
    public final LinearLayout cameraLl;
    public final Button queryBt;

    /**
     * The parameters follow the field order. Each view is stored as given, so a null argument
     * leaves that field null for the binding's lifetime.
     */
    protected ActivityLegalQueryBinding(DataBindingComponent component, View root, RelativeLayout myCarTypeRe, TextView carTypeTv, LinearLayout carSignLl, TextView carSignNameEdt, EditText carNumEdt, EditText carVinEdt, ImageView carVinImgv, EditText carEngineNumEdt, ImageView carEngineNumImgv, LinearLayout cameraLl, Button queryBt) {
        super(component, root);
        this.myCarTypeRe = myCarTypeRe;
        this.carTypeTv = carTypeTv;
        this.carSignLl = carSignLl;
        this.carSignNameEdt = carSignNameEdt;
        this.carNumEdt = carNumEdt;
        this.carVinEdt = carVinEdt;
        this.carVinImgv = carVinImgv;
        this.carEngineNumEdt = carEngineNumEdt;
        this.carEngineNumImgv = carEngineNumImgv;
        this.cameraLl = cameraLl;
        this.queryBt = queryBt;
    }
}
