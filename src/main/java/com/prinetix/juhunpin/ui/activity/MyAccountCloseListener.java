/*
 * Finishes MyAccountActivity when clicked, closing the account screen and returning to the
 * previous one.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyAccountCloseListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountCloseListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
