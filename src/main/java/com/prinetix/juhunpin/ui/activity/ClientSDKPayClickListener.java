/*
 * Click handler that only asks the activity to show its give-up dialog; it does not start a
 * payment itself.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 * @see ClientSDKActivity
 *
 */
class ClientSDKPayClickListener implements View.OnClickListener{
    final ClientSDKActivity activity;

    ClientSDKPayClickListener(ClientSDKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGiveUpDialog();
    }
}
