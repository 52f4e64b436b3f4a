/*
 * Keeps the gallery indicator and top image in step with the goods banner pager, and tracks a flag
 * from the pager's scroll state.
 */
package com.prinetix.juhunpin.ui.activity;

import android.support.v4.view.ViewPager;

import com.prinetix.juhunpin.utils.ApiRequest;

class FavorGoodsPageChangeListener implements ViewPager.OnPageChangeListener {
    final FavorGoodsDetailsActivity activity;
    
    /**
     * Set true while the pager settles after release and false when a drag begins; idle leaves it
     * unchanged.
     */
    boolean dragging;
    
    FavorGoodsPageChangeListener ( FavorGoodsDetailsActivity activity ) {
        this.activity = activity;
        dragging = false;
    }
    
    @Override
    public void onPageScrolled( int position,  float positionOffset,
    	     int positionOffsetPixels ) {

    }

    @Override
    public void onPageSelected( int position ) {

	// Positions wrap by gallery size, so with 3 images position 7 maps to image 1.
	activity.updateIndicator( position % activity.goodsDetail.getGoodsGallery().size() );
	// The same wrapped index picks the image loaded into ivTop.
	ApiRequest.loadImage( 
	       								     activity,
	       								     activity.goodsDetail.getGoodsGallery().get( position % activity.goodsDetail.getGoodsGallery().size() ).getImgUrl(),
	       								     activity.ivTop );
    }
    
    
    
    @Override
    public void onPageScrollStateChanged( int state ) {
        
        switch( state ){
            // dragging by the user
            case 1:
                dragging = false;
                break;
            // settling after release
            case 2:
                dragging = true;
                break;
            default:
                break;
        }
    }
}
