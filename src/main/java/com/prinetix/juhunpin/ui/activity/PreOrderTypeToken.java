package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartRef;
import com.google.gson.reflect.TypeToken;

/**
 * Captures BaseResponse<CartRef> as a run-time type so Gson can parse the cart reference.
 */
class PreOrderTypeToken extends
        TypeToken<BaseResponse<CartRef>> {
    final PreOrderRequest request;

    PreOrderTypeToken(PreOrderRequest request) {
        this.request = request;
    }
}
