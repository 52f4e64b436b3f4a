/*
 * Passes its fixed row position to the cart adapter's deleteListener.onDelete when its view is
 * tapped.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    private final int position;
    final ShopCartAdapter outer;

    PositionClickListener(final ShopCartAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    public void onClick(View v) {
        outer.deleteListener.onDelete(position);
    }
}
