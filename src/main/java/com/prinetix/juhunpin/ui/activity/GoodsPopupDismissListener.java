/*
 * Restores full window opacity when the goods popup closes, and sets GoodsActivity's popupWindow
 * field back to null.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow;

class GoodsPopupDismissListener implements PopupWindow.OnDismissListener {
	private final GoodsActivity activity;

	GoodsPopupDismissListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1.0f);
        activity.popupWindow = null;
	}
}
