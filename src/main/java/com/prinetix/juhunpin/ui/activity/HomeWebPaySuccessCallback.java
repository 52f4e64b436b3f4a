/*
 * Trade callback that forwards the ids of paid orders to HomeWebActivity and ignores failure
 * reports.
 */
package com.prinetix.juhunpin.ui.activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class HomeWebPaySuccessCallback implements TradeProcessCallback {

    private final HomeWebActivity activity;

    HomeWebPaySuccessCallback(HomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String s) {

    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        // strip the surrounding brackets of the list's string form
        String orders = tradeResult.paySuccessOrders.toString();
        // The trim drops the first and last characters, so a single order 7, printed as [7], is
        // sent as 7. Several ids stay separated by a comma and a space.
        String orderIds = orders.substring(1, orders.length() - 1);
        activity.reportPaySuccess(orderIds);
    }

}
