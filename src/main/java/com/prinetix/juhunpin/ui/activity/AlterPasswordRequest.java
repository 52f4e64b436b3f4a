/*
 * Handles the server's reply to a password change sent from AlterPasswordActivity and reports the
 * outcome in toasts. A zero result code hides the loading layout, shows the server message and
 * sends the user to the login screen. Any other code hides the layout and shows the message but
 * leaves the user on the form. Network failures also hide the layout before the toast appears.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.Map;

class AlterPasswordRequest extends ApiRequest {
    final AlterPasswordActivity activity;

    AlterPasswordRequest(AlterPasswordActivity alterPasswordActivity, Map map, String str) {
        super(map, str);
        this.activity = alterPasswordActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            this.activity.loadingLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
            this.activity.navigateToLogin();
            return;
        }
        this.activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError volleyError) {
        // The fixed long toast appears when the error has no message; otherwise its message shows.
        this.activity.loadingLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, volleyError.getMessage() == null ? "请求失败" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
