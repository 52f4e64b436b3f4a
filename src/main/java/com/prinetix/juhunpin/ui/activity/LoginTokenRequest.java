/*
 * Handles the reply to the Rong token call: on code 0 it parses a BaseResponse<LoginResult>,
 * stores it on the activity and posts it as message 1025, letting LoginHandler connect RongIM with
 * the token inside.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.util.Map;

class LoginTokenRequest extends ApiRequest {
    final LoginActivity activity;

    LoginTokenRequest(LoginActivity loginActivity, Map map, String str) {
        super(map, str);
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess() {
        // Non-zero codes and errors leave the login screen open; a toast tells of them.
        if (getCode() == 0) {
            // loginResponse is set here and again by LoginHandler from message.obj; both point to
            // the same parsed object.
            this.activity.loginResponse = (BaseResponse) new Gson().fromJson(getResponse().toString(), new LoginTokenTypeToken(this).getType());
            Message message = new Message();
            message.obj = this.activity.loginResponse;
            message.what = 1025;
            this.activity.handler.sendMessage(message);
        } else {
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        // Unlike LoginRequest, neither callback here changes the loading overlay.
        Toast.makeText(this.activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
