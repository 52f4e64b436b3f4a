/*
 * On every global layout, records the view pager layout's height as the activity's maximum scroll
 * and registers the activity as the scroll view's listener.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.ViewTreeObserver;

class FavorGoodsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FavorGoodsDetailsActivity activity;
    
    FavorGoodsLayoutListener ( FavorGoodsDetailsActivity activity ) {
        this.activity = activity;
    }
    
    @Override
    public void onGlobalLayout() {
    	activity.maxScrollY = activity.viewPagerLayout.getHeight() ;
    	activity.scrollView.setScrollViewListener( activity );
    }
}
