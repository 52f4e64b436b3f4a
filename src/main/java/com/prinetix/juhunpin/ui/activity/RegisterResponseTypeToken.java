/*
 * Gson type token for DataResponse, used by RegisterRequest to parse the registration reply.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.DataResponse;
import com.google.gson.reflect.TypeToken;

class RegisterResponseTypeToken extends TypeToken<DataResponse> {
    final RegisterRequest request;
    RegisterResponseTypeToken(RegisterRequest request){
        this.request = request;
    }
}
