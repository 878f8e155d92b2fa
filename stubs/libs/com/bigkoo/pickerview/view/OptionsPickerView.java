/* Stand-in for the Android-PickerView library (not served by any registry): only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A one-level picker shown as a bottom dialog: the caller's custom layout on top, then a
 * scrolling list of radio buttons, one per item. The first item starts checked.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final int textSize;
    private final float lineSpacing;
    private final LinearLayout root;
    private final RadioGroup group;
    private final Dialog dialog;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener selectListener, int textSize, float lineSpacing) {
        this.context = context;
        this.selectListener = selectListener;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        float density = context.getResources().getDisplayMetrics().density;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (layoutRes != 0) {
            View top = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(top);
            if (customListener != null) {
                customListener.customLayout(top);
            }
        }
        ScrollView scroll = new ScrollView(context);
        group = new RadioGroup(context);
        scroll.addView(group);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density)));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setPicker(List<T> items) {
        group.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize * (lineSpacing - 1) / 2,
                context.getResources().getDisplayMetrics());
        for (T item : items) {
            RadioButton button = new RadioButton(context);
            button.setText(String.valueOf(item));
            button.setTextSize(textSize);
            button.setPadding(button.getPaddingLeft(), pad, button.getPaddingRight(), pad);
            // RadioGroup gives each added child a generated id, which check() then uses.
            group.addView(button);
        }
        if (group.getChildCount() > 0) {
            group.check(group.getChildAt(0).getId());
        }
    }

    /** Index of the checked item, 0 if none is checked. */
    private int selectedIndex() {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        int index = checked == null ? -1 : group.indexOfChild(checked);
        return Math.max(index, 0);
    }

    /** Reports the checked item to the select listener. */
    public void returnData() {
        if (selectListener != null) {
            selectListener.onOptionsSelect(selectedIndex(), 0, 0, root);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
