/*
 * Reacts on the main thread to results posted by EntryActivity's requests. Message 1024 tells the
 * activity that user info has loaded. Message 1025 stores the login response, starts the IM
 * connection with its token, optionally opens HomeActivity and then finishes.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.LoginResult;

import io.rong.imkit.RongIM;

class EntryHandler extends Handler {
    final EntryActivity activity;

    EntryHandler(EntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            activity.onUserInfoLoaded();
        }
        if (msg.what == 1025) {
            activity.loginResponse = (BaseResponse) msg.obj;
            // The response data is cast to LoginResult to get the IM token. A response whose data
            // is not a LoginResult would fail this cast.
            RongIM.connect(((LoginResult) activity.loginResponse.getData()).getToken(), new EntryConnectCallback(this));
            // HomeActivity is started only when the launching intent carries an "isExit" extra.
            // Otherwise the activity just finishes.
            if (activity.getIntent().getStringExtra("isExit") != null) {
                activity.startActivity(new Intent(activity, HomeActivity.class));
            }
            activity.finish();
        }
    }
}
