/*
 * Click listener that closes its ForgetPasswordActivity by calling finish() whenever its view is
 * clicked.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class ForgetFinishClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;

    ForgetFinishClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
