/*
 * Closes EditManNameActivity when clicked, without setting any result here, so the typed name is
 * dropped.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditManNameBackListener implements View.OnClickListener {
    final EditManNameActivity activity;

    EditManNameBackListener(EditManNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
