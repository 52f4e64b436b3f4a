/*
 * Click listener that closes the bank list screen by finishing its activity whenever the bound
 * view is tapped.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class BankListBackListener implements View.OnClickListener {

	final BankListActivity activity;

	BankListBackListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
