/*
 * Main-thread steps of the login sequence: message 1024, which LoginRequest posts after a
 * successful user-info reply, makes the activity request a Rong token; message 1025, posted by
 * LoginTokenRequest, connects RongIM and closes the login screen.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.LoginResult;

import io.rong.imkit.RongIM;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            this.activity.requestRongToken();
        }
        if (message.what == 1025) {
            this.activity.loginResponse = (BaseResponse) message.obj;
            // RongIM.connect runs asynchronously with RongConnectCallback, so the lines below run
            // without waiting for its outcome.
            RongIM.connect(((LoginResult) this.activity.loginResponse.getData()).getToken(), new RongConnectCallback(this));
            // HomeActivity is opened only when the launching intent carried an isExit extra;
            // otherwise finish returns to the screen beneath.
            if (this.activity.getIntent().getStringExtra("isExit") != null) {
                this.activity.startActivity(new Intent(this.activity, HomeActivity.class));
            }
            this.activity.finish();
        }
    }
}
