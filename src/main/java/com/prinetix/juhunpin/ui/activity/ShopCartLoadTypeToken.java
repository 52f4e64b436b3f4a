/*
 * Captures the nested generic type BaseResponse<PageResult2<List<ShopCartGroup>>> so Gson builds
 * ShopCartGroup objects inside the page instead of generic maps.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.prinetix.juhunpin.model.ShopCartGroup;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopCartLoadTypeToken extends TypeToken<BaseResponse<PageResult2<List<ShopCartGroup>>>> {
    final ShopCartLoadCallback callback;

    ShopCartLoadTypeToken(ShopCartLoadCallback cl) {
        callback = cl;
    }
}
