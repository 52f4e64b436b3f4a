package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow.OnDismissListener;

/**
 * When dismissed, this restores full window alpha and drops the reasonPopup reference.
 */
class ApplyBackSecondPopupDismissListener implements OnDismissListener {
	final ApplyBackActivity activity;

	ApplyBackSecondPopupDismissListener(ApplyBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
		activity.reasonPopup = null;
	}

}
