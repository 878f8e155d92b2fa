/*
 * Finds the password field and button through a two-entry id table, casts them to EditText and
 * Button, and passes them to ActivitySettingPwdBinding.
 */
package com.obvono.www.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.obvono.www.R;

public class ActivitySettingPwdBindingImpl extends ActivitySettingPwdBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pwd_edt, 1);
        sViewsWithIds.put(R.id.setting_pwd_btn, 2);
    }

    public ActivitySettingPwdBindingImpl(DataBindingComponent component, View root) {
        // Three slots, one past the highest mapped slot, 2.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private ActivitySettingPwdBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (EditText) bindings[1], (Button) bindings[2]);
        // Clears the root's tag before setRootTag records this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }
}
