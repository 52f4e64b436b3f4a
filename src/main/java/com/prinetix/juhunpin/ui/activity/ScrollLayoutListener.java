package com.prinetix.juhunpin.ui.activity;

import android.view.ViewTreeObserver;

/**
 * On each layout pass, records the pager container's height as the title threshold and then
 * registers the activity as the scroll view's listener, so scroll callbacks come after the
 * threshold is set.
 */
class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BurstGoodsDetailsActivity activity;

    ScrollLayoutListener(BurstGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.titleThreshold = activity.pagerContainer
                .getHeight();
        activity.scrollView
                .setScrollViewListener(activity);
    }
}
