/*
 * Click listener for ForgetPasswordActivity whose onClick is empty, so its view ignores taps.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class ForgetNoOpClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetNoOpClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
