/*
 * Request callback whose success path prints the error field and the message to standard output,
 * separated by "====". Network errors are ignored, and no UI is touched.
 */
package com.prinetix.juhunpin.ui.activity;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class ShopCartLogCallback extends ApiRequest {
    final ShopCartActivity activity;

    ShopCartLogCallback(ShopCartActivity cl, Map map, String s) {
        super(map, s);
        activity = cl;
    }

    @Override
    public void onSuccess() {
        System.out.println(getError() + "====" + getMessage());
    }

    @Override
    public void onError(VolleyError volleyerror) {
    }
}
