/*
 * Click listener that closes the WithdrawActivity it holds by calling finish whenever a bound view
 * is clicked.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class WithdrawBackClickListener implements OnClickListener {
	final WithdrawActivity activity;

	WithdrawBackClickListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
