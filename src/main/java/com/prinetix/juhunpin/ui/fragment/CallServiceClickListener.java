package com.prinetix.juhunpin.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallServiceClickListener implements cn.jalmeza.nbdialog.listener.NbDialogConfirmListener {
	final MyFragment owner;

	CallServiceClickListener(MyFragment paramMyFragment) {
		this.owner = paramMyFragment;
	}

	@Override
	public void onConfirm(cn.jalmeza.nbdialog.CommonDialog paramCommonDialog, View paramView) {
		// The dialog is closed before the call screen opens.
		paramCommonDialog.dismiss();
		// ACTION_CALL dials at once, with no confirmation screen, and needs the CALL_PHONE
		// permission.
		Intent localIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
		this.owner.startActivity(localIntent);
	}
}
