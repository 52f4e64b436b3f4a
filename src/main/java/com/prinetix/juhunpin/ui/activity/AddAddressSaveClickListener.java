/*
 * Save button handler: runs the activity's input check with true, and only if that passes saves
 * either a new address or the one being edited.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 * @see AddAddressActivity
 *
 */
class AddAddressSaveClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddAddressSaveClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput(true)) {
            // A null addressBean sends the empty string as the id; otherwise the existing bean's
            // address id is passed.
            if (activity.addressBean == null) {
                activity.saveAddress("");
            } else {
                activity.saveAddress(activity.addressBean.getAddressId());
            }
        }
    }
}
