/*
 * Closes LogisticsActivity when its view is clicked, by calling finish on the activity passed in.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class LogisticsCloseListener implements View.OnClickListener {
    final LogisticsActivity activity;

    LogisticsCloseListener(LogisticsActivity logisticsActivity) {
        this.activity = logisticsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
