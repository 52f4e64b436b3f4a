/*
 * Handles the login reply for EntryActivity. A code-0 response is parsed with Gson into
 * BaseResponse<LoginResult> and stored on the activity. It is then posted to the activity handler
 * as message 1025, which starts the IM connection and closes the screen. This request changes no
 * loading view on any path.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.widget.Toast;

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
        // Non-zero codes and errors post nothing; a toast tells of them.
        if (getCode() == 0) {
            Type type = new EntryLoginTypeToken(this).getType();
            Gson gson = new Gson();
            // The parsed response is kept on the activity and also sent as msg.obj. EntryHandler
            // reassigns activity.loginResponse from msg.obj when it handles message 1025.
            activity.loginResponse = gson.fromJson(getResponse().toString(), type);
            // 发消息更新UI
            Message msg = new Message();
            msg.obj = activity.loginResponse;
            msg.what = 1025;
            activity.handler.sendMessage(msg);
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
