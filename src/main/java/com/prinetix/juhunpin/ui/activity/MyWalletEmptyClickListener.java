/*
 * Click listener for MyWalletActivity whose onClick body is empty, so a click reaching it causes
 * no action.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyWalletEmptyClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    MyWalletEmptyClickListener(MyWalletActivity myWalletActivity) {
        this.activity = myWalletActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
