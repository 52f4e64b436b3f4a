/*
 * On each global layout pass, sets the activity's scroll threshold to the display width times a
 * fixed factor, truncated (1080 pixels give 601), then registers the activity as the scroll view's
 * listener.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.ViewTreeObserver;

class FavorDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FavorDetailActivity activity;
    
    FavorDetailLayoutListener ( FavorDetailActivity activity ) {
        this.activity = activity;
    }
    
    @Override
    public void onGlobalLayout() {
    	    // Hardcoded, yes. Change this if necessary.
    	    activity.scrollThreshold = (int) ( activity.display.getWidth() * 0.557142857142857142857142857142857142857142857142 );
    	    activity.scrollView.setScrollViewListener( activity );
    }
}
