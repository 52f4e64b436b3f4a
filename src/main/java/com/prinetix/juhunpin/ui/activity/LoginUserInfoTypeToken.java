/*
 * Gson type key LoginRequest uses to parse the login reply into a DataResponse.
 */
package com.prinetix.juhunpin.ui.activity;

import com.prinetix.juhunpin.model.DataResponse;
import com.google.gson.reflect.TypeToken;

class LoginUserInfoTypeToken extends TypeToken<DataResponse> {
    final LoginRequest request;

    LoginUserInfoTypeToken(LoginRequest loginRequest) {
        this.request = loginRequest;
    }
}
