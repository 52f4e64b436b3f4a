/*
 * Back-button handler for MyWalletActivity: every click finishes the activity and returns to the
 * previous screen in the task.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyWalletBackListener implements View.OnClickListener {
    final MyWalletActivity activity;

    MyWalletBackListener(MyWalletActivity myWalletActivity) {
        this.activity = myWalletActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
