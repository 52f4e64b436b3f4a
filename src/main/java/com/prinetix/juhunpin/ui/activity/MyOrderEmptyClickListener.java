/*
 * Click listener for MyOrderActivity whose onClick body is empty, so a click reaching it causes no
 * action.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyOrderEmptyClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    MyOrderEmptyClickListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
