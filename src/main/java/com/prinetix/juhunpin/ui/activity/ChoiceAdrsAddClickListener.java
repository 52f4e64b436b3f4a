/*
 * Opens AddAddressActivity from the address choice screen with an intent that carries no extras.
 * This screen is not finished, so it stays beneath the new one.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * @see ChoiceAdrsActivity
 *
 */
class ChoiceAdrsAddClickListener implements View.OnClickListener {

    final ChoiceAdrsActivity activity;

    ChoiceAdrsAddClickListener(ChoiceAdrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                AddAddressActivity.class));
    }
}
