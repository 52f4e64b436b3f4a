/*
 * Click listener for MyQixiCoinActivity whose onClick body is empty, so a click reaching it causes
 * no action.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyQixiCoinEmptyClickListener implements View.OnClickListener {
    final MyQixiCoinActivity activity;

    MyQixiCoinEmptyClickListener(MyQixiCoinActivity myQixiCoinActivity) {
        this.activity = myQixiCoinActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
