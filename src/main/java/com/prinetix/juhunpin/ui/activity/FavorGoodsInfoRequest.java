/*
 * Loads the goods detail. Code 0 parses the JSON into a BaseResponse of GoodsDetail, caches it on
 * the activity and posts it as message 1024; any other code toasts the server message. The loading
 * layout is hidden after success, failure and error alike.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class FavorGoodsInfoRequest extends com.prinetix.juhunpin.utils.ApiRequest {
    final FavorGoodsDetailsActivity activity;
    
    FavorGoodsInfoRequest( FavorGoodsDetailsActivity activity,
												Map params, String url ) {
		super(params, url);
		this.activity = activity;
	}
	@Override
	public void onSuccess() {
		if ( getCode() == 0 ) {
		    Type listType = new FavorGoodsInfoTypeToken(this)
			       		   .getType();
		    Gson gson = new Gson();
		    activity.goodsCache = gson.fromJson(getResponse()
						.toString(), listType);
		    Message msg = new Message();
		    msg.obj = activity.goodsCache;
		    msg.what = 1024;
		    activity.handler.sendMessage(msg);
		} else {
		    Toast.makeText( activity, getMessage(), Toast.LENGTH_SHORT )
		         .show();
		}
		// Placed after both branches, so code 0 and other codes both clear the loading layout.
		activity.loadingLayout.setVisibility( View.GONE );
	}
	
	@Override
	public void onError( VolleyError error ) {
		activity.loadingLayout.setVisibility( View.GONE );
		// Errors without a message get the generic toast; the others show their own.
		Toast.makeText( activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
				Toast.LENGTH_LONG ).show();
	}
}
