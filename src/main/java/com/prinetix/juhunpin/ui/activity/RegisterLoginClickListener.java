/*
 * Opens LoginActivity from the registration screen.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.view.View;

class RegisterLoginClickListener implements View.OnClickListener{
    final RegisterActivity activity;
    RegisterLoginClickListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(intent);
        // Finishing after startActivity removes the register screen, so going back from login does
        // not return to it.
        activity.finish();
    }
}
