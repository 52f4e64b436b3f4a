/*
 * Page-change listener for the banner pager that keeps the dot indicator on the selected banner
 * and, when scrolling comes to rest, jumps between the first and last page.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.support.v4.view.ViewPager;

import com.prinetix.juhunpin.model.Advertisement;

import java.util.List;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final CategoryHomeFragment fragment;
	boolean dragging;

	BannerPageChangeListener(CategoryHomeFragment fragment) {
		this.fragment = fragment;
		this.dragging = false;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// States 0, 1 and 2 are ViewPager's idle, dragging and settling values; dragging is set on
		// settling and cleared when a drag starts.
		switch (state) {
		case 0:
			// At rest on the last page it jumps to 0, and at rest on page 0 it jumps to the last
			// page, but only if no settle has happened since the last drag began.
			if (this.fragment.bannerPager.getCurrentItem() == this.fragment.bannerPager
					.getAdapter().getCount() - 1
					&& !this.dragging) {
				this.fragment.bannerPager.setCurrentItem(0);
			} else if (this.fragment.bannerPager.getCurrentItem() == 0
					&& !this.dragging) {
				this.fragment.bannerPager.setCurrentItem(this.fragment.bannerPager
						.getAdapter().getCount() - 1);
			}
			break;
		case 1:
			this.dragging = false;
			break;
		case 2:
			this.dragging = true;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPageSelected(int position) {
		// The position is reduced modulo the banner count, so with 4 banners page 5 lights
		// indicator 1.
		this.fragment.highlightIndicator(position
				% ((List<Advertisement>) this.fragment.bannerResult
						.getData()).size());
	}
}
