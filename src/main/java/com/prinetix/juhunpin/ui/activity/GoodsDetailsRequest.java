/*
 * Loads the goods details for GoodsDetailsActivity. On code 0 the JSON is parsed into a
 * BaseResponse of GoodsDetail, kept on the activity and posted to the handler as message 1024,
 * which fills the page. Other codes toast the server message. The loading overlay is hidden after
 * every outcome, including a network failure.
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

class GoodsDetailsRequest extends ApiRequest {
    private final GoodsDetailsActivity activity;

    GoodsDetailsRequest(GoodsDetailsActivity activity, Map<String, String> postParams, String url) {
        super(postParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type myType = new GoodsDetailsTypeToken().getType();
            Gson gson = new Gson();
            // The type token keeps the GoodsDetail type argument, which a plain class literal
            // would lose to erasure.
            activity.goodsResponse = gson.fromJson(getResponse().toString(), myType);
            Message message = new Message();
            message.obj = activity.goodsResponse;
            message.what = 1024;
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
