package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

/**
 * Forwards a click on the minus button to itemListener.onRowChanged with the position, the number
 * view and the already toggled checked state.
 */
class ProductCheckListener implements View.OnClickListener {
    private final ShopCartAdapter.ShopCartViewHolder holder;
    private final int position;
    final ShopCartAdapter outer;

    ProductCheckListener(final ShopCartAdapter outer, ShopCartAdapter.ShopCartViewHolder holder, int position) {
        this.outer = outer;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        boolean isChoosed = holder.checkBox.isChecked();
        // itemListener has no null check here and must be set first.
        outer.itemListener.onRowChanged(position, holder.numberView, isChoosed);
    }
}
