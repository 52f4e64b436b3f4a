/*
 * Reports the result of an add-address call back to AddAddressActivity. Both callbacks hide its
 * loading layout first. Code 0 then closes the screen, and any other code shows the server message
 * and keeps it open.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class AddAddressRequest extends ApiRequest {
    final AddAddressActivity activity;

    AddAddressRequest(AddAddressActivity activity, Map params, String uri) {
        super(params, uri);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loadingLayout.setVisibility(View.GONE);
        if(getCode() == 0) {
            activity.finish();
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        // A Volley error with no message falls back to the fixed text, shown with the long toast
        // duration.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
