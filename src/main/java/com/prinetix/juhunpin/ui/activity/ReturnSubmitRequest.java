/*
 * Network callback for a request sent from the return-detail screen. A zero code toasts the server
 * message and finishes the activity, while a non-zero code only shows the toast. Every path,
 * including a Volley error, hides the loading overlay.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class ReturnSubmitRequest extends ApiRequest{
    final ReturnDetailActivity activity;
    ReturnSubmitRequest(ReturnDetailActivity activity,Map<String,String> params,
                        String requestTag){
        super(params,requestTag);
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
            // finish() does not return early, so the overlay line below still runs after it.
            activity.finish();
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage() , Toast.LENGTH_SHORT).show();
        }
        activity.loadingLayout.setVisibility(View.GONE);

    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.loadingLayout.setVisibility(View.GONE);
        // A network error with a non-null message shows that message.
        Toast.makeText(JHPApp.getInstance(), volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
