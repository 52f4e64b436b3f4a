/*
 * Handles results from the trade SDK: failures are ignored, while a successful payment logs an
 * analytics event and passes the order ID to the activity's reportPaySuccess.
 */
package com.prinetix.juhunpin.ui.activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.analytics.sdk.Analytics;

class FavorDetailPayCallback implements TradeProcessCallback {
    
    final FavorDetailActivity activity;
    
    
    FavorDetailPayCallback( FavorDetailActivity activity ) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure( int code,  String message ) {}
    
    
    @Override
    public void onPaySuccess( TradeResult result ) {
        Analytics.onEvent( activity, "039" );
        // Strip the brackets of the order list's string form
        StringBuilder sb = new StringBuilder(result.paySuccessOrders.toString() );
        // If the string form is [123] the ID is 123; several orders stay joined, so [1, 2] gives
        // "1, 2".
        String orderID = sb.substring( 1,  sb.length() - 1 );
        activity.reportPaySuccess( orderID );
    }
}
