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
        String s = traderesult.paySuccessOrders.toString();
        String s1 = s.substring(1, s.length() - 1);
        activity.reportPaySuccess(s1);
    }
}
