/*
 * Receives trade results for ShopCartActivity from the trade SDK. Failures are ignored. On payment
 * success, the paid order ids are passed to reportPaySuccess as one string.
 */
package com.prinetix.juhunpin.ui.activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class ShopCartPayCallback implements TradeProcessCallback {
    final ShopCartActivity activity;

    ShopCartPayCallback(ShopCartActivity cl) {
        activity = cl;
    }

    @Override
    public void onFailure(int errCode, String message) {
    }

    @Override
    public void onPaySuccess(TradeResult traderesult) {
        // strip the surrounding brackets of the list's string form
        String orders = traderesult.paySuccessOrders.toString();
        // For a list holding 11 and 12 the string is "[11, 12]", so orderIds becomes "11, 12". An
        // empty list gives "[]", which becomes an empty string.
        String orderIds = orders.substring(1, orders.length() - 1);
        activity.reportPaySuccess(orderIds);
    }
}
