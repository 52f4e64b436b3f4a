/*
 * Closes EditNameActivity when clicked, without setting any result here, so the nickname edit is
 * abandoned.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditNameBackListener implements View.OnClickListener {
    final EditNameActivity activity;

    EditNameBackListener(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
