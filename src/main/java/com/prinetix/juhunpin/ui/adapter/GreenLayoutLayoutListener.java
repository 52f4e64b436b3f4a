package com.prinetix.juhunpin.ui.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Runs after layout, when greenContent has its real height, so the green line is stretched to
 * match the row's content.
 */
class GreenLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LogisticsAdapter adapter;
	private final LogisticsAdapter.LogisticsHolder holder;

	GreenLayoutLayoutListener(LogisticsAdapter adapter, LogisticsAdapter.LogisticsHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onGlobalLayout() {
		// Once is enough: setting the height asks for another layout, which would call this again.
		holder.greenContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		ViewGroup.LayoutParams params = holder.greenLine.getLayoutParams();
		params.height = holder.greenContent.getHeight();
		holder.greenLine.setLayoutParams(params);
	}
}
