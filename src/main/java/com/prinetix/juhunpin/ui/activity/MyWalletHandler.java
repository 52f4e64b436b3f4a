/*
 * Applies the wallet data that MyWalletBalanceRequest and MyWalletCoinRequest post to
 * MyWalletActivity, on the handler's looper thread.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.prinetix.juhunpin.model.AccountInfo;
import com.prinetix.juhunpin.model.PageResult;

class MyWalletHandler extends Handler {
    final MyWalletActivity activity;

    MyWalletHandler(MyWalletActivity myWalletActivity) {
        this.activity = myWalletActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1024 carries an AccountInfo. Available money goes to useMoneyView, user money to
        // allMoneyView and frozen money to withdrawMoneyView.
        if (message.what == 1024) {
            this.activity.balanceData = (AccountInfo) message.obj;
            this.activity.useMoneyView.setText(this.activity.balanceData.getAvailableMoney());
            this.activity.allMoneyView.setText(this.activity.balanceData.getUserMoney());
            this.activity.withdrawMoneyView.setText(this.activity.balanceData.getFrozenMoney());
        }
        // Code 1025 carries a PageResult whose three coin totals fill the coin views. Because the
        // two ifs are separate, each reply updates only its own views.
        if (message.what == 1025) {
            this.activity.coinCallback = (PageResult) message.obj;
            this.activity.useCoinView.setText(this.activity.coinCallback.getYesQx());
            this.activity.allCoinView.setText(this.activity.coinCallback.getAllQx());
            this.activity.frozenCoinView.setText(this.activity.coinCallback.getSendingQx());
        }
    }
}
