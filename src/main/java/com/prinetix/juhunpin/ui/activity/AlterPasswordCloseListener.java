/*
 * Click listener that closes the password-change screen by calling finish on the
 * AlterPasswordActivity it was built with.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class AlterPasswordCloseListener implements View.OnClickListener {
    final AlterPasswordActivity activity;

    AlterPasswordCloseListener(AlterPasswordActivity alterPasswordActivity) {
        this.activity = alterPasswordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
