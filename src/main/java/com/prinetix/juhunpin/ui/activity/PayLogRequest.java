/*
 * Request for TwoOrderActivity whose result goes only to standard output. A success prints the raw
 * response and the message joined by "====", and errors are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class PayLogRequest extends ApiRequest {
    final TwoOrderActivity activity;

    PayLogRequest(TwoOrderActivity activity2, Map<String, Object> params, String url) {
        super(params, url);
        this.activity = activity2;
    }

    public void onSuccess() {
        System.out.println(getResponse() + "====" + getMessage());
    }

    public void onError(VolleyError volleyError) {
    }
}
