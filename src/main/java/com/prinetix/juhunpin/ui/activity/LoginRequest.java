/*
 * Handles the reply to the login call: on code 0 it parses the user data, saves it through
 * AppPrefs and hands it to the activity's handler as message 1024, which LoginHandler turns into a
 * Rong token request. Other codes show the server message.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.prinetix.juhunpin.AppPrefs;
import com.prinetix.juhunpin.model.DataResponse;
import com.prinetix.juhunpin.utils.ApiRequest;
import com.google.gson.Gson;

import java.util.Map;

class LoginRequest extends ApiRequest {
    final LoginActivity activity;

    LoginRequest(LoginActivity loginActivity, Map map, String str) {
        super(map, str);
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess() {
        if (getCode() == 0) {
            // Gson parses the raw response text against the type captured by
            // LoginUserInfoTypeToken.
            DataResponse dataResponse = (DataResponse) new Gson().fromJson(getResponse().toString(), new LoginUserInfoTypeToken(this).getType());
            // Saving happens here in the reply callback, before the handler runs the token step.
            AppPrefs.saveUser(dataResponse);
            Message message = new Message();
            message.obj = dataResponse;
            message.what = 1024;
            this.activity.handler.sendMessage(message);
        } else {
            Toast.makeText(this.activity, getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The overlay hides after both success and failure codes, so a rejected login leaves the
        // form usable behind the toast.
        this.activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(VolleyError volleyError) {
        this.activity.loadingLayout.setVisibility(View.GONE);
        // The generic toast when Volley gives no message; errors that carry a message show it.
        Toast.makeText(this.activity, volleyError.getMessage() == null ? "\u8bf7\u6c42\u5931\u8d25" : volleyError.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
