/*
 * Shows a dialog from a layout resource as soon as it is constructed, then passes the inflated
 * root view to the ViewClick callback so the caller can find and bind its children. The window is
 * full width, wraps its content's height, sits at the bottom with a custom animation, and can be
 * moved between center and bottom later.
 */
package com.obvono.www.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obvono.www.R;

public class CommonDialog {
    private Dialog dialog;
    private final Window dialogWindow;
    private ViewClick click;

    /**
     * click must not be null; it is called only after the dialog is showing.
     */
    public CommonDialog(Context context, int id, boolean cancelable, ViewClick click) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View dialogview = LayoutInflater.from(context).inflate(id, null);
        dialog.setContentView(dialogview);
        dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style); // 添加动画
        }

        dialog.setCancelable(cancelable);
        // The one flag controls both back-key cancelling and closing on an outside touch.
        dialog.setCanceledOnTouchOutside(cancelable);//True if the dialog is set to be cancelable if touched outside the dialog
        dialog.show();
        click.viewClick(dialogview);

    }

    public void setCenterLocation() {
        // The dialog is already showing from the constructor, so this moves it in place.
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public void setBottomLocation() {
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public void dismiss() {
        // Dismisses only while showing, so repeated calls do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ViewClick {
        void viewClick(View view);
    }
}
