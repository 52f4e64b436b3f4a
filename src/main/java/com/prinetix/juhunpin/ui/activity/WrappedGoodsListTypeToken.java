package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsItem;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a paged goods list response.
class WrappedGoodsListTypeToken extends TypeToken<BaseResponse<PageResult2<List<GoodsItem>>>> {
}
