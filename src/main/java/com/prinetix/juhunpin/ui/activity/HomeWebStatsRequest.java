/*
 * Request sent from HomeWebActivity. A reply only prints the URL and the server message to
 * standard output, and network errors are dropped without any notice.
 */
package com.prinetix.juhunpin.ui.activity;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class HomeWebStatsRequest extends ApiRequest {
    private final HomeWebActivity activity;

    HomeWebStatsRequest(HomeWebActivity activity, Map<String, String> postParams, String url) {
        super(postParams, url);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        System.out.println(getUrl() + "====" + getMessage());
    }

    @Override
    public void onError(VolleyError error) {

    }
}
