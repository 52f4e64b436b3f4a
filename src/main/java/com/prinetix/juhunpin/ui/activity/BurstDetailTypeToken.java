package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.ShopDetail;
import com.google.gson.reflect.TypeToken;

/**
 * Captures BaseResponse<ShopDetail> as a run-time type so Gson can fill the generic data field
 * with a ShopDetail.
 */
class BurstDetailTypeToken extends
        TypeToken<BaseResponse<ShopDetail>> {
    final BurstDetailRequest request;

    BurstDetailTypeToken(BurstDetailRequest request) {
        this.request = request;
    }
}
