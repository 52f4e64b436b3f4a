/*
 * Fire-and-forget request whose success only prints the URL and server message to standard output;
 * errors are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import com.android.volley.VolleyError;

import java.util.Map;

class FavorDetailLogRequest extends com.prinetix.juhunpin.utils.ApiRequest {
    final FavorDetailActivity activity;
    
        FavorDetailLogRequest( FavorDetailActivity activity, Map params, String url ) {
            super(params, url);
            this.activity = activity;
        }
        @Override
        public void onSuccess() {
            // The four equals signs just separate URL and message in the printed line.
            System.out.println( getUrl() +"====" + getMessage() );
        }
    
        @Override
        public void onError( VolleyError error ) {}
}
