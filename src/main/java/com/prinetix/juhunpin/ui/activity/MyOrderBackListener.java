/*
 * Back-button handler for MyOrderActivity: every click finishes the activity and returns to the
 * previous screen in the task.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyOrderBackListener implements View.OnClickListener {
    final MyOrderActivity activity;

    MyOrderBackListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
