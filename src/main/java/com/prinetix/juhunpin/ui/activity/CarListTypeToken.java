/*
 * Gson type token for BaseResponse<PageResult2<List<Article2>>>, used by CarListRequest to parse
 * the paged reply with its generics intact.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CarListTypeToken extends TypeToken<BaseResponse<PageResult2<List<Article2>>>> {

    final CarListRequest request;

    CarListTypeToken(CarListRequest request) {
        this.request = request;
    }
}
