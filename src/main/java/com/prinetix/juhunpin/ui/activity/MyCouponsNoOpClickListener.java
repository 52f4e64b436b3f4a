/*
 * Empty click handler for MyCouponsActivity; a view given it becomes clickable and swallows taps.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyCouponsNoOpClickListener implements View.OnClickListener {
    final MyCouponsActivity activity;

    MyCouponsNoOpClickListener(MyCouponsActivity myCouponsActivity) {
        this.activity = myCouponsActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
