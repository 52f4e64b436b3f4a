/*
 * Starts ClientSDKActivity to pay the tapped order, passing its id as "order_id" and its order
 * amount as "total_amount".
 */
package com.prinetix.juhunpin.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.prinetix.juhunpin.model.ReturnOrder;
import com.prinetix.juhunpin.ui.activity.ClientSDKActivity;

class PayOrderClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final ReturnOrder order;

    PayOrderClickListener(OrderListAdapter adapter, ReturnOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View v) {
        // An analytics event is recorded before the payment screen opens.
        Analytics.onEvent(adapter.context, "046");
        Intent i = new Intent(adapter.context, ClientSDKActivity.class);
        i.putExtra("order_id", order.getOrderId());
        i.putExtra("total_amount", order.getOrderAmount());
        adapter.context.startActivity(i);
    }
}
