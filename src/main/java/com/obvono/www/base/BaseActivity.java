/*
 * Shared base for the app's screens. onCreate registers each activity with MyApplication and
 * onDestroy removes it, so subclasses must call super in both. It provides the top bar (title and
 * back button), the status bar colour and a custom toast. It also manages three kinds of dialog: a
 * progress dialog that is built once and reused, a text LoadingDialog that the
 * setDialogSuccess/setDialogFailed pair ends, and a prompt AlertDialog. Back either closes the
 * screen or, when isCanGoBack is false, moves the task to the background.
 */
package com.obvono.www.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvono.www.MyApplication;
import com.obvono.www.R;
import com.obvono.www.customview.AppLoadingView;
import com.obvono.www.customview.LoadingDialog;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Base Activity: toasts, the loading dialogs, the prompt dialogs and the top bar of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Built lazily by showProgressDlg and reused afterwards. progress is the loading view inside
     * it.
     */
    public Dialog mProgressDialog;
    public AlertDialog mAlertDialog;
    public AppLoadingView progress;
    /**
     * Only the newest is tracked, because showLoadingDialog dismisses any earlier one before
     * replacing it.
     */
    public LoadingDialog mLoadingDialog;
    public PromptDialog promptDialog;
    /**
     * false keeps Back from closing the screen: the app goes to the background instead.
     */
    protected boolean isCanGoBack = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addComponent(this);
        // Created in onCreate, so it can only be used after super.onCreate has run.
        promptDialog = new PromptDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().deleteComponent(this);
    }

    @Override
    public void onBackPressed() {
        if (isCanGoBack) {
            super.onBackPressed();
        } else {
            // Passing true moves the task back even when this activity is not the task's root.
            moveTaskToBack(true);
        }
    }

    public void handleMsg(Message msg) {
    }

    /**
     * 标题
     */
    public void setTopBarTitle(String title) {
        // The top bar helpers look their view up on every call and do nothing when the layout has
        // no such view. They only work after setContentView.
        TextView titleTv = findViewById(R.id.top_bar_title);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * 返回按钮
     */
    public void setTopBarLeftBackBtn() {
        View back = findViewById(R.id.top_bar_left_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            // The back arrow goes through onBackPressed, so isCanGoBack applies to it too.
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * 状态栏颜色
     */
    public void setStatusView(int colorRes) {
        // Colouring the status bar needs API 21 or later. Older devices keep their default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 自定义Toast
     */
    public void showToast(String toastString) {
        Toast toast = new Toast(this);
        View view = LayoutInflater.from(this).inflate(R.layout.toast_default_style, null);
        TextView toastMsgTv = view.findViewById(R.id.toast_content_tv);
        toastMsgTv.setText(toastString);
        // An alpha of 150 out of 255, about 59%, makes the toast background partly see-through.
        view.getBackground().setAlpha(150);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示加载中Dialog
     */
    public void showProgressDlg() {
        // Built once per activity; later calls only show it again.
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            if (mProgressDialog.getWindow() != null) {
                mProgressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            View view = getLayoutInflater().inflate(R.layout.loading_layout, null);
            progress = view.findViewById(R.id.loading);
            mProgressDialog.setContentView(view);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        // Skipped while already showing, so the animation is not restarted, and skipped on a
        // finishing activity.
        if (!mProgressDialog.isShowing() && !isFinishing()) {
            progress.startLoad();
            mProgressDialog.show();
        }
    }

    /**
     * 取消加载中Dialog
     */
    public void removeProgressDlg() {
        // Does nothing when the dialog was never built or is hidden, so callers may call it
        // unconditionally.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            progress.stopLoad();
            mProgressDialog.dismiss();
        }
    }

    /**
     * 显示带文字的加载框, setDialogSuccess / setDialogFailed 结束它
     */
    public void showLoadingDialog(String message) {
        // A dialog still open from an earlier call is dismissed first. Otherwise it would stay on
        // screen with nothing referring to it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = LoadingDialog.showDialog(this, message);
        // Back does not close it, so it stays up until a success or failure call, or a new
        // showLoadingDialog.
        mLoadingDialog.setCancelable(false);
    }

    public void setDialogSuccess(String message) {
        setDialogSuccess(message, null);
    }

    public void setDialogSuccess(String message, LoadingDialog.OnAnimEndListener listener) {
        loadingDialog().setSuccess(message, listener);
    }

    public void setDialogFailed(String message) {
        setDialogFailed(message, null);
    }

    public void setDialogFailed(String message, LoadingDialog.OnAnimEndListener listener) {
        loadingDialog().setFailed(message, listener);
    }

    /**
     * Returns the dialog that success or failure should end. If none is showing, a new one with a
     * null message is opened first. For example, setDialogFailed with no earlier showLoadingDialog
     * still shows its failure state.
     */
    private LoadingDialog loadingDialog() {
        if (mLoadingDialog == null || !mLoadingDialog.isShowing()) {
            showLoadingDialog(null);
        }
        return mLoadingDialog;
    }

    /**
     * 显示对话框
     */
    public void showAlertDlg(String content, int trueText, View.OnClickListener trueListener, int falseText, View.OnClickListener falseListener, boolean cancelable) {
        // Shown first and only then given the custom layout, so the layout replaces the content
        // the dialog builds when it is shown.
        AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(cancelable).create();
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(R.layout.dialog_prompt);
            // A ColorDrawable with no colour is transparent, which removes the default frame so
            // only the custom layout's background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            TextView mContentTv = dialog.getWindow().findViewById(R.id.dialog_prompt_content);
            TextView mFalseTv = dialog.getWindow().findViewById(R.id.dialog_prompt_false);
            TextView mTrueTv = dialog.getWindow().findViewById(R.id.dialog_prompt_true);
            // Long text is shrunk to fit. A 41-character message drops to 14sp, while a
            // 40-character one keeps the layout's size.
            if (content.length() > 40) {
                mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            mContentTv.setText(content);
            // A text resource id of 0 or less hides that button. The listeners are only attached
            // and do not dismiss the dialog, so a listener must call removeAlertDlg itself.
            if (trueText > 0) {
                mTrueTv.setText(trueText);
            } else {
                mTrueTv.setVisibility(View.GONE);
            }
            if (trueListener != null) {
                mTrueTv.setOnClickListener(trueListener);
            }
            if (falseText > 0) {
                mFalseTv.setText(falseText);
            } else {
                mFalseTv.setVisibility(View.GONE);
            }
            if (falseListener != null) {
                mFalseTv.setOnClickListener(falseListener);
            }
        }
        // Only the most recent dialog is kept. An earlier one that is still showing can no longer
        // be closed by removeAlertDlg.
        mAlertDialog = dialog;
    }

    /**
     * 取消对话框
     */
    public void removeAlertDlg() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }
}
