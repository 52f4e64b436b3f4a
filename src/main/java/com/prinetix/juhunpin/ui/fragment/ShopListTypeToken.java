/*
 * Keeps the paged GoodsItem response type at runtime so Gson can build ShopListCallback's nested
 * objects; the callback reference is only stored.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopListTypeToken
        extends TypeToken<BaseResponse<PageResult2<List<GoodsItem>>>> {
    final ShopListCallback owner;

    ShopListTypeToken(ShopListCallback callback) {
        this.owner = callback;
    }
}
