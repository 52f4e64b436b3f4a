/*
 * Handles the tracking query reply for LookWuliuActivity: code 0 takes the TrackingInfo out of a
 * BaseResponse and posts it to the handler as message 1024; any other code shows the server
 * message and reveals the empty layout.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.util.Map;

class LookWuliuRequest extends ApiRequest {
    final LookWuliuActivity activity;

    LookWuliuRequest(LookWuliuActivity lookWuliuActivity, Map map, String str) {
        super(map, str);
        this.activity = lookWuliuActivity;
    }

    @Override
    public void onSuccess() {
        // The overlay is hidden before the code is checked, so it goes away on success and failure
        // alike.
        this.activity.loadingLayout.setVisibility(View.GONE);
        if (getCode() == 0) {
            BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(getResponse().toString(), new LookWuliuTypeToken(this).getType());
            Message message = new Message();
            // Only the data payload is posted, not the wrapper, because LookWuliuHandler casts
            // message.obj straight to TrackingInfo.
            message.obj = baseResponse.getData();
            message.what = 1024;
            this.activity.handler.sendMessage(message);
        } else {
            // This toast takes the application instance as its context rather than the activity.
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
            this.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
        // onRefreshComplete() is called on every reply, and onError calls it as well.
        this.activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.refreshListView.onRefreshComplete();
        Toast.makeText(JHPApp.getInstance(), volleyError.getMessage() == null ? "\u8bf7\u6c42\u5931\u8d25" : volleyError.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
