/*
 * Finishes MyBankActivity when clicked, closing the bank screen.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyBankCloseListener implements View.OnClickListener {
    final MyBankActivity activity;

    MyBankCloseListener(MyBankActivity myBankActivity) {
        this.activity = myBankActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
