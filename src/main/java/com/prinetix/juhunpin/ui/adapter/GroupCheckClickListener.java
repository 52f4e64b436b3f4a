/*
 * Handles a tap on a shop header checkbox by copying the new checked state into the group bean,
 * then reporting the header position and that state to the adapter's group listener.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

import com.prinetix.juhunpin.model.ShopCartGroup;

class GroupCheckClickListener implements View.OnClickListener {
	
	final ShopCartAdapter adapter;
	private final ShopCartGroup bean;
	private final ShopCartAdapter.GroupViewHolder holder;
	private final int position;

	GroupCheckClickListener(ShopCartAdapter adapter, ShopCartGroup bean, ShopCartAdapter.GroupViewHolder holder, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// A CheckBox toggles itself before its click listener runs, so isChecked already holds the
		// new state.
		bean.setChoosed(holder.checkBox.isChecked());

		// Throws NullPointerException if setGroupListener was never called on the adapter.
		adapter.groupListener.onGroupChecked(position, holder.checkBox.isChecked());
	}
}
