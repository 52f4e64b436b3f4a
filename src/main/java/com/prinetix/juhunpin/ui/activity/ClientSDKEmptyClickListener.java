/*
 * A click handler with an empty body; setting it on a view makes taps there do nothing.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 * @see ClientSDKActivity
 *
 */
class ClientSDKEmptyClickListener implements View.OnClickListener{
    final ClientSDKActivity activity;

    ClientSDKEmptyClickListener(ClientSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 空View
    }
}
