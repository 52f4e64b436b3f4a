package com.prinetix.juhunpin.ui.activity;

import android.widget.PopupWindow.OnDismissListener;

/**
 * When dismissed, this restores full window alpha and drops the typePopup reference.
 */
class ApplyBackPopupDismissListener implements OnDismissListener {
	final ApplyBackActivity activity;

	ApplyBackPopupDismissListener(ApplyBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setWindowAlpha(1f);
		activity.typePopup = null;
	}

}
