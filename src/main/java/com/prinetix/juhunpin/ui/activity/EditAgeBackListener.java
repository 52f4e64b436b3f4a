/*
 * Closes EditAgeActivity when clicked, without setting any result here, so the typed age is not
 * passed back.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditAgeBackListener implements View.OnClickListener {
    final EditAgeActivity activity;

    EditAgeBackListener(EditAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
