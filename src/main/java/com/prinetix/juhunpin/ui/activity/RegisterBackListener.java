/*
 * Click handler that finishes the registration activity, closing the sign-up screen without
 * sending anything.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class RegisterBackListener implements View.OnClickListener{
    final RegisterActivity activity;
    RegisterBackListener(RegisterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
