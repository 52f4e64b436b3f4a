/*
 * Closes EditPingJiaActivity on click, without setting any result here, discarding the entered
 * evaluation.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditPingJiaBackListener implements View.OnClickListener {
    final EditPingJiaActivity activity;

    EditPingJiaBackListener(EditPingJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
