/*
 * Order-detail click listener with an empty onClick: a view given it handles taps without any
 * effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class OrderDetailNoopListener implements View.OnClickListener{
    final OrderDetailActivity activity;
    OrderDetailNoopListener(OrderDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
    }
}
