package com.prinetix.juhunpin.ui.activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.analytics.sdk.Analytics;

/**
 * Trade SDK callback for the goods detail page. Failures are ignored.
 */
class TradePayCallback implements TradeProcessCallback {

    final FavorGoodsDetailsActivity activity;

    TradePayCallback(FavorGoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onPaySuccess(TradeResult result) {
        Analytics.onEvent(activity, "039");
        // The list's string form, e.g. "[11, 22]", which leaves "11, 22" below.
        String orders = result.paySuccessOrders.toString();
        // strip the surrounding brackets of the list's string form
        // An empty order list gives "[]", so an empty id string is reported.
        String orderIds = orders.substring(1, orders.length() - 1);
        activity.reportPaySuccess(orderIds);
    }
}
