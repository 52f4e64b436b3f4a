/*
 * Back action for EditPinglunActivity. It calls hideKeyboard before finish, so the keyboard is
 * dealt with while the activity is still alive.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class EditPinglunExitListener implements View.OnClickListener {
    final EditPinglunActivity activity;

    EditPinglunExitListener(EditPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
