/*
 * Request that submits a password reset for ForgetPasswordActivity. On code 0 it shows the
 * message, resets the code button, saves the returned user through AppPrefs, opens LoginActivity
 * with the user id, phone and new password, and then closes itself. A nonzero code or a network
 * error also resets the code button and shows the message, using a generic failure text when the
 * error has none.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class ResetPasswordRequest extends ApiRequest {
    final ForgetPasswordActivity activity;

    ResetPasswordRequest(ForgetPasswordActivity activity, Map params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (this.getCode() == 0) {
            Toast.makeText(activity, this.getMessage(), Toast.LENGTH_SHORT).show();
            activity.resetAuthCodeButton();
            Type type = (new ResetPasswordTypeToken(this)).getType();
            Gson gson = new Gson();
            // The DataResponse is parsed only on success, where its user id is needed for the
            // login screen's extra.
            DataResponse response = (DataResponse) gson.fromJson(this.getResponse().toString(), type);
            AppPrefs.saveUser(response);
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("uid", response.getData().getUserId());
            // The phone and password are read from the input fields with surrounding whitespace
            // trimmed before they are passed on.
            intent.putExtra("phone", activity.etPhone.getText().toString().trim());
            intent.putExtra("pwd", activity.etPassword.getText().toString().trim());
            activity.startActivity(intent);
            // Finishing after startActivity takes this screen off the back stack, so pressing back
            // from login does not return here.
            activity.finish();
        } else {
            activity.resetAuthCodeButton();
            Toast.makeText(activity, this.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(VolleyError error) {
        activity.resetAuthCodeButton();
        String message = error.getMessage();
        if (message == null) {
            Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
