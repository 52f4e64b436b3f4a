/*
 * Back-button handler for OrderActivity: each click finishes the activity and returns to the
 * screen beneath it.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class OrderBackListener implements View.OnClickListener {
    final OrderActivity activity;

    OrderBackListener(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
