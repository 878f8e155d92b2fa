/*
 * Shows a modal dialog whose content is a LoadingView spinner with a TextView message, and turns
 * that spinner into a success or failure animation on request. The constructor wires three
 * callbacks: dismissing the dialog stops the spinner, showing it calls the shown listener, and the
 * end of the view's result animation runs the follow-up. setSuccess and setFailed store the delay
 * and listener that the follow-up reads. When the result animation ends, onAnimEnd is called, then
 * after the delay the dialog closes, onDismiss is called and the view is reset. The static
 * showDialog methods build and show a dialog in one call.
 */
package com.obvono.www.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvono.www.R;

/**
 * 加载框.
 */

public class LoadingDialog {
    private Dialog mDialog;
    private LoadingView mLoading;
    private TextView mMessage;
    private LoadingShownListener mShownListener;

    public LoadingDialog(Context context) {
        mDialog = new Dialog(context, R.style.LoadingDialog);
        // Any path that closes the dialog (dismiss(), cancel or the back key) stops the spinning
        // animation here, so it does not keep running after the dialog is gone.
        mDialog.setOnDismissListener(dialog -> {
            if (mLoading != null) {
                mLoading.stopLoading();
            }
        });
        mDialog.setOnShowListener(dialog -> {
            if (mShownListener != null) {
                mShownListener.onShown();
            }
        });
        // The content is inflated with no parent; both views below can only be found after this
        // call.
        mDialog.setContentView(View.inflate(context, R.layout.loading_dialog_layout_dialog, null));
        mLoading = mDialog.findViewById(R.id.loading);
        // The spinner starts at construction, before the dialog is shown; show() starts it again
        // after a stop.
        mLoading.startLoading();
        // mListener and mDelayTime are read when the view's animation ends, so the values from the
        // latest setSuccess or setFailed call apply. A negative delay skips auto-close and leaves
        // closing to the caller. With the default 800, the dialog closes 800 ms after the tick or
        // cross is complete.
        mLoading.setOnAnimEndListener(() -> {
            if (mListener != null) {
                mListener.onAnimEnd(this);
            }
            if (mDelayTime < 0) {
                return;
            }
            mLoading.postDelayed(() -> {
                dismiss();
                if (mListener != null) {
                    mListener.onDismiss(this);
                }
                // Clears the tick or cross and the ring angles, so a dialog that is shown again
                // starts from a plain ring.
                mLoading.reset();
            }, mDelayTime);
        });
        mMessage = mDialog.findViewById(R.id.message);
    }

    /**
     * 设置消息.
     *
     * @param message 消息.
     */
    public void setMessage(CharSequence message) {
        mMessage.setText(message);
    }

    /**
     * 设置成功.
     *
     * @param messageWhenSuccess 成功时的消息.
     */
    public void setSuccess(CharSequence messageWhenSuccess) {
        setSuccess(messageWhenSuccess, null);
    }

    /**
     * 设置成功.
     *
     * @param messageWhenSuccess 成功时的消息.
     * @param listener           监听器.
     */
    public void setSuccess(CharSequence messageWhenSuccess, OnAnimEndListener listener) {
        setSuccess(messageWhenSuccess, DEFAULT_DURATION, listener);
    }

    /**
     * 设置成功.
     *
     * @param messageWhenSuccess 成功时的消息.
     * @param time               时间间隔.
     * @param listener           监听器.
     */
    public void setSuccess(CharSequence messageWhenSuccess, int time, OnAnimEndListener listener) {
        // A null or empty message keeps whatever text is already shown.
        if (!TextUtils.isEmpty(messageWhenSuccess)) {
            mMessage.setText(messageWhenSuccess);
        }
        // The view starts its result animation before the delay and listener are stored. Its end
        // callback fires only after that animation runs, so both values are set by the time it is
        // read.
        mLoading.setSuccess();
        mDelayTime = time;
        setOnAnimEndListener(listener);
    }

    /**
     * 设置失败.
     *
     * @param messageWhenFailed 失败时的消息.
     */
    public void setFailed(CharSequence messageWhenFailed) {
        setFailed(messageWhenFailed, null);
    }

    /**
     * 设置失败.
     *
     * @param messageWhenFailed 失败时的消息.
     * @param listener          监听器.
     */
    public void setFailed(CharSequence messageWhenFailed, OnAnimEndListener listener) {
        setFailed(messageWhenFailed, DEFAULT_DURATION, listener);
    }

    /**
     * 设置失败.
     *
     * @param messageWhenFailed 失败时的消息.
     * @param time              时间间隔.
     * @param listener          监听器.
     */
    public void setFailed(CharSequence messageWhenFailed, int time, OnAnimEndListener listener) {
        if (!TextUtils.isEmpty(messageWhenFailed)) {
            mMessage.setText(messageWhenFailed);
        }
        mLoading.setFailed();
        mDelayTime = time;
        setOnAnimEndListener(listener);
    }

    /**
     * 消失.
     */
    public void dismiss() {
        // The spinner is stopped even when the dialog is not showing.
        mLoading.stopLoading();
        if (mDialog != null && mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置可取消.
     *
     * @param enable 可取消.
     */
    public void setCancelable(boolean enable) {
        mDialog.setCancelable(enable);
    }

    /**
     * 显示加载框.
     *
     * @param cx      上下文.
     * @param message 消息.
     * @param res     资源id(未使用).
     * @return 自身.
     */
    public static LoadingDialog showDialog(Context cx, CharSequence message, @DrawableRes int res) {
        // res is never read. The dialog is shown before the message is set, and an empty message
        // leaves the layout's text unchanged.
        LoadingDialog dialog = new LoadingDialog(cx);
        if (dialog.mDialog != null) {
            dialog.mDialog.show();
        }
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        return dialog;
    }

    /**
     * 显示加载框.
     *
     * @param context 上下文.
     * @return 自身.
     */
    public static LoadingDialog showDialog(Context context) {
        return showDialog(context, null, 0);
    }

    /**
     * 显示消息.
     *
     * @param context 上下文.
     * @param message 消息.
     * @return 自身.
     */
    public static LoadingDialog showDialog(Context context, CharSequence message) {
        return showDialog(context, message, 0);
    }

    /**
     * 默认的动画结束后消失的延时(800毫秒).
     */
    private static final int DEFAULT_DURATION = 800;
    /**
     * Delay in milliseconds between the end of the result animation and auto-close. It is 0 until
     * setSuccess or setFailed sets it.
     */
    private int mDelayTime;

    /**
     * Set only through setSuccess or setFailed. A null value skips both callbacks.
     */
    private OnAnimEndListener mListener;

    private void setOnAnimEndListener(OnAnimEndListener listener) {
        mListener = listener;
    }

    /**
     * 动画结束监听.
     */
    public interface OnAnimEndListener {
        /**
         * 动画结束时的回调.
         *
         * @param dialog 对话框.
         */
        void onAnimEnd(LoadingDialog dialog);

        /**
         * 对话框消失时的回调.
         *
         * @param dialog 对话框.
         */
        void onDismiss(LoadingDialog dialog);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void hide() {
        // Hides the window without dismissing, so the dismiss listener does not run and the
        // spinner keeps going.
        mDialog.hide();
    }

    public void show() {
        // Restarts the spinner in case a dismiss stopped it, and clears any tick or cross flag.
        mLoading.startLoading();
        mDialog.show();
    }

    public void setShownListener(LoadingShownListener shownListener) {
        mShownListener = shownListener;
    }

    /**
     * dialog显示时的监听器.
     */
    public interface LoadingShownListener {
        /**
         * 对话框显示时的回调.
         */
        void onShown();
    }
}
