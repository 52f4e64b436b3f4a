/*
 * Gson type token for BaseResponse<PageResult2<List<Article2>>>, letting CarListRefreshRequest
 * deserialize the paged reply with its generic element types preserved.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.Article2;
import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.PageResult2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CarListRefreshTypeToken extends TypeToken<BaseResponse<PageResult2<List<Article2>>>> {

    final CarListRefreshRequest request;

    CarListRefreshTypeToken(CarListRefreshRequest request) {
        this.request = request;
    }
}
