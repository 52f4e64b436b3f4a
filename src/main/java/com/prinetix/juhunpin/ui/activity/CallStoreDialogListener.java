/*
 * Confirm listener for a StoreDetailsActivity dialog that dismisses the dialog, then starts a
 * phone call to the shop's mobile number.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogConfirmListener;

class CallStoreDialogListener implements NbDialogConfirmListener {
	final StoreDetailsActivity activity;

	CallStoreDialogListener(StoreDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(CommonDialog dialog, View targetView) {
		dialog.dismiss();
		// ACTION_CALL dials directly and needs the CALL_PHONE permission; shopDetail must already
		// be loaded here.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.shopDetail.getMobile()));
		activity.startActivity(intent);
	}
}
