/*
 * Gson type token for BaseResponse<FilterData>, which lets GoodsDetailRequest parse the filter
 * reply with its generic type kept.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.FilterData;
import com.google.gson.reflect.TypeToken;

class GoodsDetailTypeToken extends TypeToken<BaseResponse<FilterData>> {

    final GoodsDetailRequest request;

    GoodsDetailTypeToken(GoodsDetailRequest request) {
        this.request = request;
    }
}
