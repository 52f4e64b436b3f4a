package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

/**
 * Passes its fixed row position to adapter.defaultListener.onSetDefault. That listener must be set
 * before a click.
 */
class ChoiceOptionClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	private final int position;

	ChoiceOptionClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.defaultListener.onSetDefault(position);
	}
}
