/*
 * Click listener on MyAccountActivity that opens MyBankActivity on top of it; the account screen
 * stays in the back stack.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.view.View;

class MyAccountBankClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountBankClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MyBankActivity.class));
    }
}
