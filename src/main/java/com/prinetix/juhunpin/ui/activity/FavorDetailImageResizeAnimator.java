/*
 * Animates the top image's size from a start to an end width and height, recomputing its layout
 * params on each animator frame.
 */
package com.prinetix.juhunpin.ui.activity;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class FavorDetailImageResizeAnimator implements ValueAnimator.AnimatorUpdateListener {
    
    final FavorDetailActivity activity;
    
    private final ViewGroup.LayoutParams params;
    private final float startWidth;
    private final float endWidth;
    private final float startHeight;
    private final float endHeight;
    
    
    FavorDetailImageResizeAnimator( FavorDetailActivity activity,
	    ViewGroup.LayoutParams params, float startWidth, float endWidth,
	    float startHeight, float endHeight ) {
        this.activity = activity;
        this.params = params;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }
    
    
    @Override
    public void onAnimationUpdate( ValueAnimator valueAnimator ) {
        // The animator must produce Float values, or this cast fails.
        float fraction = (float) valueAnimator.getAnimatedValue();
        
        // Linear blend: fraction 0 gives the start size and 1 the end; with start 720, end 600 and
        // fraction 0.5 the width is 660.
        params.width = (int) ( startWidth - ( startWidth - endWidth )
    	    				* fraction );
        params.height = (int) ( startHeight - ( startHeight - endHeight )
                                * fraction );
        // Setting the same params object again makes the view lay itself out with the new size.
        activity.topImage.setLayoutParams( params );
    }
}
