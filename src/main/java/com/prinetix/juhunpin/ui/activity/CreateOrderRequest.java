/*
 * Creates a cart entry for the buy-now flow of GoodsDetailsActivity. On code 0 the reply is parsed
 * into a BaseResponse of CartRef, stored on the activity and posted to its handler as message
 * 1025, which opens the order page. Other codes toast the server message. The loading overlay is
 * hidden on every path.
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

class CreateOrderRequest extends ApiRequest {
    private final GoodsDetailsActivity activity;

    CreateOrderRequest(GoodsDetailsActivity activity, Map<String, String> postParams, String url) {
        super(postParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type myType = new CreateOrderTypeToken().getType();
            Gson gson = new Gson();
            // getResponse() is turned back into text so Gson can parse it with the full generic type.
            activity.cartResponse = gson.fromJson(getResponse().toString(), myType);
            // Navigation happens in GoodsDetailsHandler; the message carries the same object just
            // stored in cartResponse.
            Message message = new Message();
            message.obj = activity.cartResponse;
            message.what = 1025;
            activity.quantityHandler.sendMessage(message);
        } else {
            Toast toast = Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
