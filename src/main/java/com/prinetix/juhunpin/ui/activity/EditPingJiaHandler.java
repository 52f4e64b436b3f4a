/*
 * Closes EditPingJiaActivity when message 1024 arrives, which EditPingJiaSubmitRequest posts after
 * a successful submit. Other message codes are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

class EditPingJiaHandler extends Handler {
    final EditPingJiaActivity activity;

    EditPingJiaHandler(EditPingJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1024) {
            activity.finish();
        }
    }
}
