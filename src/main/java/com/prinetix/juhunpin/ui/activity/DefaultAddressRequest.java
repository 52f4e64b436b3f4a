/*
 * Fetches the default address for the goods detail screen. On a zero code the reply is parsed with
 * Gson into the activity's couponItems field and posted as message 1026 to quantityHandler, which
 * copies the address id into extraText for the order screen. Non-zero codes and errors are
 * ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class DefaultAddressRequest extends ApiRequest {
    final BurstGoodsDetailsActivity activity;

    DefaultAddressRequest(BurstGoodsDetailsActivity activity,
                          Map<String, String> params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new DefaultAddressTypeToken(this).getType();
            Gson gson = new Gson();
            activity.couponItems = gson.fromJson(
                    getResponse().toString(), type);
            Message message = new Message();
            message.obj = activity.couponItems;
            message.what = 1026;
            activity.quantityHandler.sendMessage(message);
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
