package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.Page;

/**
 * Stand-in for the outside trade SDK's service that opens its shopping pages (item, cart,
 * orders). No such page can be had here: it opens nothing and reports the trade as not paid.
 */
public class TradeService {

    /** Failure code handed to the callback: the trade was not paid. */
    public static final int NOT_PAID = -1;

    public void show(Page page, TaokeParams taokeParams, Activity activity, Object options,
            TradeProcessCallback callback) {
        if (callback != null) {
            callback.onFailure(NOT_PAID, "未支付");
        }
    }
}
