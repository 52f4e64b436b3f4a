/*
 * Shows the return records on the return-detail screen when a Message with what 1024 arrives. That
 * is the code ReturnDetailRequest posts, with the list in msg.obj.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.bean.ReturnItem;
import com.prinetix.juhunpin.ui.adapter.ReturnAdapter;

import java.util.List;

class ReturnDetailHandler extends Handler{
    final ReturnDetailActivity activity;
    ReturnDetailHandler(ReturnDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1024){
            activity.returnItems =
                    (List<ReturnItem>) msg.obj;
            // A new ReturnAdapter replaces the old one on every message, so the list is swapped
            // out rather than appended to.
            activity.returnAdapter =
                    new ReturnAdapter(activity, activity.returnItems);
            activity.returnList.setAdapter(activity.returnAdapter);
        }
    }
}
