/*
 * Animator listener that resizes FavorGoodsDetailsActivity's top image, moving its width and
 * height from the start values toward the end values as the animation runs.
 */
package com.prinetix.juhunpin.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class DetailImageResizer implements ValueAnimator.AnimatorUpdateListener {

    final FavorGoodsDetailsActivity activity;
    private final ViewGroup.LayoutParams layoutParams;
    private final float startWidth;
    private final float endWidth;
    private final float startHeight;
    private final float endHeight;

    DetailImageResizer(FavorGoodsDetailsActivity activity, ViewGroup.LayoutParams layoutParams, float startWidth, float endWidth, float startHeight, float endHeight) {
        this.activity = activity;
        this.layoutParams = layoutParams;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce float values, since the animated value is cast to Float.
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        // A value of 0 gives the start size and 1 gives the end size. For example, start 400, end
        // 100 and value 0.5 give 250, and the int cast truncates toward zero.
        layoutParams.width = (int) (startWidth - (startWidth - endWidth) * value);
        layoutParams.height = (int) (startHeight - value * (startHeight - endHeight));
        // The changed params are set on the view again so the new size is laid out.
        activity.ivTop.setLayoutParams(layoutParams);
    }
}
