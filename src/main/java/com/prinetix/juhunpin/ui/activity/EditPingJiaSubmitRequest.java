/*
 * Handles the result of submitting an evaluation from EditPingJiaActivity. Code 0 shows the server
 * message and asks the activity handler to close the screen via message 1024. Any other code, or a
 * Volley error, shows a toast and keeps the screen open. Every path hides the loading view.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class EditPingJiaSubmitRequest extends ApiRequest {
    final EditPingJiaActivity activity;

    EditPingJiaSubmitRequest(EditPingJiaActivity activity, Map params, String uri) {
        super(params, uri);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if(getCode() == 0) {
            // The toast uses the application context, so it can stay on screen after the handler
            // finishes the activity.
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
            activity.handler.sendEmptyMessage(1024);
        } else {
            Toast.makeText(activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
