/*
 * Handles the reply to a comment submission from EditPinglunActivity. The loading view is hidden
 * first in both callbacks. Code 0 shows the server message and closes the screen. Other codes and
 * Volley errors show a toast, leaving the comment editable for another attempt.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class EditPinglunRequest extends ApiRequest {
    final EditPinglunActivity activity;

    EditPinglunRequest(EditPinglunActivity activity, Map params, String uri) {
        super(params, uri);
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loadingView.setVisibility(View.GONE);
        if(getCode() == 0) {
            // Every toast here uses the application context. On code 0 that lets the message
            // outlive the activity finished on the next line.
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        // Errors carrying a message show that message here.
        Toast.makeText(JHPApp.getInstance(), error.getMessage() == null ? "请求失败" : error.getMessage(),
                Toast.LENGTH_SHORT).show();
    }
}
