/*
 * Popup window set up through its Builder and built by create(). The constructor makes the popup
 * focusable, gives it a transparent background, and applies the outside-touch flag and any
 * animation. When the context is an Activity and the level is below 1, it also dims that
 * activity's window at once and restores full opacity on dismiss. The dimming therefore starts at
 * create(), not when the popup is shown.
 */
package com.obvono.www.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built by its Builder; the window behind is dimmed to the given level while it shows.
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(Builder builder) {
        // Focusable, so the popup takes key input and Back. The view, width and height are used
        // exactly as set on the builder; unset, they are null and 0.
        super(builder.view, builder.width, builder.height, true);
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // A level of 1 or more, or a context that is not an Activity, leaves the window untouched.
        // A level of 0.5f, for example, makes the activity window half transparent until
        // dismissal.
        if (builder.context instanceof Activity && builder.backGroundLevel < 1f) {
            Activity activity = (Activity) builder.context;
            setWindowAlpha(activity, builder.backGroundLevel);
            // This is the popup's dismiss listener. A caller that sets its own with
            // setOnDismissListener replaces it, and the window then stays dimmed.
            setOnDismissListener(() -> setWindowAlpha(activity, 1f));
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        /**
         * 1 means no dimming; a lower value becomes the window alpha while the popup exists.
         */
        private float backGroundLevel = 1f;
        private boolean outsideTouchable = true;
        /**
         * 0 keeps the platform's default animation.
         */
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
