/*
 * Click listener for EditPingJiaActivity whose onClick has an empty body, so a click on its view
 * triggers no action.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditPingJiaNoopListener implements View.OnClickListener {
    final EditPingJiaActivity activity;

    EditPingJiaNoopListener(EditPingJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
