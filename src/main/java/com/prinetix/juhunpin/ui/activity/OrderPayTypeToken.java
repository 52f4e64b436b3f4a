package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.OrderIdData;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps BaseResponse<OrderIdData> past erasure, so getData() yields OrderIdData.
 */
class OrderPayTypeToken extends TypeToken<BaseResponse<OrderIdData>> {
    final OrderPayRequest request;

    OrderPayTypeToken(OrderPayRequest orderPayRequest) {
        this.request = orderPayRequest;
    }
}
