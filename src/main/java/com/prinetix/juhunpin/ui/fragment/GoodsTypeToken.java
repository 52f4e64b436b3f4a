/*
 * Gson TypeToken subclass whose getType yields BaseResponse<PageResult2<List<GoodsItem>>>, so
 * GoodsRequest can parse the generic response; the stored request is not read here.
 */
package com.prinetix.juhunpin.ui.fragment;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsTypeToken extends TypeToken<BaseResponse<PageResult2<List<GoodsItem>>>> {
    private final GoodsRequest request;

    GoodsTypeToken(GoodsRequest goodsRequest) {
        request = goodsRequest;
    }
}
