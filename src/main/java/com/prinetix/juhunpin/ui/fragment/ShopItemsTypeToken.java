/*
 * Keeps the paged Article2 response type at runtime so Gson can build ShopItemsCallback's nested
 * objects; the callback reference is only stored.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopItemsTypeToken
        extends TypeToken<BaseResponse<PageResult2<List<Article2>>>> {
    final ShopItemsCallback owner;

    ShopItemsTypeToken(ShopItemsCallback callback) {
        this.owner = callback;
    }
}
