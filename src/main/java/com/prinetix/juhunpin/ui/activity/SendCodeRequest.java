/*
 * Request that asks the server to send a verification code for ForgetPasswordActivity and shows
 * the server's message as a toast. On a nonzero code or a network error it also resets the code
 * button so the user can ask again; an error without a message shows a generic failure text.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class SendCodeRequest extends ApiRequest {

    final ForgetPasswordActivity activity;

    SendCodeRequest(ForgetPasswordActivity activity, Map params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // On success the code button is left as it is, and only the message is shown.
        if (this.getCode() == 0) {
            Toast.makeText(activity, this.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            activity.resetAuthCodeButton();
            Toast.makeText(activity, this.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(VolleyError error) {
        activity.resetAuthCodeButton();
        String message = error.getMessage();
        Toast.makeText(activity, message == null ? "请求失败" : message, Toast.LENGTH_SHORT).show();
    }
}
