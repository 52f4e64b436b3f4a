/*
 * Back-button handler for MyQixiCoinActivity: every click finishes the activity and returns to the
 * previous screen in the task.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyQixiCoinBackListener implements View.OnClickListener {
    final MyQixiCoinActivity activity;

    MyQixiCoinBackListener(MyQixiCoinActivity myQixiCoinActivity) {
        this.activity = myQixiCoinActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
