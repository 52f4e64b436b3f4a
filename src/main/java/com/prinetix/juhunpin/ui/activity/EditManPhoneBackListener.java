/*
 * Closes EditManPhoneActivity on click, without setting any result here, so the entered phone
 * number is not returned.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditManPhoneBackListener implements View.OnClickListener {
    final EditManPhoneActivity activity;

    EditManPhoneBackListener(EditManPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
