/*
 * Exposes the password screen's input field and submit button as final fields, set once from views
 * a subclass supplies.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Binding of layout activity_setting_pwd.
 */
public abstract class ActivitySettingPwdBinding extends StaticBinding {
    public final EditText pwdEdt;
    public final Button settingPwdBtn;

    /**
     * Both views are stored as given, with no null check.
     */
    protected ActivitySettingPwdBinding(DataBindingComponent component, View root, EditText pwdEdt, Button settingPwdBtn) {
        super(component, root);
        this.pwdEdt = pwdEdt;
        this.settingPwdBtn = settingPwdBtn;
    }
}
