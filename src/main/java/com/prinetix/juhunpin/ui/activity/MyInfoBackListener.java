/*
 * Back-button click handler for MyInfoActivity: each click finishes the activity and returns to
 * the screen beneath it.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyInfoBackListener implements View.OnClickListener {
    final MyInfoActivity activity;

    MyInfoBackListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
