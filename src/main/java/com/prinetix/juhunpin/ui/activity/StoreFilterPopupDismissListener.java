/*
 * When StoreActivity's area popup is dismissed, restores full window alpha, unchecks cbFilterZt
 * and clears the areaPopup reference.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow.OnDismissListener;

class StoreFilterPopupDismissListener implements OnDismissListener {
	final StoreActivity activity;

	StoreFilterPopupDismissListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
		activity.cbFilterZt.setChecked(false);
		activity.areaPopup = null;
	}

}
