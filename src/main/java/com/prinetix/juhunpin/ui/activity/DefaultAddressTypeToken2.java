package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.Address;
import com.prinetix.juhunpin.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

// Gson type token for the default address response.
class DefaultAddressTypeToken2 extends TypeToken<BaseResponse<Address>> {
}
