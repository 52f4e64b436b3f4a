package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

/**
 * Forwards a click on the add button to itemListener.onCheckChanged with the row position, the
 * number view and the new checked state.
 */
class GroupCheckListener implements View.OnClickListener {
    private final ShopCartAdapter.ShopCartViewHolder holder;
    private final int position;
    final ShopCartAdapter outer;

    GroupCheckListener(final ShopCartAdapter outer, ShopCartAdapter.ShopCartViewHolder holder, int position) {
        this.outer = outer;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View v) {
        boolean isChoosed = holder.checkBox.isChecked();
        // itemListener has no null check here and must be set before rows can be clicked.
        outer.itemListener.onCheckChanged(position, holder.numberView, isChoosed);
    }
}
