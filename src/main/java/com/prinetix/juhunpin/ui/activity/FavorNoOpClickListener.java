/*
 * Click listener for FavorWebActivity whose onClick is empty, so its view ignores clicks.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class FavorNoOpClickListener implements View.OnClickListener {

    final FavorWebActivity activity;

    FavorNoOpClickListener(FavorWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
