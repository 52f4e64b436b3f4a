/*
 * Receives trade SDK results: a failure does nothing, and a successful payment records an
 * analytics event and hands the order ID to the activity's reportPaySuccess.
 */
package com.prinetix.juhunpin.ui.activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.analytics.sdk.Analytics;

class FavorDetailPaySuccessCallback implements TradeProcessCallback {
    
    final FavorDetailActivity activity;
    
    
    FavorDetailPaySuccessCallback( FavorDetailActivity activity ) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure( int code,  String message ) {}
    
    
    @Override
    public void onPaySuccess( TradeResult result ) {
        Analytics.onEvent( activity, "039" );
        // Strip the brackets of the order list's string form
        StringBuilder sb = new StringBuilder(result.paySuccessOrders.toString() );
        // A string form of [123] yields 123; with several orders the inner text is kept whole, so
        // [1, 2] gives "1, 2".
        String orderID = sb.substring( 1,  sb.length() - 1 );
        activity.reportPaySuccess( orderID );
    }
}
