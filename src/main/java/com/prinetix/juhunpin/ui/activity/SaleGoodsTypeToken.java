/*
 * Subclassing TypeToken captures BaseResponse<BrandGoods>, so Gson can build the BrandGoods data
 * inside the wrapper.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.BrandGoods;
import com.google.gson.reflect.TypeToken;

class SaleGoodsTypeToken extends TypeToken<BaseResponse<BrandGoods>> {
    final SaleGoodsRequest request;
    SaleGoodsTypeToken(SaleGoodsRequest request){
        this.request = request;
    }
}
