/*
 * Main-thread side of MyBankActivity's list: 1024 appends the fetched banks to bankItems and
 * refreshes the adapter, and 1025 asks the activity to request the bank list again.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class MyBankHandler extends Handler {
    final MyBankActivity activity;

    MyBankHandler(MyBankActivity myBankActivity) {
        this.activity = myBankActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            this.activity.fetchedBanks = (List) message.obj;
            this.activity.bankItems.addAll(this.activity.fetchedBanks);
            this.activity.adapter.notifyDataSetChanged();
        }
        if (message.what == 1025) {
            this.activity.requestBankList();
        }
    }
}
