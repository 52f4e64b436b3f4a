/*
 * Loads shop details for the detail screen. On a zero code the reply is parsed with Gson, and only
 * its data, a ShopDetail, is posted to the activity's handler as message 1024 for
 * BurstDetailHandler. A non-zero code shows the server message.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.ShopDetail;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class BurstDetailRequest extends ApiRequest {
    final BurstDetailActivity activity;

    BurstDetailRequest(BurstDetailActivity activity, Map<String, String> params,
            String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Type type = new BurstDetailTypeToken(this).getType();
            Gson gson = new Gson();
            BaseResponse<ShopDetail> response = gson.fromJson(getResponse()
                    .toString(), type);
            Message message = new Message();
            message.obj = response.getData();
            message.what = 1024;
            activity.handler.sendMessage(message);
        } else {
            // Toasts in this class use the application instance as their context instead of the
            // activity.
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only the error path hides the loading layout; the success path in this class does not
        // touch it.
        activity.loadingLayout.setVisibility(View.GONE);
        // Errors without a message get the generic toast; the others show their own.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
