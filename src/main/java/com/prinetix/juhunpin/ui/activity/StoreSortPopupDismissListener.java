/*
 * When StoreActivity's shop-type popup is dismissed, restores full window alpha, unchecks
 * cbFilterLx and clears the shopTypePopup reference.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow.OnDismissListener;

class StoreSortPopupDismissListener implements OnDismissListener {
	final StoreActivity activity;

	StoreSortPopupDismissListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
		activity.cbFilterLx.setChecked(false);
		activity.shopTypePopup = null;
	}

}
