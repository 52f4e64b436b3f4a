/*
 * Animates the size of the goods detail top image by linear interpolation between its start and
 * end width and height. The float animated value serves as progress. Each update writes into the
 * same layout params object and sets it back on the image so the new size takes effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ImageSizeAnimatorListener implements
        ValueAnimator.AnimatorUpdateListener {
    final BurstGoodsDetailsActivity activity;
    private final ViewGroup.LayoutParams layoutParams;
    private final float endHeight;
    private final float startHeight;
    private final float endWidth;
    private final float startWidth;

    ImageSizeAnimatorListener(BurstGoodsDetailsActivity activity,
                              ViewGroup.LayoutParams layoutParams, float startWidth, float endWidth,
                              float startHeight, float endHeight) {
        this.activity = activity;
        this.layoutParams = layoutParams;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        // With start 1200, end 1080 and progress 0.5, the width is 1140; the cast drops any
        // fraction.
        layoutParams.width = (int) (startWidth - (startWidth - endWidth)
                * progress);
        layoutParams.height = (int) (startHeight - (startHeight - endHeight)
                * progress);
        activity.topImage.setLayoutParams(layoutParams);
    }
}
