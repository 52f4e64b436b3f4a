/*
 * Closes EditWomanPhoneActivity on click, without setting any result here, so the entered number
 * is not passed back.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditWomanPhoneBackListener implements View.OnClickListener {
    final EditWomanPhoneActivity activity;

    EditWomanPhoneBackListener(EditWomanPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
