/*
 * Fetches the user's default address for GoodsDetailsActivity. On code 0 it is parsed into a
 * BaseResponse of Address, stored on the activity and posted as message 1026 so the handler
 * records its id. Other codes and network errors do nothing visible.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class DefaultAddressRequest2 extends ApiRequest {
    private final GoodsDetailsActivity activity;

    DefaultAddressRequest2(GoodsDetailsActivity activity, Map<String, String> postParams, String url) {
        super(postParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // When this branch is not taken, addressId keeps whatever value it already had.
        if (getCode() == 0) {
            Type myType = new DefaultAddressTypeToken2().getType();
            Gson gson = new Gson();
            activity.addressResponse = gson.fromJson(getResponse().toString(), myType);
            Message message = new Message();
            message.obj = activity.addressResponse;
            message.what = 1026;
            activity.quantityHandler.sendMessage(message);
        }
    }

    @Override
    public void onError(VolleyError error) {

    }
}
