package com.prinetix.juhunpin.ui.fragment;

class DialogDismissListener implements cn.jalmeza.nbdialog.listener.NbDialogCancelListener {
	final MyFragment owner;

	DialogDismissListener(MyFragment paramMyFragment) {
this.owner=paramMyFragment;
	}

	@Override
	public void onCancel(cn.jalmeza.nbdialog.CommonDialog paramCommonDialog) {
		// Closing is the only effect; MyFragment is held but not touched.
		paramCommonDialog.dismiss();
	}
}
