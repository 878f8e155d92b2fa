/*
 * Gives fragments helpers for a loading dialog, a styled short toast and a prompt dialog with up
 * to two buttons. The host is stored as an Activity when the fragment is attached. The loading
 * dialog and its AppLoadingView are created on the first showProgressDlg and reused after that.
 * removeProgressDlg stops the animation and hides that dialog. showAlertDlg builds a new prompt on
 * every call and keeps only the latest in mAlertDialog, which is what removeAlertDlg closes.
 */
package com.obvono.www.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvono.www.R;
import com.obvono.www.customview.AppLoadingView;

/**
 * Base Fragment
 */
public class BaseFragment extends Fragment {

    private Activity activity;
    /**
     * Created by showProgressDlg and reused; progress is set on the same path, so the two are
     * non-null together.
     */
    public Dialog mProgressDialog;
    public AlertDialog mAlertDialog;
    public AppLoadingView progress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be attached to an Activity, because any other Context fails this cast.
        activity = (Activity) context;
    }

    /**
     * 显示加载中Dialog
     */
    public void showProgressDlg() {
        // On the reuse path a dialog that is already visible is left alone; otherwise it is shown
        // again and the animation restarted.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                return;
            }
            mProgressDialog.show();
            progress.startLoad();
        } else {
            // Before attachment there is no Context, so nothing is created or shown.
            if (getContext() == null) {
                return;
            }
            mProgressDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
            if (mProgressDialog.getWindow() != null) {
                mProgressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
            View view = getLayoutInflater().inflate(R.layout.loading_layout, null);
            progress = view.findViewById(R.id.loading);
            progress.startLoad();
            mProgressDialog.setContentView(view);
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            // Touching outside the loading dialog will not close it.
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 取消加载中Dialog
     */
    public void removeProgressDlg() {
        if (mProgressDialog != null) {
            // Safe to call when the dialog is already hidden, since the animation is stopped and
            // dismiss is simply repeated.
            progress.stopLoad();
            mProgressDialog.dismiss();
        }
    }

    /**
     * 自定义Toast
     */
    public void showToast(String toastString) {
        Toast toast = new Toast(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_default_style, null);
        TextView toastMsgTv = view.findViewById(R.id.toast_content_tv);

        toastMsgTv.setText(toastString);
        // An alpha of 150 out of 255 leaves the toast background partly see-through.
        view.getBackground().setAlpha(150);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }

    /**
     * 显示对话框
     */
    public void showAlertDlg(String content, int trueText, View.OnClickListener trueListener, int falseText, View.OnClickListener falseListener, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setCancelable(cancelable).create();
        dialog.setInverseBackgroundForced(true);
        // Shown first, so the custom layout set next replaces the one AlertDialog installs when it
        // is created.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(R.layout.dialog_prompt);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            TextView mContentTv = dialog.getWindow().findViewById(R.id.dialog_prompt_content);
            TextView mFalseTv = dialog.getWindow().findViewById(R.id.dialog_prompt_false);
            TextView mTrueTv = dialog.getWindow().findViewById(R.id.dialog_prompt_true);
            // Content longer than 40 characters drops to 14sp, so 41 characters shrink while 40
            // keep the layout's size.
            if (content.length() > 40) {
                mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            mContentTv.setText(content);
            // The texts are string resource ids, and 0 or a negative value hides that button, so
            // passing 0 for falseText gives a one-button prompt.
            if (trueText > 0) {
                mTrueTv.setText(trueText);
            } else {
                mTrueTv.setVisibility(View.GONE);
            }
            // Tapping a button does not close the dialog by itself, so the listener or the caller
            // must call removeAlertDlg.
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
        // An earlier prompt still open from a previous call can no longer be closed through
        // removeAlertDlg.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
