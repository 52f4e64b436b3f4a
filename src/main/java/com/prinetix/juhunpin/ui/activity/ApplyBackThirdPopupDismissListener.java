package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow.OnDismissListener;

/**
 * When dismissed, this restores full window alpha and drops the statusPopup reference.
 */
class ApplyBackThirdPopupDismissListener implements OnDismissListener {
	final ApplyBackActivity activity;

	ApplyBackThirdPopupDismissListener(ApplyBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
		activity.statusPopup = null;
	}

}
