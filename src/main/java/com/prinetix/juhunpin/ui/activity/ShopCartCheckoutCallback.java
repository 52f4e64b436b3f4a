/*
 * Handles a ShopCartActivity request reply. A zero code posts message 1027, which ShopCartHandler
 * turns into a fresh loadCartList call. The server message is shown as a toast whatever the code.
 * The loading overlay is hidden after either outcome and on network error.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class ShopCartCheckoutCallback extends ApiRequest {
    final ShopCartActivity activity;

    ShopCartCheckoutCallback(ShopCartActivity cl, Map map, String s) {
        super(map, s);
        activity = cl;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // Only the message code is sent, so the reload happens later on the handler's queue.
            activity.handler.sendEmptyMessage(1027);
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyerror) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(JHPApp.getInstance(), volleyerror.getMessage() == null ? "请求失败" : volleyerror.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
