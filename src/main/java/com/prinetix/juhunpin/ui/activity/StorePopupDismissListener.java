/*
 * When StoreActivity's sort popup is dismissed, restores full window alpha, unchecks cbFilterDq
 * and clears the sortPopup reference.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow.OnDismissListener;

class StorePopupDismissListener implements OnDismissListener {
	final StoreActivity activity;

	StorePopupDismissListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
		activity.cbFilterDq.setChecked(false);
		activity.sortPopup = null;
	}

}
