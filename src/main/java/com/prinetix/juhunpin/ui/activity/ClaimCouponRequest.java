/*
 * Handles a coupon claim started from HomeWebActivity. The loading overlay is hidden on every
 * outcome. A code of 0 toasts the message, closes the web page and opens MyCouponsActivity. Other
 * codes and network failures only show a toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class ClaimCouponRequest extends ApiRequest {
    private final HomeWebActivity activity;

    ClaimCouponRequest(HomeWebActivity activity, Map<String, String> postParams, String url) {
        super(postParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loadingLayout.setVisibility(View.GONE);
        if (getCode() == 0) {
            // This success toast is built on the application context rather than on the activity,
            // which is finished on the next line.
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
            activity.finish();
            Intent intent = new Intent(activity, MyCouponsActivity.class);
            activity.startActivity(intent);

        } else {
            // Failures show the server message for longer.
            Toast.makeText(activity, getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
