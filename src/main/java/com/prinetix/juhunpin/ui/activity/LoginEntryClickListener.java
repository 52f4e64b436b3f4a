/*
 * Opens EntryActivity on click, then finishes LoginActivity so it leaves the back stack and Back
 * from EntryActivity does not reopen login.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.view.View;

class LoginEntryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginEntryClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, EntryActivity.class));
        this.activity.finish();
    }
}
