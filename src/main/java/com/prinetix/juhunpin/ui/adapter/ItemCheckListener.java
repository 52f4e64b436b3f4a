/*
 * Handles a tap on a cart item's checkbox by copying the box's checked state into the CartGoods
 * item and then reporting the position and state to the adapter's groupListener.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

import com.prinetix.juhunpin.model.CartGoods;

class ItemCheckListener implements View.OnClickListener {
    private final ShopCartAdapter.ShopCartViewHolder holder;
    private final int position;
    final ShopCartAdapter outer;
    private final CartGoods item;

    ItemCheckListener(final ShopCartAdapter outer, CartGoods item, ShopCartAdapter.ShopCartViewHolder holder, int position) {
        this.outer = outer;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state; the item is updated first so the callback sees it.
        item.setChoosed(holder.checkBox.isChecked());
        outer.groupListener.onProductChecked(position, holder.checkBox.isChecked());
    }
}
