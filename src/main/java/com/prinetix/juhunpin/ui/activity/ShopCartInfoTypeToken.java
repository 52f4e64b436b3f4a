/*
 * Captures the generic type BaseResponse<Address> so Gson can deserialize this reply with its type
 * argument intact.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

class ShopCartInfoTypeToken extends TypeToken<BaseResponse<Address>> {
    final ShopCartInfoCallback callback;

    ShopCartInfoTypeToken(ShopCartInfoCallback cl) {
        callback = cl;
    }
}
