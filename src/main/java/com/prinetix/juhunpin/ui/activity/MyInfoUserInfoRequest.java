/*
 * Processes the reply to a user-info request made by MyInfoActivity. On success it shows the
 * server's message in a short toast whatever result code came back, then hides the loading view.
 * Toasts here use the application context rather than the activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class MyInfoUserInfoRequest extends ApiRequest {
    final MyInfoActivity activity;

    MyInfoUserInfoRequest(MyInfoActivity myInfoActivity, Map map, String str) {
        super(map, str);
        this.activity = myInfoActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(JHPApp.getInstance(), getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This sits after the branch, so the loading view is hidden for every result code once a
        // reply arrives.
        this.activity.loadingView.setVisibility(View.GONE);
    }

    /**
     * A failed request always hides the loading view. The long toast shows the error's message, or
     * the fixed text when it carries none.
     */
    @Override
    public void onError(VolleyError volleyError) {
        this.activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(JHPApp.getInstance(), volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
