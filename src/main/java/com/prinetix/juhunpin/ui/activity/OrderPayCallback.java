/*
 * Trade callback for TwoOrderActivity that passes the paid order ids on and ignores failures.
 */
package com.prinetix.juhunpin.ui.activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class OrderPayCallback implements TradeProcessCallback {
    final TwoOrderActivity activity;

    OrderPayCallback(TwoOrderActivity activity2) {
        this.activity = activity2;
    }

    public void onPaySuccess(TradeResult tradeResult) {
        String ids = tradeResult.paySuccessOrders.toString();
        // This relies on toString wrapping the ids in brackets, as Java collections do: for [101,
        // 102] the substring keeps "101, 102".
        this.activity.submitPaySuccess(ids.substring(1, ids.length() - 1));
    }

    public void onFailure(int code, String msg) {
    }
}
