package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartSummary;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps BaseResponse<CartSummary> past erasure, so getData() yields a CartSummary.
 */
class OrderShopCartTypeToken extends TypeToken<BaseResponse<CartSummary>> {
    final OrderShopCartRequest request;

    OrderShopCartTypeToken(OrderShopCartRequest orderShopCartRequest) {
        this.request = orderShopCartRequest;
    }
}
