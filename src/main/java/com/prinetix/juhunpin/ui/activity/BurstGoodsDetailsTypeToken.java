/*
 * Subclassing TypeToken keeps the full type BaseResponse<GoodsDetail> at runtime, and
 * BurstGoodsDetailsRequest passes that type to Gson.fromJson.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.GoodsDetail;
import com.google.gson.reflect.TypeToken;

/**
 *
 * @see BurstGoodsDetailsRequest
 *
 */
class BurstGoodsDetailsTypeToken extends TypeToken<BaseResponse<GoodsDetail>> {

    final BurstGoodsDetailsRequest request;

    BurstGoodsDetailsTypeToken(BurstGoodsDetailsRequest request) {
        this.request = request;
    }
}
