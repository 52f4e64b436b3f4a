/*
 * Fetches the article's stats for the detail screen. Only result code 0 acts: the JSON is parsed
 * into a BaseResponse of ArticleStats, stored on the activity and posted as message 1025; other
 * codes and errors are dropped.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class FavorDetailSkuRequest extends com.prinetix.juhunpin.utils.ApiRequest {
    final FavorDetailActivity activity;
    
        FavorDetailSkuRequest( FavorDetailActivity activity, Map params,
        	String url ) {
            super(params, url);
            this.activity = activity;
        }
        @Override
        public void onSuccess() {
            if ( getCode() == 0 ) {
                Type listType = new FavorDetailSkuTypeToken(this)
                	       .getType();
                Gson gson = new Gson();
                activity.detailResponse = gson.fromJson(getResponse()
                                     .toString(), listType);
                Message msg = new Message();
                // The handler reads this same object back from msg.obj and stores it again.
                msg.obj = activity.detailResponse;
                msg.what = 1025;
                activity.handler.sendMessage( msg );
            }
        }
    
        @Override
        public void onError( VolleyError error ) {}
}
