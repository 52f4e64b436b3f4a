/*
 * Click listener that finishes MyCouponsActivity, closing the coupons screen.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class MyCouponsCloseListener implements View.OnClickListener {
    final MyCouponsActivity activity;

    MyCouponsCloseListener(MyCouponsActivity myCouponsActivity) {
        this.activity = myCouponsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
