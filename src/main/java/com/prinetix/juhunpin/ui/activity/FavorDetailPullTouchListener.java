/*
 * Lets the user stretch the top image by dragging down while the scroll view is at its top, and
 * calls the activity's animateImageHeight on release. The activity's loaded flag marks a pull in
 * progress and ratio holds the touch Y where it began.
 */
package com.prinetix.juhunpin.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("ClickableViewAccessibility")
class FavorDetailPullTouchListener implements View.OnTouchListener {
    final FavorDetailActivity activity;
    
    FavorDetailPullTouchListener( FavorDetailActivity activity ) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        ViewGroup.LayoutParams params = activity.topImage.getLayoutParams();
        int newSize;
        switch ( event.getAction() ) {
                case MotionEvent.ACTION_MOVE:
                    // A pull starts only at scroll position 0; otherwise the move falls through to
                    // return false so the scroll view scrolls normally.
                    if ( !activity.loaded ) {
                        if ( activity.scrollView.getScrollY() == 0 ) {
                            activity.ratio = event.getY();
                        }
                        else {
                            break;
                        }
                    }
                    // Growth is 0.3 of the drag distance: 200 pixels down gives 60, so width gains
                    // 60 and height about 33, using the threshold's factor.
                    newSize = (int) ( ( event.getY() - activity.ratio ) * 0.3 );
                    if ( newSize >= 0 ) {
                        activity.loaded = true;
                        params.width = activity.display.getWidth() + newSize;
                        params.height = (int) ( activity.scrollThreshold + newSize
                                      	     * 0.557142857142857142857142857142857142857142857142 );
                        activity.topImage.setLayoutParams( params );
                        // Returning true consumes the move so the scroll view does not also scroll
                        // while the image stretches.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    activity.loaded = false;
                    activity.animateImageHeight();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    default:
                    break;
        }
        
        return false;
    }
}
