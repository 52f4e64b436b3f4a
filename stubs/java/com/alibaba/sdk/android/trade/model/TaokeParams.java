package com.alibaba.sdk.android.trade.model;

/**
 * Stand-in for the outside trade SDK's affiliate settings of a page.
 */
public class TaokeParams {

    public String pid;
}
