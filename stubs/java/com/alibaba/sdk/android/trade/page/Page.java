package com.alibaba.sdk.android.trade.page;

/**
 * Stand-in for the outside trade SDK's page: a shopping page given by its address. Nothing opens
 * it here, so the address is not kept.
 */
public class Page {

    public Page(String url) {
    }
}
