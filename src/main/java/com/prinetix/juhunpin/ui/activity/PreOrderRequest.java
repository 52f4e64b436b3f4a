/*
 * Creates a cart entry for an immediate order. On a zero code the reply is parsed with Gson into
 * the activity's evaluations field and posted as message 1025 to quantityHandler, which opens the
 * order screen with the new cart id. A non-zero code shows the server message. The loading layer
 * is hidden on success, failure and error alike.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class PreOrderRequest extends ApiRequest {
    final BurstGoodsDetailsActivity activity;

    PreOrderRequest(BurstGoodsDetailsActivity activity,
                    Map<String, String> params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new PreOrderTypeToken(this).getType();
            Gson gson = new Gson();
            activity.evaluations = gson.fromJson(
                    getResponse().toString(), type);
            Message message = new Message();
            message.obj = activity.evaluations;
            message.what = 1025;
            activity.quantityHandler.sendMessage(message);
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        activity.loadingLayer.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayer.setVisibility(View.GONE);
        // Errors without a message fall back to a generic toast.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
