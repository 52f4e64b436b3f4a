/*
 * Captures BaseResponse<OrderCoupons> as a runtime Type, so ClientSDKInfoRequest can pass it to
 * Gson.fromJson.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.OrderCoupons;
import com.google.gson.reflect.TypeToken;

/**
 *
 * @see ClientSDKInfoRequest
 *
 */
class ClientSDKInfoTypeToken extends TypeToken<BaseResponse<OrderCoupons>> {

    final ClientSDKInfoRequest request;

    ClientSDKInfoTypeToken(ClientSDKInfoRequest request) {
        this.request = request;
    }
}
