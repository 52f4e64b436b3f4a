/*
 * Click listener that finishes the TaoBaoActivity it holds whenever a bound view is clicked.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TaoBaoBackClickListener implements OnClickListener {
	final TaoBaoActivity activity;

	TaoBaoBackClickListener(TaoBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
