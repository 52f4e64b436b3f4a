/*
 * Advances the container's sliding animation by one step per message. Each message moves offset by
 * 6.5 toward its target, snaps offset to that target on arrival, switches currentView and sets
 * scrollState to 2. The next message then cancels the container's timer. Every message ends with
 * requestLayout, so the new offset is applied.
 */
package com.prinetix.juhunpin.ui.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final ScrollViewContainer container;

	ScrollHandler(ScrollViewContainer container) {
		this.container = container;
	}

	// state 0 moves toward the lower view, state 1 back to the upper one
	public void handleMessage(Message msg) {
		if (container.offset != 0) {
			if (container.scrollState == 0) {
				container.offset = (container.offset - 6.5F);
				// Offset goes negative while sliding, so -viewHeight means the lower view fully
				// fills the container.
				if (container.offset <= -container.viewHeight) {
					container.offset = -container.viewHeight;
					container.scrollState = 2;
					container.currentView = 1;
				}
			} else if (container.scrollState == 1) {
				container.offset = (container.offset + 6.5F);
				if (container.offset >= 0) {
					container.offset = 0;
					container.scrollState = 2;
					container.currentView = 0;
				}
			} else
				container.timer.cancel();
		}
		container.requestLayout();
	}
}
