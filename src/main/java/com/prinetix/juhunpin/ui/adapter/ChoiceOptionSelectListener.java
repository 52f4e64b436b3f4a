/*
 * Passes its fixed row position to adapter.deleteListener.onDelete; that listener must be set
 * before a click.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

class ChoiceOptionSelectListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;

	ChoiceOptionSelectListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.deleteListener.onDelete(position);
	}
}
