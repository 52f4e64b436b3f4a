package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 *
 * @see CustomerPJActivity
 *
 */
class CustomerPJHandler extends Handler {
    final CustomerPJActivity activity;

    CustomerPJHandler(CustomerPJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // New comments are appended and never replace earlier ones. emptyView follows the size of
        // commentList, not of this batch only.
        if (msg.what == 1024) {
            activity.comments = (List) msg.obj;
            activity.commentList.addAll(activity.comments);
            if (activity.commentList.size() > 0) {
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
