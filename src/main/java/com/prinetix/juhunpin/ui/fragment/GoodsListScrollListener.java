/*
 * Scroll listener for the fragment's paged article list. It asks for the next page when scrolling
 * stops near the end, and it shows the back-to-top button once at least 10 items have scrolled off
 * the top.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

class GoodsListScrollListener implements AbsListView.OnScrollListener {

	final CategoryHomeFragment fragment;

	GoodsListScrollListener(CategoryHomeFragment fragment) {
		this.fragment = fragment;
	}

	// Loads the next page once the last visible item is within the final two
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() > view.getCount() - 3
				&& view.getLastVisiblePosition() < view.getCount()) {
			this.fragment.footerView.setVisibility(View.VISIBLE);
			// The page counter goes up before the request; GoodsPageRequest lowers it again if
			// that page fails.
			this.fragment.pageNumber++;
			this.fragment.loadPage(this.fragment.pageNumber+"",
					this.fragment.loadType);
		}

	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem >= 10) {
			fragment.backToTopButton.setVisibility( View.VISIBLE);
		} else {
			fragment.backToTopButton.setVisibility( View.GONE);
		}
	}

}
