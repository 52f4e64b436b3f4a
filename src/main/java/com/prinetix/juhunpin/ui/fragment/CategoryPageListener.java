/*
 * Records the selected tab index into FavorTabsFragment.currentIndex, which share() uses to pick
 * the category to share; the scroll callbacks do nothing.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.support.v4.view.ViewPager;

class CategoryPageListener implements ViewPager.OnPageChangeListener {
    private final FavorTabsFragment fragment;

    CategoryPageListener(FavorTabsFragment favorTabsFragment) {
        this.fragment = favorTabsFragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        fragment.currentIndex = arg0;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
