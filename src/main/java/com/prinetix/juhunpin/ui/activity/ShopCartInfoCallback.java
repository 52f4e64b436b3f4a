/*
 * Reads a ShopCartActivity reply whose data is an Address. On a zero code it parses the body,
 * keeps it in cartData and posts message 1026, so the handler stores the address id.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class ShopCartInfoCallback extends ApiRequest {
    final ShopCartActivity activity;

    ShopCartInfoCallback(ShopCartActivity cl, Map map, String s) {
        super(map, s);
        activity = cl;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = (new ShopCartInfoTypeToken(this)).getType();
            Gson gson = new Gson();
            activity.cartData = (BaseResponse) gson.fromJson(getResponse().toString(), type);
            Message message = new Message();
            message.obj = activity.cartData;
            message.what = 1026;
            activity.handler.sendMessage(message);
        }
    }

    /**
     * Non-zero codes and network errors are dropped silently here, with no toast and no change to
     * the loading overlay.
     */
    @Override
    public void onError(VolleyError volleyerror) {
    }
}
