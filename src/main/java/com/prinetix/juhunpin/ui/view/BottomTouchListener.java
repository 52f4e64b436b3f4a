/*
 * Tracks, on each touch of the upper ScrollView, whether the shared container may be pulled up.
 * This is allowed only while that ScrollView is scrolled to its very bottom and the container
 * shows view 0.
 */
package com.prinetix.juhunpin.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class BottomTouchListener implements View.OnTouchListener {
	final ScrollViewContainer container;

	BottomTouchListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollView scrollView = (ScrollView) v;
		int scrollY = scrollView.getScrollY();
		int height = scrollView.getChildAt(0).getMeasuredHeight();
		int scrollViewMeasuredHeight = scrollView.getMeasuredHeight();
		// The bottom is reached when scrollY equals the child height minus the viewport height,
		// e.g. 1500 - 1000 = 500.
		if (scrollY == height - scrollViewMeasuredHeight
				&& container.currentView == 0) {
			container.canPullUp = true;
		} else {
			container.canPullUp = false;
		}
		// Returning false leaves the event to the ScrollView, so it keeps scrolling normally.
		return false;
	}
}
