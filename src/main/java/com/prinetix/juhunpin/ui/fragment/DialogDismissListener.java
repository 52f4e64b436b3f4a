package com.prinetix.juhunpin.ui.fragment;

class DialogDismissListener implements cn.jalmeza.nbdialog.a.b_2 {
	final MyFragment owner;

	DialogDismissListener(MyFragment paramMyFragment) {
this.owner=paramMyFragment;
	}

	@Override
	public void a(cn.jalmeza.nbdialog.f paramCommonDialog) {
		// Closing is the only effect; MyFragment is held but not touched.
		paramCommonDialog.dismiss();
	}
}
