/*
 * Network callback that loads one order for the order-detail screen. On a zero code it parses the
 * response text into BaseResponse<Order>, stores it on the activity and posts it to
 * activity.handler with what 1024. A non-zero code or a Volley error shows a toast instead.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class OrderDetailRequest extends ApiRequest{
    final OrderDetailActivity activity;
    OrderDetailRequest(OrderDetailActivity activity, Map<String, String> params,
                       String requestTag){
        super(params,requestTag);
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // The TypeToken subclass carries the full generic type, so Gson builds the nested
            // Order rather than a bare map.
            Type type = new OrderDetailTypeToken(this).getType();
            Gson gson = new Gson();
            activity.orderData =
                    gson.fromJson(getResponse().toString(), type);

            Message msg = new Message();
            msg.obj = activity.orderData;
            msg.what = 1024;
            activity.handler.sendMessage(msg);

        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The loading overlay is hidden on both the success path and the failure-code path.
        activity.loadingLayout.setVisibility(View.GONE);
    }
    @Override
    public void onError(VolleyError volleyError) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(JHPApp.getInstance(), volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
