package com.alibaba.sdk.android.trade.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside trade SDK's trade result: the ids of the orders that were paid.
 */
public class TradeResult {

    public List<Long> paySuccessOrders = new ArrayList<Long>();
}
