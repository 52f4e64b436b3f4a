/*
 * On click, hides the soft keyboard through the activity and then finishes it, so the keyboard is
 * dismissed before the screen closes.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class AddBankClickListener implements View.OnClickListener {
    final AddBankActivity activity;
    AddBankClickListener ( AddBankActivity activity ){
        this.activity = activity;
    }
    @Override public void onClick( View view ) {
        activity.hideKeyboard();
        activity.finish();
    }  
}
