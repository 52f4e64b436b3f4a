/*
 * Empty click handler for AlterPasswordActivity; a view given it becomes clickable, so taps on
 * that view have no effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class AlterPasswordNoOpClickListener implements View.OnClickListener {
    final AlterPasswordActivity activity;

    AlterPasswordNoOpClickListener(AlterPasswordActivity alterPasswordActivity) {
        this.activity = alterPasswordActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
