/*
 * Reports responses that MyInfoUserInfoCallback parses, on the handler's looper thread. For
 * message code 1024 it stores the BaseResponse in the activity's cityResult and toasts its
 * message. The toast uses the application context, so it does not depend on the activity window.
 * Other message codes are ignored.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinetix.juhunpin.JHPApp;
import com.prinetix.juhunpin.model.BaseResponse;

class MyInfoHandler extends Handler {
    final MyInfoActivity activity;

    MyInfoHandler(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            this.activity.cityResult = (BaseResponse) message.obj;
            if (this.activity.cityResult.getError() == 0) {
                Toast.makeText(JHPApp.getInstance(), this.activity.cityResult.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(JHPApp.getInstance(), this.activity.cityResult.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
