/*
 * Empty click handler for LoginActivity; setting it makes a view clickable, so taps on it do
 * nothing.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class LoginNoOpClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginNoOpClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
