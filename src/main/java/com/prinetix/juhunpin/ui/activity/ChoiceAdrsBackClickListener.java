/*
 * Back button handler for the address choice screen: finishes the activity without setting a
 * result.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

/**
 * @see ChoiceAdrsActivity
 */
class ChoiceAdrsBackClickListener implements View.OnClickListener {

    final ChoiceAdrsActivity activity;

    ChoiceAdrsBackClickListener(ChoiceAdrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
