/*
 * Request for GoodsActivity's filter and sort options. On code 0 it parses a
 * BaseResponse<FilterData>, stores it on the activity, and posts it to the handler with what 1025.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class GoodsDetailRequest extends ApiRequest {

    final GoodsActivity activity;

    GoodsDetailRequest(GoodsActivity activity, Map params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // A nonzero code does nothing, and so does a network error, so the sort buttons keep their
        // previous labels.
        if (this.getCode() == 0) {
            Type type = (new GoodsDetailTypeToken(this)).getType();
            Gson gson = new Gson();
            activity.pageResult = (BaseResponse) gson.fromJson(this.getResponse().toString(), type);
            Message message = new Message();
            message.obj = activity.pageResult;
            message.what = 1025;
            activity.handler.sendMessage(message);
        }

    }

    @Override
    public void onError(VolleyError error) {
    }
}
