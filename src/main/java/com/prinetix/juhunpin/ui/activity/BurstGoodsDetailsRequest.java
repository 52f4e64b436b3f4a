/*
 * Handles the reply to the goods detail call for BurstGoodsDetailsActivity. On code 0 it parses
 * the JSON into a BaseResponse<GoodsDetail> using BurstGoodsDetailsTypeToken. It stores the result
 * in the activity's bannerList field and posts it as message 1024 to quantityHandler. Any other
 * code shows the server message. Both code branches and the error path hide loadingLayer.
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

/**
 * 获取商品详情接口回调
 *
 * @see BurstGoodsDetailsActivity
 */
class BurstGoodsDetailsRequest extends ApiRequest {

    final BurstGoodsDetailsActivity activity;

    BurstGoodsDetailsRequest(BurstGoodsDetailsActivity activity, Map<String, String> params, String requestCode) {
        super(params, requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // The TypeToken subclass keeps the nested generic type, so Gson can build
            // BaseResponse<GoodsDetail> rather than a raw map.
            Type type = new BurstGoodsDetailsTypeToken(this).getType();
            Gson gson = new Gson();
            activity.bannerList = gson.fromJson(getResponse().toString(), type);
            Message msg = new Message();
            msg.obj = activity.bannerList;
            msg.what = 1024;
            // Only the parsed object travels in msg.obj; what happens on 1024 is decided by
            // quantityHandler.
            activity.quantityHandler.sendMessage(msg);
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
        // Runs after either code branch, so the loading layer is hidden whatever code the server
        // returned.
        activity.loadingLayer.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayer.setVisibility(View.GONE);
        // A toast appears for every error: the generic text when it carries no message, else its
        // message.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
