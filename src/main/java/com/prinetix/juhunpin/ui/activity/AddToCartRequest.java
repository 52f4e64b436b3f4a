/*
 * Handles the add-to-cart reply for GoodsDetailsActivity. The server message is toasted whatever
 * the code. Then the loading overlay is hidden and the collect check box is made clickable again.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class AddToCartRequest extends ApiRequest {
    private final GoodsDetailsActivity activity;

    AddToCartRequest(GoodsDetailsActivity activity, Map<String, String> postParams, String url) {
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
        // The success and error paths both end by undoing the busy state, so the check box is not
        // left unclickable after a reply.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.collectCheckBox.setClickable(true);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.collectCheckBox.setClickable(true);
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
