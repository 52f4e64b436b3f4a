package com.alibaba.sdk.android.trade.page;

/**
 * Stand-in for the outside trade SDK's order list page, opened at one status tab.
 */
public class MyOrdersPage extends Page {

    public MyOrdersPage(int status, boolean allOrders) {
        super(null);
    }
}
