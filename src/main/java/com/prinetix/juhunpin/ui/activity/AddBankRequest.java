/*
 * Sends the add-bank request for AddBankActivity and reports the outcome with toasts. A code of 0
 * shows the server message and closes the activity. Any other code only shows the message, so the
 * form stays open for another try.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class AddBankRequest extends ApiRequest {
    private final AddBankActivity activity;


    AddBankRequest(AddBankActivity activity, Map<String, String> postParams, String url) {
            super(postParams, url);
            this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Toast toast = Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT);
            toast.show();
            activity.finish();
        } else {
            Toast toast = Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // A network failure with no message falls back to the text 请求失败 (request failed).
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
