/*
 * Handles the reply to the payment info call. On code 0 it parses the JSON into
 * BaseResponse<OrderCoupons> and posts it as message 1025 to the activity's handler, where
 * ClientSDKHandler fills the amount views. Other codes toast the server message.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.OrderCoupons;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 获取支付信息接口回调
 *
 * @see ClientSDKActivity
 *
 */
class ClientSDKInfoRequest extends ApiRequest {

    final ClientSDKActivity activity;

    ClientSDKInfoRequest(ClientSDKActivity activity, Map<String, String> params, String requestCode) {
        super(params, requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // ClientSDKInfoTypeToken supplies the generic type Gson needs to build the nested
            // OrderCoupons data.
            Type type = new ClientSDKInfoTypeToken(this).getType();
            BaseResponse<OrderCoupons> userInfo = new Gson().fromJson(
                    getResponse().toString(), type);

            Message msg = new Message();
            msg.obj = userInfo;
            msg.what = 1025;
            // No views are set here; this callback only parses the reply and forwards it to the
            // handler.
            activity.handler.sendMessage(msg);

        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * No loading view is touched here. The toast shows the error's message, or the generic text without one.
     */
    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
        }
}
