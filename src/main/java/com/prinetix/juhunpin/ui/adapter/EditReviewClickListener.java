/*
 * Starts EditPingJiaActivity from the adapter's context for the tapped order, passing the whole
 * ReturnOrder in a Bundle.
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.activity.EditPingJiaActivity;

class EditReviewClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final ReturnOrder order;

    EditReviewClickListener(OrderListAdapter adapter, ReturnOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,
                EditPingJiaActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable requires ReturnOrder to be Serializable; the receiving activity reads it
        // back by the "order_bean" key.
        bundle.putSerializable("order_bean", order);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
