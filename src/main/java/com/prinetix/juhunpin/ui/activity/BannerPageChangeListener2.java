/*
 * Keeps the goods details banner indicator in step with the pager, and wraps the pager between its
 * first and last pages when scrolling settles.
 */
package com.prinetix.juhunpin.ui.activity;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener2 implements ViewPager.OnPageChangeListener {

    private final GoodsDetailsActivity activity;

    boolean userDragging = false;

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    BannerPageChangeListener2(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // Positions are reduced modulo the gallery size, so with 3 images, page 4 lights indicator
        // 1.
        activity.setSelectedIndicator(i % activity.goodsInfo.getGoodsGallery().size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // wrap around at either end once scrolling has stopped
        switch (i) {
            // The states are the ViewPager constants 0 (idle), 1 (dragging) and 2 (settling).
            // userDragging is cleared as dragging starts and set as settling starts. The idle wrap
            // is skipped while it is set.
            case 0:
                if (activity.imagePager.getCurrentItem() == activity.imagePager.getAdapter().getCount() - 1 && !userDragging) {
                    activity.imagePager.setCurrentItem(0);
                }
                else if (activity.imagePager.getCurrentItem() == 0 && !userDragging) {
                    activity.imagePager.setCurrentItem(activity.imagePager.getAdapter().getCount() - 1);
                }
                break;
            case 1:
                userDragging = false;
                break;
            case 2:
                userDragging = true;
                break;

        }
    }
}
