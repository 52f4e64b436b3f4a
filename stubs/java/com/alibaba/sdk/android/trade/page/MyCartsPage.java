package com.alibaba.sdk.android.trade.page;

/**
 * Stand-in for the outside trade SDK's shopping-cart page.
 */
public class MyCartsPage extends Page {

    public MyCartsPage() {
        super(null);
    }
}
