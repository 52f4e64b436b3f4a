/*
 * Applies a parsed coin page, which MyQixiCoinRequest posts as message 1024, to MyQixiCoinActivity
 * on the handler's looper thread.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.PageResult;

import java.util.Collection;

class MyQixiCoinHandler extends Handler {
    final MyQixiCoinActivity activity;

    MyQixiCoinHandler(MyQixiCoinActivity myQixiCoinActivity) {
        this.activity = myQixiCoinActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1024) {
            this.activity.requestCallback = (PageResult) message.obj;
            // Items are appended, not replaced. The request clears coinList first only for mode
            // "1", so later pages pile up under the first one. The three totals are then filled
            // and the adapter is refreshed.
            this.activity.coinList.addAll((Collection) this.activity.requestCallback.getArrList());
            this.activity.allMoneyView.setText(this.activity.requestCallback.getAllQx());
            this.activity.useMoneyView.setText(this.activity.requestCallback.getYesQx());
            this.activity.withdrawMoneyView.setText(this.activity.requestCallback.getSendingQx());
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
