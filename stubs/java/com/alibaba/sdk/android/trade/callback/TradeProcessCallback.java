package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

/**
 * Stand-in for the outside trade SDK's callback: told whether a trade was paid.
 */
public interface TradeProcessCallback {

    void onPaySuccess(TradeResult result);

    void onFailure(int code, String msg);
}
