package com.prinetix.juhunpin.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

/**
 * On success it shows the server message as a toast and leaves the code button untouched.
 */
class RegisterCheckRequest extends ApiRequest{
    final RegisterActivity activity;
    RegisterCheckRequest(RegisterActivity activity, Map<String, String> params, String requestTag){
        super(params,requestTag);
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Toast.makeText(activity, getMessage() , Toast.LENGTH_SHORT).show();

        } else {
            // Failure codes and network errors both reset the code button. A network error toasts
            // its message, or the generic text when it has none.
            activity.resetAuthCodeButton();
            Toast.makeText(activity, getMessage() , Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onError(VolleyError volleyError) {
        activity.resetAuthCodeButton();
        Toast.makeText(activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
