/*
 * Finishes a collect toggle on the goods screen: any server answer is toasted, and both outcomes
 * hide the loading layout and make the collect checkbox clickable again.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.util.Map;

class FavorGoodsCollectRequest extends
	com.prinetix.juhunpin.utils.ApiRequest {
    final FavorGoodsDetailsActivity activity;
    
        FavorGoodsCollectRequest( FavorGoodsDetailsActivity activity,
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
            activity.loadingLayout.setVisibility(View.GONE);
            // Making the checkbox clickable again lets the user retry or undo once this request
            // ends.
            activity.collectCheckBox.setClickable(true);
        }
    
        @Override
        public void onError( VolleyError error ) {
            // Error toasts use the long duration, server replies the short one.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.collectCheckBox.setClickable(true);
            // The toast shows the error's message, or the generic text when it has none.
            Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
}
