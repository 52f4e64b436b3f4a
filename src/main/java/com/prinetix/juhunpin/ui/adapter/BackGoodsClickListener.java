/*
 * Opens ApplyBackActivity for one order item, passing its line total as "price" and its record id
 * as "rec_id".
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.prinetix.juhunpin.model.OrderGoods;
import com.prinetix.juhunpin.ui.activity.ApplyBackActivity;

class BackGoodsClickListener implements View.OnClickListener {
	
	final BackGoodsAdapter adapter;
	private final OrderGoods item;

	BackGoodsClickListener(BackGoodsAdapter adapter, OrderGoods item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context,ApplyBackActivity.class);
		// Drops the first character before parsing, so price "￥12.50" with number "2" sends 25.0;
		// non-numeric text throws NumberFormatException.
		Double price = Double.valueOf(item.getGoodsPrice().substring(1));
		Double number = Double.valueOf(item.getGoodsNumber());
		i.putExtra("price", price * number);
		i.putExtra("rec_id", item.getRecId());
		adapter.context.startActivity(i);
	}
}
