/*
 * Handles a tap on any ChoiceAdapter row. It reads the row's position tag, selects that position
 * (which redraws the list) and then tells the adapter's OnChoiceClickListener, if one is set.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

class ChoiceClickHandler implements View.OnClickListener {
	final ChoiceAdapter adapter;

	ChoiceClickHandler(ChoiceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.mSelectedPosition = (Integer) v.getTag();
		adapter.selectPosition(adapter.mSelectedPosition);

		if (adapter.mOnItemClickListener != null) {
			adapter.mOnItemClickListener.onChoiceClick(v,
					adapter.mSelectedPosition);

		}
	}
}
