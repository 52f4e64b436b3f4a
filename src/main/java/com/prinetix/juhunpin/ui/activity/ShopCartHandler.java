/*
 * Applies cart results for ShopCartActivity on the handler's thread, chosen by message code. 1024
 * carries the loaded shop list and redraws the cart, 1026 carries address data and records its id,
 * and 1027 asks for a reload.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;

import java.util.List;

class ShopCartHandler extends Handler {
    final ShopCartActivity activity;

    ShopCartHandler(ShopCartActivity cl) {
        activity = cl;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            // ShopCartLoadCallback assigns shopList before posting, so this test sees the new
            // list. A null or empty list shows photoLayout.
            if (activity.shopList == null || activity.shopList.size() == 0)
                activity.photoLayout.setVisibility(View.VISIBLE);
             else
                activity.photoLayout.setVisibility(View.GONE);
            activity.shopList = (List) message.obj;
            activity.refreshTotal();
            // Rows are rebuilt before notifyDataSetChanged so the adapter redraws from the new
            // list.
            activity.buildCartItems(activity.shopList);
            activity.cartAdapter.notifyDataSetChanged();
        }
        if (message.what == 1026) {
            activity.cartData = (BaseResponse) message.obj;
            // The response's data must be an Address, as parsed by ShopCartInfoCallback.
            activity.addressId = ((Address) activity.cartData.getData()).getAddressId();
        }
        if (message.what == 1027)
            activity.loadCartList();
    }
}
