/*
 * Handles the reply to a buy-now call from the goods detail screen. The add-to-cart and buy
 * buttons are made clickable again, the server message is shown whatever the code, and the loading
 * layer is hidden. The error path restores the same views.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class BuyNowRequest extends ApiRequest {
    final BurstGoodsDetailsActivity activity;

    BuyNowRequest(BurstGoodsDetailsActivity activity,
                  Map<String, String> params, String url) {
        super(params, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.addCartButton.setClickable(true);
        activity.buyButton.setClickable(true);
        // Both branches show the same server message, so the code does not change what the user
        // sees.
        if (getCode() == 0) {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
        activity.loadingLayer.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayer.setVisibility(View.GONE);
        activity.addCartButton.setClickable(true);
        activity.buyButton.setClickable(true);
        // Errors without a message get the generic toast; the others show their own.
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
