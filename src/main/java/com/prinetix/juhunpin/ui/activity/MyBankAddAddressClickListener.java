/*
 * Click listener on MyBankActivity that starts AddAddressActivity, leaving the bank screen open
 * underneath so it shows again on return.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.view.View;

class MyBankAddAddressClickListener implements View.OnClickListener {
    final MyBankActivity activity;

    MyBankAddAddressClickListener(MyBankActivity myBankActivity) {
        this.activity = myBankActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, AddAddressActivity.class));
    }
}
