/*
 * Click listener for MySetActivity whose onClick body is empty, so a click reaching it has no
 * effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MySetEmptyClickListener implements View.OnClickListener {
    final MySetActivity activity;

    MySetEmptyClickListener(MySetActivity mySetActivity) {
        this.activity = mySetActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
