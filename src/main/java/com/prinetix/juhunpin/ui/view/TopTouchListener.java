/*
 * Tracks, on each touch of the lower ScrollView, whether the container may be pulled down. This is
 * allowed only at scroll top while view 1 is shown.
 */
package com.prinetix.juhunpin.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class TopTouchListener implements View.OnTouchListener {
	final ScrollViewContainer container;

	TopTouchListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ScrollView scrollView = (ScrollView) v;
		int scrollY = scrollView.getScrollY();
		if (scrollY == 0 && container.currentView == 1) {
			container.canPullDown = true;
		} else {
			container.canPullDown = false;
		}
		// Returning false lets the ScrollView still process and scroll on the event.
		return false;
	}
}
