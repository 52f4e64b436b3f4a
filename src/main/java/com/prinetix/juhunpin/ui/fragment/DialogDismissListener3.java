/*
 * Cancel handler for the order confirmation dialog. It only dismisses the dialog and leaves the
 * order and the fragment untouched.
 */
package com.prinetix.juhunpin.ui.fragment;

import cn.jalmeza.nbdialog.CommonDialog;
import cn.jalmeza.nbdialog.listener.NbDialogCancelListener;

 class DialogDismissListener3 implements NbDialogCancelListener {
	final OrderAllFragment2 fragment;

	DialogDismissListener3(OrderAllFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(CommonDialog dialog) {
		dialog.dismiss();
	}
}
