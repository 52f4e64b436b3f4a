/*
 * Request whose success and error callbacks both do nothing, so the server's answer is discarded.
 */
package com.prinetix.juhunpin.ui.activity;

import com.android.volley.VolleyError;

import java.util.Map;

class FavorDetailSilentRequest extends com.prinetix.juhunpin.utils.ApiRequest {
    final FavorDetailActivity activity;
    
        FavorDetailSilentRequest( FavorDetailActivity activity,
        	Map params, String url) {
            super(params, url);
            this.activity = activity;
        }
        @Override
        public void onSuccess() {}
    
        @Override
        public void onError( VolleyError error ) {}
}
