/*
 * Runs onFragmentFirstVisible once, at the moment the view exists and the page is visible,
 * whichever of the two comes last. Both onViewCreated and setUserVisibleHint run the same check,
 * because a ViewPager may set the hint before or after the view is created.
 */
package com.obvono.www.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Fragment of a ViewPager: onFragmentFirstVisible() runs once, when the page is first shown.
 */
public class BaseVisibleFragment extends BaseFragment {

    private boolean isViewCreated = false;
    private boolean isFirstVisible = true;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        dispatchFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchFirstVisible();
    }

    private void dispatchFirstVisible() {
        if (isViewCreated && isFirstVisible && getUserVisibleHint()) {
            // Cleared before the callback, so later visibility changes never run it again.
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    protected void onFragmentFirstVisible() {
    }
}
