/*
 * Opens WithdrawActivity and passes the available balance under the "can_use" extra, read at click
 * time from the accountInfo that the account request fills in.
 */
package com.prinetix.juhunpin.ui.activity;

import android.content.Intent;
import android.view.View;

class MyAccountWithdrawClickListener implements View.OnClickListener {
    final MyAccountActivity activity;

    MyAccountWithdrawClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WithdrawActivity.class);
        intent.putExtra("can_use", this.activity.accountInfo.getAvailableMoney());
        this.activity.startActivity(intent);
    }
}
