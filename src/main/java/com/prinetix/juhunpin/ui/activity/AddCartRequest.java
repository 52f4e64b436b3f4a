/*
 * Handles the reply to an add-to-cart call from the goods detail screen. It shows the server's
 * message, then ends the busy state by hiding the loading layer and making the collect checkbox
 * clickable again. The error path restores the same two views before it shows its toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class AddCartRequest extends ApiRequest {
    final BurstGoodsDetailsActivity activity;

    AddCartRequest(BurstGoodsDetailsActivity activity,
                   Map<String, String> params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Both branches show the same server message, so the code does not change what the user
        // sees.
        if (getCode() == 0) {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
        activity.loadingLayer.setVisibility(View.GONE);
        activity.collectCheckBox.setClickable(true);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayer.setVisibility(View.GONE);
        activity.collectCheckBox.setClickable(true);
        // Errors without a message get the generic toast; the others show their own.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
