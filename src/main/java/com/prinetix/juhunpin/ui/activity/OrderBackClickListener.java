/*
 * Click listener that finishes the TwoOrderActivity it holds, closing that screen whenever a bound
 * view is clicked.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderBackClickListener implements OnClickListener {
    final TwoOrderActivity activity;

    OrderBackClickListener(TwoOrderActivity activity2) {
        this.activity = activity2;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
