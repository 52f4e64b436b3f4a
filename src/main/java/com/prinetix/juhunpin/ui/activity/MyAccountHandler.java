/*
 * Applies a loaded AccountInfo to MyAccountActivity on message 1024: it appends the page of
 * account log entries to accountLogs, shows the total, available and frozen money, and refreshes
 * the list adapter.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.AccountInfo;
import com.prinetix.juhunpin.model.PageResult2;

import java.util.Collection;

class MyAccountHandler extends Handler {
    final MyAccountActivity activity;

    MyAccountHandler(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            this.activity.accountInfo = (AccountInfo) message.obj;
            // Entries are only appended here; MyAccountRequest clears accountLogs first in mode
            // "1", so page 1 replaces the list and later pages add to it.
            this.activity.accountLogs.addAll((Collection) ((PageResult2) this.activity.accountInfo.getAccountLog()).getArrList());
            this.activity.allMoneyView.setText(this.activity.accountInfo.getUserMoney());
            this.activity.useMoneyView.setText(this.activity.accountInfo.getAvailableMoney());
            this.activity.withdrawMoneyView.setText(this.activity.accountInfo.getFrozenMoney());
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
