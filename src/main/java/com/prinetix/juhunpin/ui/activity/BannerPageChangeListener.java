/*
 * Keeps the goods detail banner in step with the pager. On each selected page it moves the
 * indicator and loads that gallery image into the top image, and it records whether the pager is
 * settling. Page indexes are folded onto the gallery by modulo, so the gallery must not be empty.
 */
package com.prinetix.juhunpin.ui.activity;

import android.support.v4.view.ViewPager;

import com.prinetix.juhunpin.model.GoodsGalleryImage;
import com.prinetix.juhunpin.utils.ApiRequest;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BurstGoodsDetailsActivity activity;
    boolean autoScrolling;

    BannerPageChangeListener(BurstGoodsDetailsActivity activity) {
        this.activity = activity;
        this.autoScrolling = false;
    }

    @Override
    public void onPageSelected(int index) {
        // The pager index can run past the gallery: with 3 images, page 7 maps to indicator 1.
        activity.updateIndicator(index
                % activity.goodsDetail.getGoodsGallery()
                .size());
        ApiRequest.loadImage(
                activity,
                ((GoodsGalleryImage) activity.goodsDetail
                        .getGoodsGallery()
                        .get(activity.goodsPager
                                .getCurrentItem()
                                % activity.goodsDetail.getGoodsGallery()
                                .size())).getImgUrl(),
                activity.topImage);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // State 1 is dragging and 2 is settling; idle (0) keeps the last value.
            case 1:
                autoScrolling = false;
                break;
            case 2:
                autoScrolling = true;
                break;
        }
    }
}
