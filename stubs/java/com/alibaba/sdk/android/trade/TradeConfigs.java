package com.alibaba.sdk.android.trade;

/**
 * Stand-in for the outside trade SDK's settings.
 */
public class TradeConfigs {

    public static String defaultTaokePid;

    public static String defaultISVCode;
}
