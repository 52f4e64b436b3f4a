/*
 * Cancel handler for the order operation dialog built in OrderAllFragment; it only dismisses the
 * dialog and leaves the fragment untouched.
 */
package com.prinetix.juhunpin.ui.fragment;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

class OrderDialogDismissListener implements NbDialogCancelListener {
	final OrderAllFragment owner;

	OrderDialogDismissListener(OrderAllFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onCancel(CommonDialog dialog) {
		dialog.dismiss();
	}
}
