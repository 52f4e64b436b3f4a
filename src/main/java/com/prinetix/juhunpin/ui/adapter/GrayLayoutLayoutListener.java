package com.prinetix.juhunpin.ui.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Same as GreenLayoutLayoutListener for gray rows. Once laid out, grayLine takes grayContent's
 * height.
 */
class GrayLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LogisticsAdapter adapter;
	private final LogisticsAdapter.LogisticsHolder holder;

	GrayLayoutLayoutListener(LogisticsAdapter adapter, LogisticsAdapter.LogisticsHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onGlobalLayout() {
		// Once is enough: setting the height asks for another layout, which would call this again.
		holder.grayContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		ViewGroup.LayoutParams params = holder.grayLine.getLayoutParams();
		params.height = holder.grayContent.getHeight();
		holder.grayLine.setLayoutParams(params);
	}
}
