/*
 * Gson type key for BaseResponse<OrderCoupons>, used by MyCouponsDetailRequest so the handler can
 * cast getData to OrderCoupons.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.OrderCoupons;
import com.google.gson.reflect.TypeToken;

class MyCouponsDetailTypeToken extends TypeToken<BaseResponse<OrderCoupons>> {
    final MyCouponsDetailRequest request;

    MyCouponsDetailTypeToken(MyCouponsDetailRequest myCouponsDetailRequest) {
        this.request = myCouponsDetailRequest;
    }
}
