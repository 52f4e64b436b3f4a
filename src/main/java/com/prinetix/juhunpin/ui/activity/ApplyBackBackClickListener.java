/*
 * Click listener that closes the ApplyBackActivity it was built with by calling finish whenever a
 * bound view is clicked.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ApplyBackBackClickListener implements OnClickListener {
	final ApplyBackActivity activity;

	ApplyBackBackClickListener(ApplyBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
