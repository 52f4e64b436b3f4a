/*
 * Confirm handler for a MyFragment dialog. It closes the dialog first, then asks the owning
 * fragment to start a direct call intent to the number in the tel URI.
 */
package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallServiceClickListener implements cn.jalmeza.nbdialog.listener.NbDialogConfirmListener {
	final MyFragment owner;

	CallServiceClickListener(MyFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onConfirm(cn.jalmeza.nbdialog.CommonDialog dialog, View view) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
		this.owner.startActivity(intent);
	}
}
