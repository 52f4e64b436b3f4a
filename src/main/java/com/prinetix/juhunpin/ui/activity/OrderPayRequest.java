/*
 * Submits the order from OrderActivity. A zero result code parses the reply into submitCallback
 * and posts it as message 1026, where OrderHandler opens ClientSDKActivity and closes this screen.
 * The server's message is shown in a toast after the message is posted. Any other code only shows
 * the toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class OrderPayRequest extends ApiRequest {
    final OrderActivity activity;

    OrderPayRequest(OrderActivity orderActivity, Map map, String str) {
        super(map, str);
        this.activity = orderActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new OrderPayTypeToken(this).getType();
            Gson gson = new Gson();
            this.activity.submitCallback = (BaseResponse) gson.fromJson(getResponse().toString(), type);
            Message message = new Message();
            message.what = 1026;
            message.obj = this.activity.submitCallback;
            this.activity.handler.sendMessage(message);
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Unlike the other requests here, a network failure shows the fixed short text and ignores
        // the error's own message.
        Toast.makeText(this.activity, "请求失败", Toast.LENGTH_SHORT).show();
    }
}
