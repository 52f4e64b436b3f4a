/*
 * Completes a collect request from the detail screen: either outcome toasts the server or error
 * message, hides the loading frame and makes the like box clickable again.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.Map;

class FavorDetailCollectRequest extends
	com.prinetix.juhunpin.utils.ApiRequest {
    final FavorDetailActivity activity;
    
        FavorDetailCollectRequest( FavorDetailActivity activity,
        	Map params, String url ) {
            super(params, url);
            this.activity = activity;
        }
        @Override
        public void onSuccess() {
            if ( getCode() != 0 ) {
                Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                     .show();
            }
            else {
                Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT)
                     .show();
            }
            activity.loadingFrame.setVisibility(View.GONE);
            // Making the like box clickable again lets the user tap it once this request has
            // ended.
            activity.likeBox.setClickable(true);
        }
    
        @Override
        public void onError( VolleyError error ) {
            activity.loadingFrame.setVisibility(View.GONE);
            activity.likeBox.setClickable(true);
            // Errors without a message show the generic failure text, and error toasts stay on
            // screen longer than server replies.
            Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
}
