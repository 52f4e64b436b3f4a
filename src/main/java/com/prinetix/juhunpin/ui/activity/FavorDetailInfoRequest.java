/*
 * Fetches the comment page for the detail screen. A non-zero result code only toasts the server
 * message; code 0 parses the response JSON into a BaseResponse of CommentPage and posts its data
 * to the activity's handler as message 1024. Errors hide the loading frame and toast.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CommentPage;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

class FavorDetailInfoRequest extends com.prinetix.juhunpin.utils.ApiRequest {
    final FavorDetailActivity activity;
    
        FavorDetailInfoRequest( FavorDetailActivity activity, Map params,
        	String url ) {
            super(params, url);
            this.activity = activity;
        }
        @Override
        public void onSuccess() {
            if ( getCode() != 0 ) {
                // Toasts here take the application instance as their context rather than the
                // activity.
                Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT)
                     .show();
            }
            else {
                // The type token supplies the full generic type Gson needs to build the nested
                // CommentPage.
                Type listType = new FavorDetailInfoTypeToken(this)
                		       .getType();
                Gson gson = new Gson();
                BaseResponse<CommentPage> response = gson.fromJson(getResponse()
                			.toString(), listType);
                Message msg = new Message();
                // Only the inner data is posted, not the response wrapper, matching what the
                // handler casts for 1024.
                msg.obj = response.getData();
                msg.what = 1024;
                activity.handler.sendMessage( msg );
            }
        }
    
        @Override
        public void onError( VolleyError error ) {
            activity.loadingFrame.setVisibility(View.GONE);
            // A toast appears for every error: the generic text when it carries no message, else
            // its message.
            Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
}
