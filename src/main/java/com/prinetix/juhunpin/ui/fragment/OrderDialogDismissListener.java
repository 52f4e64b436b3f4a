package com.prinetix.juhunpin.ui.fragment;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class OrderDialogDismissListener implements NbDialogCancelListener {
	final OrderAllFragment owner;

	OrderDialogDismissListener(OrderAllFragment paramOrderAllFragment) {
		this.owner = paramOrderAllFragment;
	}

	@Override
	public void onCancel(CommonDialog paramCommonDialog) {
		// Cancel only closes the dialog; no request is made.
		paramCommonDialog.dismiss();
	}
}
