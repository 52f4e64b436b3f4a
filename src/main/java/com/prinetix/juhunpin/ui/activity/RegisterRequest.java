/*
 * Network callback for the registration submit. A zero code toasts the server message, parses the
 * response as DataResponse and saves it through AppPrefs. It then opens LoginActivity with the new
 * user id and the trimmed phone and password, and closes the register screen. A non-zero code or a
 * Volley error resets the code button and shows a toast.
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

class RegisterRequest extends ApiRequest{
    final RegisterActivity activity;
    RegisterRequest(RegisterActivity activity, Map<String, String> params,
                    String requestTag){
        super(params,requestTag);
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Toast.makeText(activity, getMessage() , Toast.LENGTH_SHORT).show();
            // The code button is reset on success as well as on failure.
            activity.resetAuthCodeButton();
            Type type = new RegisterResponseTypeToken(this).getType();
            DataResponse result;
            result =
                    new Gson().fromJson(getResponse().toString(), type);

            AppPrefs.saveUser(
                    result);

            Intent intent =
                    new Intent(activity, LoginActivity.class);
            intent.putExtra("uid",
                    result.getData().getUserId());
            // Phone and password are read from the inputs when the response arrives, trimmed, and
            // passed on as extras.
            intent.putExtra("phone",activity.phoneInput.getText().toString().trim());
            intent.putExtra("pwd",activity.passwordInput.getText().toString().trim());

            activity.startActivity(intent);
            activity.finish();

        } else {
            activity.resetAuthCodeButton();
            Toast.makeText(activity, getMessage() , Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    public void onError(VolleyError volleyError) {
        activity.resetAuthCodeButton();
        String message = volleyError.getMessage();
        Toast.makeText(activity, message == null ? "请求失败" : message, Toast.LENGTH_SHORT).show();
    }
}
