/*
 * Updates WithdrawActivity from messages posted by its requests. Message 1024 carries the
 * bank-card list. A null or empty list shows the add-card layout. Otherwise the card layout shows
 * the first card's logo, bank name and masked number, and that card becomes the selected one.
 * Message 1025, sent after a successful withdrawal, closes the activity.
 */
package com.prinetix.juhunpin.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetix.juhunpin.model.BankCard;
import com.prinetix.juhunpin.utils.ApiRequest;

import java.util.List;

class WithdrawHandler extends Handler {
    final WithdrawActivity activity;

    WithdrawHandler(WithdrawActivity activity2) {
        this.activity = activity2;
    }

    public void handleMessage(Message message) {
        if (message.what == 1024) {
            this.activity.bankList = (List) message.obj;
            // Null is checked first, so a response without data shows the add-card layout instead
            // of failing on size.
            if (this.activity.bankList == null || this.activity.bankList.size() == 0) {
                this.activity.addBankLayout.setVisibility(View.VISIBLE);
                this.activity.bankCardLayout.setVisibility(View.GONE);
            } else {
                this.activity.addBankLayout.setVisibility(View.GONE);
                this.activity.bankCardLayout.setVisibility(View.VISIBLE);
                ApiRequest.loadImage(((BankCard) this.activity.bankList.get(0)).getLogo(), this.activity.bankLogo);
                this.activity.bankNameText.setText(((BankCard) this.activity.bankList.get(0)).getBankName());
                // A fixed mask prefix goes before whatever getBankCard returns; the text itself is
                // shown unchanged.
                this.activity.bankNumberText.setText("*** *** ***" + ((BankCard) this.activity.bankList.get(0)).getBankCard());
                // The first card's id becomes the default selection used by later withdrawal
                // requests.
                this.activity.selectedBankId = ((BankCard) this.activity.bankList.get(0)).getId();
            }
        }
        if (message.what == 1025) {
            this.activity.finish();
        }
    }
}
