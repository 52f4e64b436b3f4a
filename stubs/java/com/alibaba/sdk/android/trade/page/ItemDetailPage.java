package com.alibaba.sdk.android.trade.page;

import java.util.Map;

/**
 * Stand-in for the outside trade SDK's item page: one item by its id, with extra parameters.
 */
public class ItemDetailPage extends Page {

    public ItemDetailPage(String itemId, Map<String, String> exParams) {
        super(null);
    }
}
