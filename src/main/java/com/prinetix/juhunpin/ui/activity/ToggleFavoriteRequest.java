/*
 * Sends a favourite toggle for GoodsDetailsActivity and reports the result. The server message is
 * toasted for any code, and network failures show their message or 请求失败. The loading overlay is
 * hidden on both paths.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class ToggleFavoriteRequest extends ApiRequest {
    private final GoodsDetailsActivity activity;


    ToggleFavoriteRequest(GoodsDetailsActivity activity, Map<String, String> postParams, String url) {
        super(postParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Unlike AddToCartRequest, this reply leaves collectCheckBox's clickable state as it is.
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
