/*
 * Empty click handler for LogisticsActivity; a view given it becomes clickable and swallows taps.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class LogisticsNoOpClickListener implements View.OnClickListener {
    final LogisticsActivity activity;

    LogisticsNoOpClickListener(LogisticsActivity logisticsActivity) {
        this.activity = logisticsActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
