/*
 * Trade callback for HomeWebActivity that reports paid orders and ignores failures.
 */
package com.prinetix.juhunpin.ui.activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class HomeWebPayResultCallback implements TradeProcessCallback {

    private final HomeWebActivity activity;

    HomeWebPayResultCallback(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String s) {

    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        // strip the surrounding brackets of the list's string form
        String orders = tradeResult.paySuccessOrders.toString();
        // For paid orders 101 and 202 the list prints as [101, 202], and the trim leaves 101, 202
        // for reportPaySuccess.
        String orderIds = orders.substring(1, orders.length() - 1);
        activity.reportPaySuccess(orderIds);
    }

}
