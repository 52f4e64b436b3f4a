/*
 * Handles the reply to a car detail call. Whatever the code, the server message is shown as a
 * toast, the loading layout is hidden and collectBox becomes clickable again.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

/**
 *
 * @see CarDetailActivity
 *
 */
 class CarDetailRequest extends ApiRequest {

    final CarDetailActivity activity;

    CarDetailRequest(CarDetailActivity activity, Map<String, String> params, String requestCode) {
        super(params, requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Both branches show the same toast, so code 0 and other codes look the same to the user.
        if (getCode() == 0) {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
        activity.loadingLayout.setVisibility(View.GONE);
        // Clickable is restored here and in onError alike, so no reply path leaves the box
        // unclickable.
        activity.collectBox.setClickable(true);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.collectBox.setClickable(true);
        // The generic toast shows when the error has no message; otherwise its message shows.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
