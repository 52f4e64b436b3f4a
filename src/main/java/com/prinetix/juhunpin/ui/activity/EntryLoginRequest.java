package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class EntryLoginRequest extends ApiRequest {
    final EntryActivity activity;

    EntryLoginRequest(EntryActivity activity, Map params, String uri) {
        super(params, uri);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Non-zero codes and errors post nothing and show no toast.
        if (getCode() == 0) {
            Type type = new EntryLoginTypeToken(this).getType();
            Gson gson = new Gson();
            // The handler later reassigns this same object.
            activity.loginResponse = gson.fromJson(getResponse().toString(), type);
            // 发消息更新UI
            Message msg = new Message();
            msg.obj = activity.loginResponse;
            // Code 1025 makes EntryHandler connect RongIM and finish the activity.
            msg.what = 1025;
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(VolleyError error) {

    }
}
