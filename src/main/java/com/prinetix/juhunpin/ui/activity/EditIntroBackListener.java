/*
 * Closes EditIntroActivity when clicked, without setting any result here, so the edited intro is
 * discarded.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditIntroBackListener implements View.OnClickListener {
    final EditIntroActivity activity;

    EditIntroBackListener(EditIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
