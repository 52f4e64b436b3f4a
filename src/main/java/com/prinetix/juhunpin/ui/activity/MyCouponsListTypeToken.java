/*
 * Gson type key for BaseResponse<List<Coupon>>, used by MyCouponsListRequest so the handler can
 * read getData as a List.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.Coupon;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MyCouponsListTypeToken extends TypeToken<BaseResponse<List<Coupon>>> {
    final MyCouponsListRequest request;

    MyCouponsListTypeToken(MyCouponsListRequest myCouponsListRequest) {
        this.request = myCouponsListRequest;
    }
}
