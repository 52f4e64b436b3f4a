/*
 * Loads the default shipping address for OrderActivity and reports it to the activity's handler as
 * message 1025.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class OrderAddressRequest extends ApiRequest {
    final OrderActivity activity;

    OrderAddressRequest(OrderActivity orderActivity, Map map, String str) {
        super(map, str);
        this.activity = orderActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new OrderAddressTypeToken(this).getType();
            Gson gson = new Gson();
            // The whole BaseResponse is kept, not just getData(), because OrderHandler tests it
            // for null and unwraps the Address itself.
            this.activity.addressCallback = (BaseResponse) gson.fromJson(getResponse().toString(), type);
            Message message = new Message();
            message.obj = this.activity.addressCallback;
            message.what = 1025;
            this.activity.handler.sendMessage(message);
            return;
        }
        // No address on file: an empty message makes the handler show the "add address" layout
        this.activity.handler.sendEmptyMessage(1025);
    }

    /**
     * A network failure posts nothing, so both address layouts stay as they were before the
     * request.
     */
    @Override
    public void onError(VolleyError volleyError) {
    }
}
