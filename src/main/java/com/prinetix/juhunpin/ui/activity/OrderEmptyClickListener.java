/*
 * Click listener for OrderActivity whose onClick body is empty, so a click reaching it has no
 * effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class OrderEmptyClickListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderEmptyClickListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
