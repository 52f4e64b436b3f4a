/*
 * Implements a pull-down stretch of the goods detail top image. While the scroll view is at its
 * top, a downward drag swaps the pager for the top image and grows it. Lifting the finger resets
 * the pull, calls expandTopImage and shows the pager again. The collected flag marks a pull in
 * progress, and startAlpha holds the Y where the pull began.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class PullToOpenTouchListener implements View.OnTouchListener {
    final BurstGoodsDetailsActivity activity;


    PullToOpenTouchListener(BurstGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup.LayoutParams params = activity.topImage.getLayoutParams();
        switch (event.getAction()) {
            // Every lift runs this, pull or not, and returns false so the scroll view still gets
            // the event.
            case MotionEvent.ACTION_UP:
                activity.collected = false;
                activity.expandTopImage();
                activity.pagerContainer.setVisibility(View.VISIBLE);
                activity.topImage.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                // Start the pull only when the scroll view is at its top
                if (!activity.collected) {
                    if (activity.scrollView.getScrollY() == 0) {
                        activity.startAlpha = event.getY();
                        activity.topImage.setVisibility(View.VISIBLE);
                        activity.pagerContainer.setVisibility(View.GONE);
                    } else {
                        break;
                    }
                }
                // Grow the top image by a damped share of the drag distance
                int step = (int) ((event.getY() - activity.startAlpha) * 0.4);
                // Dragging 100 px down gives a step of 40, making the image a square of
                // screenWidth + 40. An upward drag gives a negative step and falls through, so the
                // scroll view scrolls instead.
                if (step >= 0) {
                    activity.collected = true;
                    params.width = activity.screenWidth +
                            step;
                    params.height = activity.screenWidth + step;
                    activity.topImage.setLayoutParams(params);
                    return true;
                }
        }
        return false;
    }
}
