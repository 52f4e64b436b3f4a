/*
 * No-op click handler for the CustomerPJ screen; the empty body means a tap on its view triggers
 * nothing.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 *
 * @see CustomerPJActivity
 *
 */
class CustomerPJEmptyClickListener implements View.OnClickListener{

    final CustomerPJActivity activity;

    CustomerPJEmptyClickListener(CustomerPJActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {

    }
}
