/*
 * Click listener for VersionsExplainActivity whose onClick does nothing, so bound views take
 * clicks without effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class VersionsExplainNoOpListener implements OnClickListener {
	final VersionsExplainActivity activity;

	VersionsExplainNoOpListener(VersionsExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// this is a no-op
	}
}
