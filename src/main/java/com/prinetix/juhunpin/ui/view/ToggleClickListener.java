/*
 * Handles taps on the ExpandTabView toggle buttons so that at most one stays checked. Each tap
 * records the tapped button and its position, toggles the expansion and notifies the listener only
 * when the tap checked the button.
 */
package com.prinetix.juhunpin.ui.view;

import android.view.View;
import android.widget.ToggleButton;

class ToggleClickListener implements View.OnClickListener {
	final ExpandTabView tabView;

	ToggleClickListener(ExpandTabView view) {
		tabView = view;
	}

	@Override
	public void onClick(View v) {
		ToggleButton tButton = (ToggleButton) v;
		if (tabView.selectedButton != null) {
			if ((tabView.selectedButton != tButton)) {
				tabView.selectedButton.setChecked(false);
			}
		}
		tabView.selectedButton = tButton;
		// The tag must hold an Integer; a null or other tag fails on unboxing or on the cast.
		tabView.selectPosition = (Integer) tabView.selectedButton.getTag();
		tabView.toggleExpand();

		if (tabView.onButtonClickListener != null) {
			// A tap that unchecks the button closes the tab without notifying the listener.
			if (tButton.isChecked()) {
				tabView.onButtonClickListener.onClick(tabView.selectPosition);
			}
		}
	}
}
