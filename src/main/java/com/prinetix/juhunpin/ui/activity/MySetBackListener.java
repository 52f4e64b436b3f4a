/*
 * Back-button handler for MySetActivity: each click finishes the activity and returns to the
 * screen beneath it.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MySetBackListener implements View.OnClickListener {
    final MySetActivity activity;

    MySetBackListener(MySetActivity mySetActivity) {
        this.activity = mySetActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
