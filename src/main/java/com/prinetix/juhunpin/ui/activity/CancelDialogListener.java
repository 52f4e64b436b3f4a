/*
 * Cancel listener for a StoreDetailsActivity dialog; cancelling only dismisses the dialog and
 * leaves the activity and its data untouched.
 */
package com.prinetix.juhunpin.ui.activity;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class CancelDialogListener implements NbDialogCancelListener {
	final StoreDetailsActivity activity;

	CancelDialogListener(StoreDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(CommonDialog dialog) {
		dialog.dismiss();
	}
}
