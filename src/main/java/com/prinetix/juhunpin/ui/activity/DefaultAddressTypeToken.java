package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Captures BaseResponse<Address> as a run-time type so Gson can fill the generic data field with
 * an Address.
 */
class DefaultAddressTypeToken extends
        TypeToken<BaseResponse<Address>> {
    final DefaultAddressRequest request;

    DefaultAddressTypeToken(DefaultAddressRequest request) {
        this.request = request;
    }
}
