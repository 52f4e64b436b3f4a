/*
 * Runnable that moves the banner pager forward one page and schedules itself again 2500 ms later,
 * wrapping to page 0 after the last page.
 */
package com.prinetix.juhunpin.ui.fragment;

class BannerAutoScrollTask implements Runnable {

	final CategoryHomeFragment fragment;

	BannerAutoScrollTask(CategoryHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Removing pending posts first means repeated runs never stack up extra scheduled copies
		// on this handler.
		this.fragment.bannerHandler.removeCallbacks(this.fragment.autoScrollTask);
		int position = this.fragment.bannerPager.getCurrentItem();
		int count = this.fragment.bannerPager.getAdapter() != null ? this.fragment.bannerPager
				.getAdapter().getCount() : 0;
		// With 3 pages, position 2 gives 3 >= 3 and wraps to 0; with no adapter the count is 0, so
		// it always goes to 0.
		if (position + 1 >= count) {
			this.fragment.bannerPager.setCurrentItem(0);
		} else {
			this.fragment.bannerPager.setCurrentItem(position + 1);
		}
		this.fragment.bannerHandler.postDelayed(this.fragment.autoScrollTask, 2500);
	}
}
