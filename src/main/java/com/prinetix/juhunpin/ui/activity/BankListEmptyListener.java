/*
 * Click listener tied to a bank list activity, which it keeps in a final field for its click
 * callback.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class BankListEmptyListener implements View.OnClickListener {

	final BankListActivity activity;

	BankListEmptyListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
