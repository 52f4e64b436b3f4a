package com.prinetix.juhunpin.ui.fragment;

class OrderDialogDismissListener implements cn.jalmeza.nbdialog.a.b_2 {
	final OrderAllFragment owner;

	OrderDialogDismissListener(OrderAllFragment paramOrderAllFragment) {
		this.owner = paramOrderAllFragment;
	}

	@Override
	public void a(cn.jalmeza.nbdialog.f paramCommonDialog) {
		// Cancel only closes the dialog; no request is made.
		paramCommonDialog.dismiss();
	}
}
