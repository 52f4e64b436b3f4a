/*
 * Click listener for MyInfoActivity whose onClick body is empty, so a click reaching it has no
 * effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyInfoEmptyClickListener implements View.OnClickListener {
    final MyInfoActivity activity;

    MyInfoEmptyClickListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
