/*
 * Closes EditWomanNameActivity when clicked, without setting any result here, so the typed name is
 * not sent back.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditWomanNameBackListener implements View.OnClickListener {
    final EditWomanNameActivity activity;

    EditWomanNameBackListener(EditWomanNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
