/*
 * Gson type key for a paged reply whose data is a PageResult2 wrapping a List of GoodsItem; it is
 * built with a HotGoodsRequest.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PagedWuliuListTypeToken extends TypeToken<BaseResponse<PageResult2<List<GoodsItem>>>> {
    final HotGoodsRequest request;

    PagedWuliuListTypeToken(HotGoodsRequest hotGoodsRequest) {
        this.request = hotGoodsRequest;
    }
}
