package com.prinetix.juhunpin.model;

/**
 * The wallet's account_log page: the same paging wrapper as PageResult2.
 */
public class CoinRecordPage<T> extends PageResult2<T> {
    private static final long serialVersionUID = 1L;
}
