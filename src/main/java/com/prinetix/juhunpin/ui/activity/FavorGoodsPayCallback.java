/*
 * Handles trade SDK results: a failure is ignored, and a successful payment logs an analytics
 * event and gives the order ID to the activity's reportPaySuccess.
 */
package com.prinetix.juhunpin.ui.activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.analytics.sdk.Analytics;

class FavorGoodsPayCallback implements TradeProcessCallback {
    
    final FavorGoodsDetailsActivity activity;
    
    
    FavorGoodsPayCallback( FavorGoodsDetailsActivity activity ) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure( int code,  String message ) {

    }

    @Override
    public void onPaySuccess( TradeResult result ) {
        Analytics.onEvent( activity, "039" );
        // Strip the brackets of the order list's string form
        StringBuilder sb = new StringBuilder(result.paySuccessOrders.toString() );
        // A string form of [123] yields 123; several orders stay joined in one string, so [1, 2]
        // gives "1, 2".
        String orderID = sb.substring( 1,  sb.length() - 1 );
        activity.reportPaySuccess( orderID );
    }
}
