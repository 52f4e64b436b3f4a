/*
 * When the spec popup closes, restores window opacity and resets the selection: tags cleared,
 * quantity back to 1 and no spec selected.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow;

class SpecPopupDismissListener implements PopupWindow.OnDismissListener {
	private final GoodsDetailsActivity activity;

	SpecPopupDismissListener(GoodsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0f);
        activity.tagList.clear();
        activity.quantity = 1;
        activity.specSelected = false;
	}
}
