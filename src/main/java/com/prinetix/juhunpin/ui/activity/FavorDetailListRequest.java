/*
 * Loads related articles for the detail screen. On result code 0 it empties commentItems, parses
 * the response into a BaseResponse of an Article2 list stored on the activity, and posts it to the
 * handler as message 1026; a non-zero code or an error only hides the loading frame.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class FavorDetailListRequest extends com.prinetix.juhunpin.utils.ApiRequest {
    final FavorDetailActivity activity;
    
        FavorDetailListRequest( FavorDetailActivity activity, Map params, String url ) {
            super(params, url);
            this.activity = activity;
        }
        @Override
        public void onSuccess() {
            if ( getCode() != 0 ) {
                activity.loadingFrame.setVisibility(View.GONE);
            }
            else {
                // Clearing here, before the handler appends, keeps a repeated load from
                // duplicating items in the grid.
                activity.commentItems.clear();
                Type listType = new FavorDetailListTypeToken(this)
                	       .getType();
                Gson gson = new Gson();
                activity.relatedResponse = gson.fromJson(
                            getResponse().toString(), listType);
                Message msg = new Message();
                msg.obj = activity.relatedResponse;
                msg.what = 1026;
                activity.handler.sendMessage( msg );
            }
        }
    
        @Override
        public void onError( VolleyError error ) {
            activity.loadingFrame.setVisibility(View.GONE);
        }
}
