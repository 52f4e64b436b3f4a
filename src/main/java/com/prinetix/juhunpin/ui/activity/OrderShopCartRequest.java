/*
 * Loads the cart contents for order confirmation in OrderActivity. A zero result code parses the
 * reply into confirmCallback, empties the activity's three order lists and posts message 1024,
 * where OrderHandler refills them and sets the total. Any other code shows the server message in a
 * toast through the application context. Either way the loading layout is hidden.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class OrderShopCartRequest extends ApiRequest {
    final OrderActivity activity;

    OrderShopCartRequest(OrderActivity orderActivity, Map map, String str) {
        super(map, str);
        this.activity = orderActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new OrderShopCartTypeToken(this).getType();
            Gson gson = new Gson();
            this.activity.confirmCallback = (BaseResponse) gson.fromJson(getResponse().toString(), type);
            // Clearing here, before the message is queued, stops a repeated load from stacking
            // items onto the previous cart when the handler calls addAll.
            this.activity.shopOrders.clear();
            this.activity.items.clear();
            this.activity.cartShops.clear();
            Message message = new Message();
            message.obj = this.activity.confirmCallback;
            message.what = 1024;
            this.activity.handler.sendMessage(message);
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.loadingLayout.setVisibility(View.GONE);
        // The fixed long toast appears when the error has no message; otherwise its message shows.
        Toast.makeText(JHPApp.getInstance(), volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
