/*
 * Used by OrderPayRequest to parse the submit reply into submitCallback. Building it takes the
 * request, though this class never reads the stored reference.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.bean.OrderSubmitInfo;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps BaseResponse<OrderSubmitInfo> past erasure, so getData() yields an OrderSubmitInfo.
 */
class OrderPayTypeToken extends TypeToken<BaseResponse<OrderSubmitInfo>> {
    final OrderPayRequest request;

    OrderPayTypeToken(OrderPayRequest orderPayRequest) {
        this.request = orderPayRequest;
    }
}
