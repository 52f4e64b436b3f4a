/*
 * Cancel handler for a MyFragment dialog that only dismisses the dialog; the stored fragment is
 * never read.
 */
package com.prinetix.juhunpin.ui.fragment;

class DialogDismissListener implements cn.jalmeza.nbdialog.listener.NbDialogCancelListener {
	final MyFragment owner;

	DialogDismissListener(MyFragment fragment) {
this.owner=fragment;
	}

	@Override
	public void onCancel(cn.jalmeza.nbdialog.CommonDialog dialog) {
		dialog.dismiss();
	}
}
