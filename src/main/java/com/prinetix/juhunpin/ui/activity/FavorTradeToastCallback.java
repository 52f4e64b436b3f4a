/*
 * Trade callback for FavorWebActivity that only shows short toasts. Any failure code shows an
 * item-removed message, and a completed payment shows a success message; neither changes any
 * state.
 */
package com.prinetix.juhunpin.ui.activity;

import android.widget.Toast;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

class FavorTradeToastCallback implements TradeProcessCallback {

    final FavorWebActivity activity;

    FavorTradeToastCallback(FavorWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        Toast.makeText(activity, "商品已下架啦！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaySuccess(TradeResult result) {
        Toast.makeText(activity, "成功", Toast.LENGTH_SHORT).show();
    }
}
