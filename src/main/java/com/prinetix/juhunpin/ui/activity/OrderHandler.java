/*
 * Applies the three OrderActivity replies on the handler's looper thread, chosen by message code.
 * Code 1024 fills the cart and total price from OrderShopCartRequest. Code 1025 shows either the
 * address on file or the add-address prompt from OrderAddressRequest. Code 1026 starts payment
 * after OrderPayRequest. The 1026 branch reads confirmCallback, so a cart reply must already be
 * handled before an order is submitted.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.R;
import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartSummary;
import com.prinetix.juhunpin.model.OrderIdData;
import com.prinetix.juhunpin.ui.adapter.OrderListAdapter;

class OrderHandler extends Handler {
    final OrderActivity activity;

    OrderHandler(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            this.activity.confirmCallback = (BaseResponse) message.obj;
            this.activity.totalPriceView.setText(((CartSummary) this.activity.confirmCallback.getData()).getFormatTotalAmount());
            // OrderShopCartRequest cleared cartShops and items before posting, so addAll rebuilds
            // the cart rather than adding to an earlier load. handleCartShops gets the refreshed
            // list before a fresh OrderListAdapter is built over items.
            this.activity.cartShops.addAll(((CartSummary) this.activity.confirmCallback.getData()).getGoods());
            this.activity.handleCartShops(this.activity.cartShops);
            this.activity.adapter = new OrderListAdapter(this.activity.items, this.activity, R.layout.item_shopcart_group_two);
            this.activity.orderListView.setAdapter(this.activity.adapter);
        }
        if (message.what == 1025) {
            this.activity.addressCallback = (BaseResponse) message.obj;
            // A null obj comes from sendEmptyMessage after a non-zero address code. The receiver
            // fields are filled only when a response object exists.
            if (this.activity.addressCallback != null) {
                this.activity.receiveAddressLayout.setVisibility(View.GONE);
                this.activity.addressLayout.setVisibility(View.VISIBLE);
                Address address = (Address) this.activity.addressCallback.getData();
                this.activity.addressId = address.getAddressId();
                this.activity.receiverNameView.setText("收件人：" + address.getConsignee());
                this.activity.receiverPhoneView.setText("电话：" + address.getMobile());
                this.activity.receiverAddressView.setText("地址：" + address.getAddress());
            } else {
                this.activity.receiveAddressLayout.setVisibility(View.VISIBLE);
                this.activity.addressLayout.setVisibility(View.GONE);
            }
        }
        if (message.what == 1026) {
            this.activity.submitCallback = (BaseResponse) message.obj;
            String orderId = ((OrderIdData) this.activity.submitCallback.getData()).getOrderId();
            String totalAmount = ((CartSummary) this.activity.confirmCallback.getData()).getTotalAmount();
            // The new order id and the cart's total amount go to ClientSDKActivity as extras.
            // Finishing OrderActivity then removes it from the back stack.
            Intent intent = new Intent(this.activity, ClientSDKActivity.class);
            intent.putExtra("order_id", orderId);
            intent.putExtra("total_amount", totalAmount);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
