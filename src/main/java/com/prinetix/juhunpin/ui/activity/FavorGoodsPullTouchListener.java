/*
 * Lets the user stretch the goods top image by dragging down at the top of the scroll view. While
 * pulling, the single image replaces the banner pager and grows as a square; on release the
 * activity's animateImageSize is called and the pager returns. hasLoaded marks a pull in progress
 * and scrollAlpha stores the touch Y where it started.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("ClickableViewAccessibility")
class FavorGoodsPullTouchListener implements View.OnTouchListener {
    final FavorGoodsDetailsActivity activity;
    
    FavorGoodsPullTouchListener( FavorGoodsDetailsActivity activity ) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        ViewGroup.LayoutParams params = activity.ivTop.getLayoutParams();
        int newSize;
        switch ( event.getAction() ) {
            case MotionEvent.ACTION_MOVE:
                if ( !activity.hasLoaded ) {
                    if ( activity.scrollView.getScrollY() == 0 ) {
                        activity.scrollAlpha = event.getY();
                        activity.ivTop.setVisibility(View.VISIBLE);
                        activity.viewPagerLayout.setVisibility(View.GONE);
                    }
                    else {
                        break;
                    }
                }
                // Growth is 0.3 of the drag: 100 pixels down on a 1080-pixel screen gives 30, so
                // the image becomes 1110 by 1110.
                newSize = (int) ( ( event.getY() - activity.scrollAlpha ) * 0.3 );
                if ( newSize >= 0 ) {
                    activity.hasLoaded = true;
                    params.width = activity.screenWidth + newSize;
                    params.height = activity.screenWidth + newSize;
                    activity.ivTop.setLayoutParams( params );
                    // Consuming the move keeps the scroll view from scrolling while the image
                    // stretches; a drag back above the start point falls through to return false.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.hasLoaded = false;
                activity.animateImageSize();
                activity.viewPagerLayout.setVisibility(View.VISIBLE);
                activity.ivTop.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_CANCEL:
                default:
                break;
        }
        return false;
    }
}
