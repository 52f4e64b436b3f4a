/*
 * Click listener that closes HomeWebActivity when its view is clicked.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    private final HomeWebActivity activity;

    BackClickListener(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
