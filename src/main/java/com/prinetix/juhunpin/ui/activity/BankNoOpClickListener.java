/*
 * Click listener for AddBankActivity whose onClick is empty, so taps on its view have no effect.
 */
package com.prinetix.juhunpin.ui.activity;

import android.view.View;

class BankNoOpClickListener implements View.OnClickListener {

    final AddBankActivity activity;

    BankNoOpClickListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
