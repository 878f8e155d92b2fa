/*
 * Centered dialog holding only an ImageView of the resource given to newInstance. The image keeps
 * its aspect ratio, and a tap on it dismisses the dialog.
 */
package com.obvono.www.customview;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.obvono.www.base.BaseDialogFragment;

/**
 * Shows a sketch picture (where a number is found on the licence); a tap closes it.
 */
public class ShowSketchFragment extends BaseDialogFragment {

    public static ShowSketchFragment newInstance(int imageRes) {
        ShowSketchFragment fragment = new ShowSketchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("image", imageRes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean hasPadding() {
        return true;
    }

    @Override
    protected View initView() {
        setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(getContext());
        // Adjusting bounds lets the view shrink to the image's aspect ratio instead of leaving
        // empty space around it.
        imageView.setAdjustViewBounds(true);
        // Reads the id stored by newInstance, so the fragment has to be made through that factory.
        imageView.setImageResource(getArguments().getInt("image"));
        imageView.setOnClickListener(v -> dismiss());
        return imageView;
    }
}
