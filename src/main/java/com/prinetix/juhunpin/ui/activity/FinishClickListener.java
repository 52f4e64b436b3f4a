package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 * Closes the address-adding screen when the view is clicked, returning to the previous screen.
 */
class FinishClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    FinishClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
