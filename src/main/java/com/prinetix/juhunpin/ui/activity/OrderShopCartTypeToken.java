/*
 * Used by OrderShopCartRequest to parse the cart reply into confirmCallback, whose data
 * OrderHandler later reads for the total and the goods. The request field is only stored.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.bean.OrderConfirmInfo;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps BaseResponse<OrderConfirmInfo> past erasure, so getData() yields an OrderConfirmInfo.
 */
class OrderShopCartTypeToken extends TypeToken<BaseResponse<OrderConfirmInfo>> {
    final OrderShopCartRequest request;

    OrderShopCartTypeToken(OrderShopCartRequest orderShopCartRequest) {
        this.request = orderShopCartRequest;
    }
}
