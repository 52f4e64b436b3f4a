/*
 * Collapses the shared ExpandTabView whenever the attached view is clicked.
 */
package com.prinetix.juhunpin.ui.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final ExpandTabView tabView;

	TabClickListener(ExpandTabView view) {
		tabView = view;
	}

	@Override
	public void onClick(View v) {
		tabView.collapse();
	}
}
