/*
 * Back handler for the CustomerPJ screen: it finishes the activity and changes no other state.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 *
 * @see CustomerPJActivity
 *
 */
class CustomerPJBackClickListener implements View.OnClickListener{

    final CustomerPJActivity activity;

    CustomerPJBackClickListener(CustomerPJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
