package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.BaseResponse;
import com.prinetix.juhunpin.model.CartRef;
import com.google.gson.reflect.TypeToken;

// Gson type token for the cart entry response.
class CreateOrderTypeToken extends TypeToken<BaseResponse<CartRef>> {
}
