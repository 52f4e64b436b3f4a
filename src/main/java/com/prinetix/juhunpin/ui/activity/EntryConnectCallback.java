/*
 * Callback for the RongIMClient connection started by EntryHandler. A successful connect forwards
 * the returned string to onConnected. The other callbacks, and onConnected itself, have empty
 * bodies.
 */
package com.prinetix.juhunpin.ui.activity;

import io.rong.imlib.RongIMClient;

class EntryConnectCallback extends RongIMClient.ConnectCallback {
    final EntryHandler handler;

    EntryConnectCallback(EntryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTokenIncorrect() {
    }

    @Override
    public void onSuccess(String s) {
        this.onConnected(s);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    public void onConnected(String s) {
    }
}
