package com.prinetix.juhunpin.ui.fragment;

import cn.jalmeza.nbdialog.a.b_2;
import cn.jalmeza.nbdialog.f;

 /**
  * Dismisses only the dialog it receives and leaves the fragment unchanged.
  */
 class DialogDismissListener3 implements b_2 {
	final OrderAllFragment2 fragment;

	DialogDismissListener3(OrderAllFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(f dialog) {
		dialog.dismiss();
	}
}
