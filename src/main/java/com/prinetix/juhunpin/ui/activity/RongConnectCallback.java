/*
 * Receives the outcome of the RongIM.connect call made by LoginHandler; onSuccess forwards its
 * string to onTokenReceived, and every other callback has an empty body, so connect failures cause
 * no action here.
 */
package com.prinetix.juhunpin.ui.activity;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final LoginHandler handler;

    @Override
    public void onTokenIncorrect() {
    }

    RongConnectCallback(LoginHandler loginHandler) {
        this.handler = loginHandler;
    }

    @Override
    public void onSuccess(String str) {
        onTokenReceived(str);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    public void onTokenReceived(String str) {
    }
}
