/*
 * Builds a full-width dialog fragment, anchored to the bottom by default, whose content subclasses
 * supply. onCreateView inflates a shared panel layout. onViewCreated asks the subclass for its
 * content through initView. It then either wraps that content in a FrameLayout, which gets an
 * optional background, or adds it straight to the panel after clearing the panel's padding.
 * onStart makes the window background transparent and applies the stored gravity, full width and
 * wrap-content height, so setGravity only takes effect if called before the dialog starts. Showing
 * commits the fragment at once and only when it is not already added, dismissing is skipped unless
 * the dialog is attached and visible, and cancel and dismiss events are passed on to optional
 * listeners.
 */
package com.obvono.www.base;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obvono.www.R;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    private static final String TAG = "BaseDialogFragment";
    /**
     * Read only in onStart; later calls to setGravity are not applied until the next start.
     */
    private int mDialogGravity = Gravity.BOTTOM;
    private DialogInterface.OnDismissListener mDismissListener;
    private DialogInterface.OnCancelListener mCancelListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    //定义子View的实现逻辑
    protected abstract View initView();

    //根据不同的dialog定义是否有padding,所有的dialog有padding或者是全屏的dialog没有padding
    protected abstract boolean hasPadding();


    //设置背景是否有dialog_bg
    protected boolean hasBackground() {
        return true;
    }


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        // Inflated without a parent; onViewCreated casts this root to ViewGroup, so the layout's
        // root must be a ViewGroup.
        return inflater.inflate(R.layout.dialog_panel, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstance) {
        View contentView = initView();
        // A subclass returning null leaves the panel empty instead of failing on the cast below.
        if (contentView == null) return;
        //add padding for view
        if (hasPadding()) {
            // The content goes inside a fresh FrameLayout that matches the panel's size, and that
            // wrapper carries the optional background.
            ViewGroup contentLl = getContentLayout();
            contentLl.addView(contentView);
            ViewGroup vg = (ViewGroup) view;
            vg.addView(contentLl);
        } else {
            //add dialog for panel
            view.setPadding(0, 0, 0, 0);
            ViewGroup vg = (ViewGroup) view;
            vg.addView(contentView);
        }
    }

    private ViewGroup getContentLayout() {
        // A new wrapper is built on each call, and getContext is used, so the fragment must be
        // attached.
        ViewGroup mContentLayout = new FrameLayout(getContext());
        if (hasBackground()) {
            mContentLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.dialog_bg));
        }
        mContentLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mContentLayout;
    }

    protected void setGravity(int gravity) {
        mDialogGravity = gravity;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // If the dialog has no window, none of the size or gravity settings are applied.
        if (window != null) {
            // A transparent window leaves only the wrapper's dialog_bg or the content's own
            // background visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            final WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = mDialogGravity;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public boolean isShowing() {
        // False both before the dialog exists and after it is gone.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void dismiss() {
        // Both dismiss paths end in the state-loss variant, so dismissing after state is saved
        // does not throw, and a second call after the dialog is hidden does nothing.
        if (isAdded() && !isDetached() && getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (isAdded() && !isDetached() && getDialog() != null && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    public void show(FragmentManager manager) {
        // Uses the class tag as the fragment tag.
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the transaction is logged and swallowed, so callers never see show
        // throw.
        try {
            // Skipped when already added, so repeated calls add the fragment only once; the add
            // runs at once, so a second call right after the first sees it.
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            Log.e(TAG, TAG + " show Exception : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs after the superclass handling; with no listener set, only the default cancel
        // happens.
        if(mCancelListener != null){
            mCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null ) {
            mDismissListener.onDismiss(dialog);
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
