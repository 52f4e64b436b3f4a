/*
 * Captures BaseResponse<Address> as a runtime Type so Gson builds a typed Address for OrderHandler
 * to read. The request field is only stored.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

class OrderAddressTypeToken extends TypeToken<BaseResponse<Address>> {
    final OrderAddressRequest request;

    OrderAddressTypeToken(OrderAddressRequest orderAddressRequest) {
        this.request = orderAddressRequest;
    }
}
