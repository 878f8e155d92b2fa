/* Stand-in for the promptlibrary (PromptDialog) library (not served by any registry): only the members this app calls. */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A warning dialog built in code: the message, then one clickable text per button. */
public class PromptDialog {

    private final Activity activity;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showWarnAlert(String text, PromptButton... buttons) {
        dismiss();
        // The stub shows plain text in a platform Dialog, with no warning icon or animation as the
        // library draws.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText(text);
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        root.addView(message);
        LinearLayout row = new LinearLayout(activity);
        for (PromptButton button : buttons) {
            TextView view = new TextView(activity);
            view.setText(button.getText());
            view.setTextColor(button.getTextColor());
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(button.getFocusBacColor()));
            view.setBackground(background);
            view.setOnClickListener(v -> onButtonClick(button));
            row.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
    }

    private void onButtonClick(PromptButton button) {
        dismiss();
        PromptButtonListener listener = button.getListener();
        if (listener == null) {
            return;
        }
        if (button.getDelyClick()) {
            // The post only defers the click by one main-thread message; no dismiss animation runs
            // here to wait for.
            new Handler(Looper.getMainLooper()).post(() -> listener.onClick(button));
        } else {
            listener.onClick(button);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
